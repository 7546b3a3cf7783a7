/*
 * Produces FeedSourceLastTimeUpdateUseCase objects from a dispatcher provider and a
 * FeedSourceVisitedTimeRepository provider. create or the constructor keeps both providers. get
 * resolves them, dispatcher first, and forwards the pair to newInstance, which runs the use case
 * constructor.
 */
package com.valbeto.features.newsfeed.categoires.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.common.data.repository.FeedSourceVisitedTimeRepository;

public final class FeedSourceLastTimeUpdateUseCase_Factory implements Factory<FeedSourceLastTimeUpdateUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<FeedSourceVisitedTimeRepository> feedSourceVisitedTimeRepositoryProvider;

  public FeedSourceLastTimeUpdateUseCase_Factory(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FeedSourceVisitedTimeRepository> feedSourceVisitedTimeRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.feedSourceVisitedTimeRepositoryProvider = feedSourceVisitedTimeRepositoryProvider;
  }

  @Override
  public FeedSourceLastTimeUpdateUseCase get() {
    // Providers are resolved on each call, not when the factory is built. So any failure inside a
    // provider shows up here, at the moment a use case is requested.
    return newInstance(dispatcherProvider.get(), feedSourceVisitedTimeRepositoryProvider.get());
  }

  public static FeedSourceLastTimeUpdateUseCase_Factory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<FeedSourceVisitedTimeRepository> feedSourceVisitedTimeRepositoryProvider) {
    return new FeedSourceLastTimeUpdateUseCase_Factory(dispatcherProvider, feedSourceVisitedTimeRepositoryProvider);
  }

  /**
   * The dispatcher comes before the repository here, the reverse of the order
   * FeedSourceVisitedTimeRepository_Factory uses for its own arguments.
   */
  public static FeedSourceLastTimeUpdateUseCase newInstance(CoroutineDispatcher dispatcher,
      FeedSourceVisitedTimeRepository feedSourceVisitedTimeRepository) {
    return new FeedSourceLastTimeUpdateUseCase(dispatcher, feedSourceVisitedTimeRepository);
  }
}
