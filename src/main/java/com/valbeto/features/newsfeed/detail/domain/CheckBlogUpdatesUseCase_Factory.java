/*
 * Dagger factory for CheckBlogUpdatesUseCase, built from a NewsDetailRepository and a
 * CoroutineDispatcher. The constructor and create only keep the providers, and get() resolves both
 * and delegates to newInstance, which calls the use case constructor.
 */
package com.valbeto.features.newsfeed.detail.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.detail.data.repository.NewsDetailRepository;

public final class CheckBlogUpdatesUseCase_Factory implements Factory<CheckBlogUpdatesUseCase> {
  private final Provider<NewsDetailRepository> newsDetailRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public CheckBlogUpdatesUseCase_Factory(
      Provider<NewsDetailRepository> newsDetailRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.newsDetailRepositoryProvider = newsDetailRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CheckBlogUpdatesUseCase get() {
    // Arguments follow constructor order, repository then dispatcher, and each call yields a new
    // instance.
    return newInstance(newsDetailRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static CheckBlogUpdatesUseCase_Factory create(
      Provider<NewsDetailRepository> newsDetailRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new CheckBlogUpdatesUseCase_Factory(newsDetailRepositoryProvider, dispatcherProvider);
  }

  /**
   * Lets callers supply the repository and dispatcher directly, skipping the providers.
   */
  public static CheckBlogUpdatesUseCase newInstance(NewsDetailRepository newsDetailRepository,
      CoroutineDispatcher dispatcher) {
    return new CheckBlogUpdatesUseCase(newsDetailRepository, dispatcher);
  }
}
