/*
 * Dagger factory for AddHeaderToListUseCase, which pairs a TimeFormatter with a
 * CoroutineDispatcher. get() resolves both providers and constructs the use case through
 * newInstance, which callers holding the two objects can also call directly.
 */
package com.valbeto.features.newsfeed.detail.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import app.time.TimeFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AddHeaderToListUseCase_Factory implements Factory<AddHeaderToListUseCase> {
  /**
   * Supplies the TimeFormatter that the use case receives as its timeFormatter parameter.
   */
  private final Provider<TimeFormatter> feedBlogRelativeTimeFormatterProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public AddHeaderToListUseCase_Factory(
      Provider<TimeFormatter> feedBlogRelativeTimeFormatterProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.feedBlogRelativeTimeFormatterProvider = feedBlogRelativeTimeFormatterProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public AddHeaderToListUseCase get() {
    // Formatter first, then dispatcher, matching the use case constructor; each call builds a new
    // use case.
    return newInstance(feedBlogRelativeTimeFormatterProvider.get(), coroutineDispatcherProvider.get());
  }

  public static AddHeaderToListUseCase_Factory create(
      Provider<TimeFormatter> feedBlogRelativeTimeFormatterProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new AddHeaderToListUseCase_Factory(feedBlogRelativeTimeFormatterProvider, coroutineDispatcherProvider);
  }

  /**
   * Direct construction path used by get(), taking already resolved dependencies.
   */
  public static AddHeaderToListUseCase newInstance(TimeFormatter timeFormatter,
      CoroutineDispatcher coroutineDispatcher) {
    return new AddHeaderToListUseCase(timeFormatter, coroutineDispatcher);
  }
}
