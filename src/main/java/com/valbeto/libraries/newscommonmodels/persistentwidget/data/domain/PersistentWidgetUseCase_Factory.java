/*
 * Builds PersistentWidgetUseCase objects for Dagger by pairing a repository provider with a
 * coroutine dispatcher provider. The providers are only stored at construction or by create().
 * get() resolves both and hands them to newInstance, which is the one place that calls the use
 * case constructor.
 */
package com.valbeto.libraries.newscommonmodels.persistentwidget.data.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.libraries.newscommonmodels.persistentwidget.data.PersistentWidgetRepository;

public final class PersistentWidgetUseCase_Factory implements Factory<PersistentWidgetUseCase> {
  private final Provider<PersistentWidgetRepository> persistentWidgetRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public PersistentWidgetUseCase_Factory(
      Provider<PersistentWidgetRepository> persistentWidgetRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.persistentWidgetRepositoryProvider = persistentWidgetRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public PersistentWidgetUseCase get() {
    return newInstance(persistentWidgetRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static PersistentWidgetUseCase_Factory create(
      Provider<PersistentWidgetRepository> persistentWidgetRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new PersistentWidgetUseCase_Factory(persistentWidgetRepositoryProvider, coroutineDispatcherProvider);
  }

  /**
   * Lets a caller that already holds a repository and a dispatcher build the use case directly,
   * without providers; get() also builds through this method.
   */
  public static PersistentWidgetUseCase newInstance(
      PersistentWidgetRepository persistentWidgetRepository,
      CoroutineDispatcher coroutineDispatcher) {
    return new PersistentWidgetUseCase(persistentWidgetRepository, coroutineDispatcher);
  }
}
