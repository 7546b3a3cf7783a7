/*
 * Provides ShareUtils by calling NewsFeedModule.provideShareUtils with no other inputs and
 * rejecting null.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import app.watermark.ShareUtils;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class NewsFeedModule_ProvideShareUtilsFactory implements Factory<ShareUtils> {
  private final NewsFeedModule module;

  public NewsFeedModule_ProvideShareUtilsFactory(NewsFeedModule module) {
    this.module = module;
  }

  @Override
  public ShareUtils get() {
    return provideShareUtils(module);
  }

  public static NewsFeedModule_ProvideShareUtilsFactory create(NewsFeedModule module) {
    return new NewsFeedModule_ProvideShareUtilsFactory(module);
  }

  /**
   * Makes the same module call and check as get(), and can be called without constructing this
   * factory.
   */
  public static ShareUtils provideShareUtils(NewsFeedModule instance) {
    ShareUtils shareUtils = instance.provideShareUtils();
    // A null result throws NullPointerException.
    Preconditions.checkNotNull(shareUtils);
    return shareUtils;
  }
}
