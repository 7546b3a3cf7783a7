/*
 * Hands out NewsFeedHostTelemetry, which takes no dependencies. create() always returns the one
 * shared factory held by InstanceHolder, while every get() still constructs a new telemetry
 * object.
 */
package com.valbeto.features.newsfeed.feed.telemetry;

import dagger.internal.Factory;

public final class NewsFeedHostTelemetry_Factory implements Factory<NewsFeedHostTelemetry> {
  @Override
  public NewsFeedHostTelemetry get() {
    return newInstance();
  }

  public static NewsFeedHostTelemetry_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NewsFeedHostTelemetry newInstance() {
    return new NewsFeedHostTelemetry();
  }

  public static final class InstanceHolder {
    /**
     * Built when InstanceHolder is first accessed.
     */
    static final NewsFeedHostTelemetry_Factory INSTANCE = new NewsFeedHostTelemetry_Factory();

    private InstanceHolder() {}
  }
}
