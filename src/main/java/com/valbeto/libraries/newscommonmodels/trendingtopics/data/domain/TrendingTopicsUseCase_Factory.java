/*
 * Dagger factory that builds a new TrendingTopicsUseCase each time get is called. It pulls the
 * repository and the dispatcher from the stored providers at that moment, not when the factory is
 * constructed. create wraps providers, and newInstance serves callers that already hold both
 * dependencies.
 */
package com.valbeto.libraries.newscommonmodels.trendingtopics.data.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.libraries.newscommonmodels.trendingtopics.data.TrendingTopicsRepository;

/**
 * Builds a TrendingTopicsUseCase from the trending topics repository and a coroutine dispatcher,
 * each taken from its own provider.
 */
public final class TrendingTopicsUseCase_Factory implements Factory<TrendingTopicsUseCase> {
  /**
   * The provider is held, not resolved, so each get asks it again.
   */
  private final Provider<TrendingTopicsRepository> trendingTopicsRepositoryProvider;

  /**
   * The dispatcher is resolved per get, like the repository.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public TrendingTopicsUseCase_Factory(
      Provider<TrendingTopicsRepository> trendingTopicsRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.trendingTopicsRepositoryProvider = trendingTopicsRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public TrendingTopicsUseCase get() {
    // The repository is resolved first, then the dispatcher; whether either is shared across calls
    // is decided by its provider, not here.
    return newInstance(trendingTopicsRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  /**
   * Only stores the two providers; nothing is resolved until get runs.
   */
  public static TrendingTopicsUseCase_Factory create(
      Provider<TrendingTopicsRepository> trendingTopicsRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new TrendingTopicsUseCase_Factory(trendingTopicsRepositoryProvider, coroutineDispatcherProvider);
  }

  /**
   * The arguments go to the constructor in this order: repository, then dispatcher.
   */
  public static TrendingTopicsUseCase newInstance(
      TrendingTopicsRepository trendingTopicsRepository, CoroutineDispatcher coroutineDispatcher) {
    return new TrendingTopicsUseCase(trendingTopicsRepository, coroutineDispatcher);
  }
}
