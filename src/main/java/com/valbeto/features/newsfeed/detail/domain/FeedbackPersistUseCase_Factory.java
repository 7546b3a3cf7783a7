/*
 * Dagger factory for FeedbackPersistUseCase, built from a CoroutineDispatcher and a
 * NewsDetailRepository. Providers are stored at construction and resolved in get(), which hands
 * the results to newInstance for the constructor call.
 */
package com.valbeto.features.newsfeed.detail.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.detail.data.repository.NewsDetailRepository;

public final class FeedbackPersistUseCase_Factory implements Factory<FeedbackPersistUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<NewsDetailRepository> newsDetailRepositoryProvider;

  public FeedbackPersistUseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<NewsDetailRepository> newsDetailRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.newsDetailRepositoryProvider = newsDetailRepositoryProvider;
  }

  @Override
  public FeedbackPersistUseCase get() {
    // Unlike several sibling factories, this constructor takes the dispatcher first and the
    // repository second, and the arguments here follow that order.
    return newInstance(dispatcherProvider.get(), newsDetailRepositoryProvider.get());
  }

  public static FeedbackPersistUseCase_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<NewsDetailRepository> newsDetailRepositoryProvider) {
    return new FeedbackPersistUseCase_Factory(dispatcherProvider, newsDetailRepositoryProvider);
  }

  /**
   * Parameter order mirrors the FeedbackPersistUseCase constructor, dispatcher before repository.
   */
  public static FeedbackPersistUseCase newInstance(CoroutineDispatcher dispatcher,
      NewsDetailRepository newsDetailRepository) {
    return new FeedbackPersistUseCase(dispatcher, newsDetailRepository);
  }
}
