/*
 * Supplies AutoRefreshElectionFacesWidgetUseCase objects to Dagger by pairing a coroutine
 * dispatcher with an ElectionFacesRepository. get() draws one value from each stored provider and
 * forwards them to newInstance, which always builds a new use case.
 */
package com.valbeto.features.newsfeed.feed.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.feed.repository.ElectionFacesRepository;

public final class AutoRefreshElectionFacesWidgetUseCase_Factory implements Factory<AutoRefreshElectionFacesWidgetUseCase> {
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<ElectionFacesRepository> electionFacesRepositoryProvider;

  public AutoRefreshElectionFacesWidgetUseCase_Factory(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<ElectionFacesRepository> electionFacesRepositoryProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.electionFacesRepositoryProvider = electionFacesRepositoryProvider;
  }

  @Override
  public AutoRefreshElectionFacesWidgetUseCase get() {
    // Each call queries both providers again, and a new use case is built every time even if the
    // providers return shared objects.
    return newInstance(coroutineDispatcherProvider.get(), electionFacesRepositoryProvider.get());
  }

  public static AutoRefreshElectionFacesWidgetUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<ElectionFacesRepository> electionFacesRepositoryProvider) {
    return new AutoRefreshElectionFacesWidgetUseCase_Factory(coroutineDispatcherProvider, electionFacesRepositoryProvider);
  }

  /**
   * Usable without providers when the caller already holds both dependencies; the dispatcher comes
   * first, as in the constructor.
   */
  public static AutoRefreshElectionFacesWidgetUseCase newInstance(CoroutineDispatcher coroutineDispatcher,
      ElectionFacesRepository electionFacesRepository) {
    return new AutoRefreshElectionFacesWidgetUseCase(coroutineDispatcher, electionFacesRepository);
  }
}
