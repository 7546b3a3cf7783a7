/*
 * Provides the module's ConnectivityHolder on each get(), through a static helper that calls the
 * module and throws NullPointerException through checkNotNullFromProvides on a null result.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import network.ConnectivityHolder;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class NewsFeedModule_ProvideConnectivityObserverFactory implements Factory {
  private final NewsFeedModule module;

  public NewsFeedModule_ProvideConnectivityObserverFactory(NewsFeedModule module) {
    this.module = module;
  }

  @Override
  public ConnectivityHolder get() {
    return provideConnectivityObserver(module);
  }

  public static NewsFeedModule_ProvideConnectivityObserverFactory create(NewsFeedModule module) {
    return new NewsFeedModule_ProvideConnectivityObserverFactory(module);
  }

  /**
   * Static, so a caller holding a module can get the checked holder without building a factory.
   */
  public static ConnectivityHolder provideConnectivityObserver(NewsFeedModule instance) {
    ConnectivityHolder observer = instance.provideConnectivityObserver();
    Preconditions.checkNotNullFromProvides(observer);
    return observer;
  }
}
