/*
 * Dagger factory for MarkMeteredPaywallPromptUseCase, built from a NewsDetailRepository and a
 * CoroutineDispatcher. Providers are kept until get(), which resolves both and forwards them to
 * newInstance, and newInstance is the sole caller of the use case constructor.
 */
package com.valbeto.features.newsfeed.detail.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.detail.data.repository.NewsDetailRepository;

public final class MarkMeteredPaywallPromptUseCase_Factory implements Factory<MarkMeteredPaywallPromptUseCase> {
  private final Provider<NewsDetailRepository> newsDetailRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public MarkMeteredPaywallPromptUseCase_Factory(
      Provider<NewsDetailRepository> newsDetailRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.newsDetailRepositoryProvider = newsDetailRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MarkMeteredPaywallPromptUseCase get() {
    // Repository then dispatcher, in constructor order; each call returns a newly built use case.
    return newInstance(newsDetailRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static MarkMeteredPaywallPromptUseCase_Factory create(
      Provider<NewsDetailRepository> newsDetailRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new MarkMeteredPaywallPromptUseCase_Factory(newsDetailRepositoryProvider, dispatcherProvider);
  }

  /**
   * Direct construction entry for callers that already hold both dependencies, bypassing the
   * providers.
   */
  public static MarkMeteredPaywallPromptUseCase newInstance(NewsDetailRepository newsDetailRepository,
      CoroutineDispatcher dispatcher) {
    return new MarkMeteredPaywallPromptUseCase(newsDetailRepository, dispatcher);
  }
}
