/*
 * Supplies NextArticleUseCase instances for dependency injection from four providers: a coroutine
 * dispatcher, a short date formatter, the next-article repository and the subscription status
 * repository. The constructor and create store the providers without reading them. get() reads all
 * four only when an instance is asked for and hands them to newInstance, which calls the
 * constructor.
 */
package com.valbeto.features.newsfeed.detail.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Provider;

import dagger.internal.Factory;

import app.date.ShortDateFormatter;

import subscription.mapper.SubscriptionStatusRepository;

import com.valbeto.features.newsfeed.detail.data.repository.NextArticleRepository;

public final class NextArticleUseCase_Factory implements Factory<NextArticleUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<ShortDateFormatter> displayDateFormatterProvider;

  private final Provider<NextArticleRepository> nextArticleRepositoryProvider;

  /**
   * Provides the SubscriptionStatusRepository passed as the last constructor argument.
   */
  private final Provider<SubscriptionStatusRepository> subscriptionCommonRepositoryProvider;

  public NextArticleUseCase_Factory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ShortDateFormatter> displayDateFormatterProvider,
      Provider<NextArticleRepository> nextArticleRepositoryProvider,
      Provider<SubscriptionStatusRepository> subscriptionCommonRepositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.displayDateFormatterProvider = displayDateFormatterProvider;
    this.nextArticleRepositoryProvider = nextArticleRepositoryProvider;
    this.subscriptionCommonRepositoryProvider = subscriptionCommonRepositoryProvider;
  }

  @Override
  public NextArticleUseCase get() {
    // The arguments go in dispatcher, formatter, repository, subscription order, which must match
    // both newInstance and the NextArticleUseCase constructor. A new use case is built per call.
    return newInstance(dispatcherProvider.get(), displayDateFormatterProvider.get(), nextArticleRepositoryProvider.get(), subscriptionCommonRepositoryProvider.get());
  }

  public static NextArticleUseCase_Factory create(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<ShortDateFormatter> displayDateFormatterProvider,
      Provider<NextArticleRepository> nextArticleRepositoryProvider,
      Provider<SubscriptionStatusRepository> subscriptionCommonRepositoryProvider) {
    return new NextArticleUseCase_Factory(dispatcherProvider, displayDateFormatterProvider, nextArticleRepositoryProvider, subscriptionCommonRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold all four values.
   */
  public static NextArticleUseCase newInstance(CoroutineDispatcher dispatcher,
      ShortDateFormatter displayDateFormatter, NextArticleRepository nextArticleRepository,
      SubscriptionStatusRepository subscriptionCommonRepository) {
    return new NextArticleUseCase(dispatcher, displayDateFormatter, nextArticleRepository, subscriptionCommonRepository);
  }
}
