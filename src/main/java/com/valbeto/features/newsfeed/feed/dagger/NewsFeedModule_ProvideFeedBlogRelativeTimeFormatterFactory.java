/*
 * Builds the TimeFormatter for the feed blog by passing the application Context to NewsFeedModule.
 * get() fetches the Context, then the static helper calls the module and refuses a null formatter.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import app.time.TimeFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import android.content.Context;

public final class NewsFeedModule_ProvideFeedBlogRelativeTimeFormatterFactory implements Factory<TimeFormatter> {
  private final NewsFeedModule module;

  private final Provider<Context> appContextProvider;

  public NewsFeedModule_ProvideFeedBlogRelativeTimeFormatterFactory(NewsFeedModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public TimeFormatter get() {
    // This factory holds no formatter of its own, so every call asks the module again; whether
    // that yields a new object is up to the module.
    return provideFeedBlogRelativeTimeFormatter(module, appContextProvider.get());
  }

  public static NewsFeedModule_ProvideFeedBlogRelativeTimeFormatterFactory create(
      NewsFeedModule module, Provider<Context> appContextProvider) {
    return new NewsFeedModule_ProvideFeedBlogRelativeTimeFormatterFactory(module, appContextProvider);
  }

  public static TimeFormatter provideFeedBlogRelativeTimeFormatter(NewsFeedModule instance,
      Context appContext) {
    TimeFormatter formatter = instance.provideFeedBlogRelativeTimeFormatter(appContext);
    // Throws NullPointerException when the module returns null.
    Preconditions.checkNotNull(formatter);
    return formatter;
  }
}
