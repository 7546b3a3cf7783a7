/*
 * In this Dagger factory, create() keeps a repository provider and a dispatcher provider, get()
 * reads both on every call, and newInstance forwards them to the constructor.
 */
package com.valbeto.libraries.newscommonmodels.data.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.libraries.newscommonmodels.detail.data.repository.NewsPreviewRepository;

/**
 * Builds an OpenNewsDetailUseCase from the preview repository and a coroutine dispatcher, each
 * taken from its own provider.
 */
public final class OpenNewsDetailUseCase_Factory implements Factory<OpenNewsDetailUseCase> {
  /**
   * This is read on each get(), so whether detail use cases share one repository depends on this
   * provider.
   */
  private final Provider<NewsPreviewRepository> newsPreviewRepositoryProvider;

  /**
   * This is read together with the repository provider, so a failure in either provider fails the
   * whole get().
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public OpenNewsDetailUseCase_Factory(
      Provider<NewsPreviewRepository> newsPreviewRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.newsPreviewRepositoryProvider = newsPreviewRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public OpenNewsDetailUseCase get() {
    // The repository is read before the dispatcher, and a provider with side effects sees that
    // order.
    return newInstance(newsPreviewRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  /**
   * This static entry only calls the constructor.
   */
  public static OpenNewsDetailUseCase_Factory create(
      Provider<NewsPreviewRepository> newsPreviewRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new OpenNewsDetailUseCase_Factory(newsPreviewRepositoryProvider, coroutineDispatcherProvider);
  }

  /**
   * The arguments go to the constructor in this order: repository, then dispatcher.
   */
  public static OpenNewsDetailUseCase newInstance(NewsPreviewRepository newsPreviewRepository,
      CoroutineDispatcher coroutineDispatcher) {
    return new OpenNewsDetailUseCase(newsPreviewRepository, coroutineDispatcher);
  }
}
