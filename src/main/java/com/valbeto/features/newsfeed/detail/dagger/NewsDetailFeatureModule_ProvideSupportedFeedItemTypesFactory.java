/*
 * Exposes the array returned by NewsDetailFeatureModule.provideSupportedFeedItemTypes through
 * Dagger's Factory interface. get() hands the held module to the static
 * provideSupportedFeedItemTypes, which calls the module again on every request; nothing is cached
 * here.
 */
package com.valbeto.features.newsfeed.detail.dagger;

import feed.FeedItemType;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class NewsDetailFeatureModule_ProvideSupportedFeedItemTypesFactory implements Factory<FeedItemType[]> {
  private final NewsDetailFeatureModule module;

  public NewsDetailFeatureModule_ProvideSupportedFeedItemTypesFactory(
      NewsDetailFeatureModule module) {
    this.module = module;
  }

  @Override
  public FeedItemType[] get() {
    return provideSupportedFeedItemTypes(module);
  }

  public static NewsDetailFeatureModule_ProvideSupportedFeedItemTypesFactory create(
      NewsDetailFeatureModule module) {
    return new NewsDetailFeatureModule_ProvideSupportedFeedItemTypesFactory(module);
  }

  public static FeedItemType[] provideSupportedFeedItemTypes(NewsDetailFeatureModule instance) {
    FeedItemType[] types = instance.provideSupportedFeedItemTypes();
    // Throws if the module returns null, so consumers never see a null array; an empty array still
    // passes.
    Preconditions.checkNotNullFromProvides(types);
    return types;
  }
}
