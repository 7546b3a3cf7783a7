/*
 * Supplies a Context from NewsFeedTrendingTopicHostModule. get() delegates to the static
 * provideAppContext, which calls the module afresh each time and rejects a null result. Apart from
 * the module reference set at construction, nothing is held here.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import android.content.Context;

public final class NewsFeedTrendingTopicHostModule_ProvideAppContextFactory implements Factory {
  private final NewsFeedTrendingTopicHostModule module;

  public NewsFeedTrendingTopicHostModule_ProvideAppContextFactory(
      NewsFeedTrendingTopicHostModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideAppContext(module);
  }

  public static NewsFeedTrendingTopicHostModule_ProvideAppContextFactory create(
      NewsFeedTrendingTopicHostModule module) {
    return new NewsFeedTrendingTopicHostModule_ProvideAppContextFactory(module);
  }

  public static Context provideAppContext(NewsFeedTrendingTopicHostModule instance) {
    Context context = instance.provideAppContext();
    // A null Context from the module becomes a NullPointerException here.
    Preconditions.checkNotNullFromProvides(context);
    return context;
  }
}
