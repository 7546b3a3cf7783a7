/*
 * Dagger factory for NewsFeedConfig. create always hands out the one shared factory instance, and
 * get goes through newInstance, so each call returns a new NewsFeedConfig.
 */
package com.valbeto.features.newsfeed;

import dagger.internal.Factory;

/**
 * Builds NewsFeedConfig, which takes no dependencies.
 */
public final class NewsFeedConfig_Factory implements Factory<NewsFeedConfig> {
  private static final NewsFeedConfig_Factory INSTANCE = new NewsFeedConfig_Factory();

  @Override
  public NewsFeedConfig get() {
    return newInstance();
  }

  public static NewsFeedConfig_Factory create() {
    return INSTANCE;
  }

  public static NewsFeedConfig newInstance() {
    return new NewsFeedConfig();
  }
}
