/*
 * Supplies NewsFeedAutoRefreshUseCase objects to Dagger from a NewsFeedRepository and an
 * AutoRefreshEnableUseCase, which is itself built by AutoRefreshEnableUseCase_Factory. get() reads
 * both providers and hands the values to newInstance.
 */
package com.valbeto.features.newsfeed.feed.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository;

public final class NewsFeedAutoRefreshUseCase_Factory implements Factory<NewsFeedAutoRefreshUseCase> {
  private final Provider<NewsFeedRepository> newsFeedRepositoryProvider;

  /**
   * No dispatcher provider is held here, unlike the other use case factories; the enable use case
   * receives its own dispatcher through its factory.
   */
  private final Provider<AutoRefreshEnableUseCase> autoRefreshEnableUseCaseProvider;

  public NewsFeedAutoRefreshUseCase_Factory(Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<AutoRefreshEnableUseCase> autoRefreshEnableUseCaseProvider) {
    this.newsFeedRepositoryProvider = newsFeedRepositoryProvider;
    this.autoRefreshEnableUseCaseProvider = autoRefreshEnableUseCaseProvider;
  }

  @Override
  public NewsFeedAutoRefreshUseCase get() {
    // Reading this provider may build a full AutoRefreshEnableUseCase, with its six dependencies,
    // on each call.
    return newInstance(newsFeedRepositoryProvider.get(), autoRefreshEnableUseCaseProvider.get());
  }

  public static NewsFeedAutoRefreshUseCase_Factory create(
      Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<AutoRefreshEnableUseCase> autoRefreshEnableUseCaseProvider) {
    return new NewsFeedAutoRefreshUseCase_Factory(newsFeedRepositoryProvider, autoRefreshEnableUseCaseProvider);
  }

  public static NewsFeedAutoRefreshUseCase newInstance(NewsFeedRepository newsFeedRepository,
      AutoRefreshEnableUseCase autoRefreshEnableUseCase) {
    return new NewsFeedAutoRefreshUseCase(newsFeedRepository, autoRefreshEnableUseCase);
  }
}
