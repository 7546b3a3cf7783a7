/*
 * Builds PersistentWidgetRingClickedUseCase objects for Dagger from two providers, one for the
 * repository and one for the coroutine dispatcher. The constructor and create() only store the
 * providers, so nothing is resolved until get() runs. get() then pulls one value from each
 * provider and passes both to newInstance, which calls the use case constructor.
 */
package com.valbeto.libraries.newscommonmodels.persistentwidget.data.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.libraries.newscommonmodels.persistentwidget.data.PersistentWidgetRepository;

public final class PersistentWidgetRingClickedUseCase_Factory implements Factory<PersistentWidgetRingClickedUseCase> {
  private final Provider<PersistentWidgetRepository> persistentWidgetRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public PersistentWidgetRingClickedUseCase_Factory(
      Provider<PersistentWidgetRepository> persistentWidgetRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.persistentWidgetRepositoryProvider = persistentWidgetRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public PersistentWidgetRingClickedUseCase get() {
    // Each call asks the repository provider first and then the dispatcher provider, and builds a
    // new use case every time, since this factory caches nothing.
    return newInstance(persistentWidgetRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static PersistentWidgetRingClickedUseCase_Factory create(
      Provider<PersistentWidgetRepository> persistentWidgetRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new PersistentWidgetRingClickedUseCase_Factory(persistentWidgetRepositoryProvider, coroutineDispatcherProvider);
  }

  public static PersistentWidgetRingClickedUseCase newInstance(
      PersistentWidgetRepository persistentWidgetRepository,
      CoroutineDispatcher coroutineDispatcher) {
    return new PersistentWidgetRingClickedUseCase(persistentWidgetRepository, coroutineDispatcher);
  }
}
