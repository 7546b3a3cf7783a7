/*
 * Supplies the FeedSource value by calling NewsFeedModule.provideFeedSource with no other inputs
 * and rejecting a null result.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource;

public final class NewsFeedModule_ProvideFeedSourceFactory implements Factory<FeedSource> {
  private final NewsFeedModule module;

  public NewsFeedModule_ProvideFeedSourceFactory(NewsFeedModule module) {
    this.module = module;
  }

  @Override
  public FeedSource get() {
    // There are no dependencies to resolve, so the only state used is the module held since
    // construction.
    return provideFeedSource(module);
  }

  public static NewsFeedModule_ProvideFeedSourceFactory create(NewsFeedModule module) {
    return new NewsFeedModule_ProvideFeedSourceFactory(module);
  }

  public static FeedSource provideFeedSource(NewsFeedModule instance) {
    FeedSource source = instance.provideFeedSource();
    // A null result becomes a NullPointerException.
    Preconditions.checkNotNull(source);
    return source;
  }
}
