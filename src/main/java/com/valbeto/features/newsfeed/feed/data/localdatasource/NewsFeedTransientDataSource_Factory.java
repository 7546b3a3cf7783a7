/*
 * Builds NewsFeedTransientDataSource objects, which need no dependencies, so one stateless factory
 * instance, created lazily through a holder class, serves every caller.
 */
package com.valbeto.features.newsfeed.feed.data.localdatasource;

import dagger.internal.Factory;

public final class NewsFeedTransientDataSource_Factory implements Factory<NewsFeedTransientDataSource> {
  @Override
  public NewsFeedTransientDataSource get() {
    return newInstance();
  }

  public static NewsFeedTransientDataSource_Factory create() {
    // Returns the same factory on every call, but get() still builds a new object each time.
    return InstanceHolder.INSTANCE;
  }

  public static NewsFeedTransientDataSource newInstance() {
    return new NewsFeedTransientDataSource();
  }

  public static final class InstanceHolder {
    static final NewsFeedTransientDataSource_Factory INSTANCE = new NewsFeedTransientDataSource_Factory();

    private InstanceHolder() {}
  }
}
