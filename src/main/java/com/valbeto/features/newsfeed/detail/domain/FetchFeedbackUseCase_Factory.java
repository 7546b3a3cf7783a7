/*
 * Dagger factory for FetchFeedbackUseCase, which depends on a CoroutineDispatcher and a
 * NewsDetailRepository. get() resolves both providers and passes the results to newInstance, which
 * is the only place the constructor is called.
 */
package com.valbeto.features.newsfeed.detail.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.detail.data.repository.NewsDetailRepository;

public final class FetchFeedbackUseCase_Factory implements Factory<FetchFeedbackUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<NewsDetailRepository> newsDetailRepositoryProvider;

  public FetchFeedbackUseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<NewsDetailRepository> newsDetailRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.newsDetailRepositoryProvider = newsDetailRepositoryProvider;
  }

  @Override
  public FetchFeedbackUseCase get() {
    // Dispatcher comes first here, matching this constructor's order; each call produces a new
    // instance.
    return newInstance(dispatcherProvider.get(), newsDetailRepositoryProvider.get());
  }

  public static FetchFeedbackUseCase_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<NewsDetailRepository> newsDetailRepositoryProvider) {
    return new FetchFeedbackUseCase_Factory(dispatcherProvider, newsDetailRepositoryProvider);
  }

  /**
   * Parameters are in constructor order, dispatcher then repository, and their distinct types make
   * a swap a compile error.
   */
  public static FetchFeedbackUseCase newInstance(CoroutineDispatcher dispatcher,
      NewsDetailRepository newsDetailRepository) {
    return new FetchFeedbackUseCase(dispatcher, newsDetailRepository);
  }
}
