/*
 * Supplies the FeedItemType array from NewsFeedModule.provideSupportedFeedItemTypes, checking only
 * that the array reference is not null.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import feed.FeedItemType;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class NewsFeedModule_ProvideSupportedFeedItemTypesFactory implements Factory<FeedItemType[]> {
  private final NewsFeedModule module;

  public NewsFeedModule_ProvideSupportedFeedItemTypesFactory(NewsFeedModule module) {
    this.module = module;
  }

  @Override
  public FeedItemType[] get() {
    // This factory does not copy the array; it returns exactly what the module method gave.
    return provideSupportedFeedItemTypes(module);
  }

  public static NewsFeedModule_ProvideSupportedFeedItemTypesFactory create(NewsFeedModule module) {
    return new NewsFeedModule_ProvideSupportedFeedItemTypesFactory(module);
  }

  public static FeedItemType[] provideSupportedFeedItemTypes(NewsFeedModule instance) {
    FeedItemType[] types = instance.provideSupportedFeedItemTypes();
    // Only the array itself is checked, so null elements and an empty array both pass.
    Preconditions.checkNotNull(types);
    return types;
  }
}
