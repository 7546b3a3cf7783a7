/*
 * Dagger factory for ContentFeedbackDataUseCase, which depends on a NewsDetailRepository and a
 * CoroutineDispatcher. Both providers are stored untouched until get(), which resolves them and
 * passes the results to newInstance. newInstance is the single place the use case constructor is
 * invoked, so it is also the entry point for wiring by hand.
 */
package com.valbeto.features.newsfeed.detail.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.detail.data.repository.NewsDetailRepository;

public final class ContentFeedbackDataUseCase_Factory implements Factory<ContentFeedbackDataUseCase> {
  private final Provider<NewsDetailRepository> newsDetailRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public ContentFeedbackDataUseCase_Factory(
      Provider<NewsDetailRepository> newsDetailRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.newsDetailRepositoryProvider = newsDetailRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public ContentFeedbackDataUseCase get() {
    // Repository first, dispatcher second, matching the constructor; every call returns a freshly
    // constructed use case.
    return newInstance(newsDetailRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static ContentFeedbackDataUseCase_Factory create(
      Provider<NewsDetailRepository> newsDetailRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new ContentFeedbackDataUseCase_Factory(newsDetailRepositoryProvider, coroutineDispatcherProvider);
  }

  /**
   * The two parameters have different types, so swapping them would not compile.
   */
  public static ContentFeedbackDataUseCase newInstance(NewsDetailRepository newsDetailRepository,
      CoroutineDispatcher coroutineDispatcher) {
    return new ContentFeedbackDataUseCase(newsDetailRepository, coroutineDispatcher);
  }
}
