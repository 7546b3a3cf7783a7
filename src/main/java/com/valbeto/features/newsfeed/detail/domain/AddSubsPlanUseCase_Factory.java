/*
 * Dagger factory for AddSubsPlanUseCase, which needs a NewsDetailRepository and a
 * CoroutineDispatcher. Providers are held until get(), which resolves both and forwards them to
 * newInstance, and newInstance is the only place the constructor is called.
 */
package com.valbeto.features.newsfeed.detail.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.detail.data.repository.NewsDetailRepository;

public final class AddSubsPlanUseCase_Factory implements Factory<AddSubsPlanUseCase> {
  private final Provider<NewsDetailRepository> newsDetailRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AddSubsPlanUseCase_Factory(Provider<NewsDetailRepository> newsDetailRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.newsDetailRepositoryProvider = newsDetailRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public AddSubsPlanUseCase get() {
    // Repository before dispatcher, the order the constructor expects; a new use case is returned
    // on every call.
    return newInstance(newsDetailRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static AddSubsPlanUseCase_Factory create(
      Provider<NewsDetailRepository> newsDetailRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AddSubsPlanUseCase_Factory(newsDetailRepositoryProvider, dispatcherProvider);
  }

  /**
   * Usable without Dagger when both dependencies are already at hand.
   */
  public static AddSubsPlanUseCase newInstance(NewsDetailRepository newsDetailRepository,
      CoroutineDispatcher dispatcher) {
    return new AddSubsPlanUseCase(newsDetailRepository, dispatcher);
  }
}
