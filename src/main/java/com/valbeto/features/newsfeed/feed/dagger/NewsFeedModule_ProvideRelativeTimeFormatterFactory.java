/*
 * Provides a RelativeTimeFormatter made by NewsFeedModule from the application Context. get()
 * obtains the Context from its provider, then the static helper calls the module and checks that
 * the result is not null.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import app.time.RelativeTimeFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import android.content.Context;

public final class NewsFeedModule_ProvideRelativeTimeFormatterFactory implements Factory<RelativeTimeFormatter> {
  private final NewsFeedModule module;

  private final Provider<Context> appContextProvider;

  public NewsFeedModule_ProvideRelativeTimeFormatterFactory(NewsFeedModule module,
      Provider<Context> appContextProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public RelativeTimeFormatter get() {
    // No formatter is stored, so each call asks the provider and the module again.
    return provideRelativeTimeFormatter(module, appContextProvider.get());
  }

  public static NewsFeedModule_ProvideRelativeTimeFormatterFactory create(NewsFeedModule module,
      Provider<Context> appContextProvider) {
    return new NewsFeedModule_ProvideRelativeTimeFormatterFactory(module, appContextProvider);
  }

  public static RelativeTimeFormatter provideRelativeTimeFormatter(NewsFeedModule instance,
      Context appContext) {
    RelativeTimeFormatter formatter = instance.provideRelativeTimeFormatter(appContext);
    // Throws NullPointerException on a null formatter.
    Preconditions.checkNotNull(formatter);
    return formatter;
  }
}
