/*
 * Dagger factory for AutoFeedHeaderRefreshHandler, which needs a feed header repository, a rate
 * limiter and a coroutine dispatcher. The three providers are stored at construction and read only
 * inside get. get pulls one value from each and hands them to newInstance in repository, rate
 * limiter, dispatcher order. Nothing is cached here, so every get builds a fresh handler.
 */
package com.valbeto.features.newsfeed.feedheader.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.core.RateLimiter;

import com.valbeto.features.newsfeed.feedheader.data.FeedHeaderRepository;

public final class AutoFeedHeaderRefreshHandler_Factory implements Factory<AutoFeedHeaderRefreshHandler> {
  private final Provider<FeedHeaderRepository> feedHeaderRepositoryProvider;

  private final Provider<RateLimiter> rateLimiterProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public AutoFeedHeaderRefreshHandler_Factory(
      Provider<FeedHeaderRepository> feedHeaderRepositoryProvider,
      Provider<RateLimiter> rateLimiterProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.feedHeaderRepositoryProvider = feedHeaderRepositoryProvider;
    this.rateLimiterProvider = rateLimiterProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static AutoFeedHeaderRefreshHandler_Factory create(
      Provider<FeedHeaderRepository> feedHeaderRepositoryProvider,
      Provider<RateLimiter> rateLimiterProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    return new AutoFeedHeaderRefreshHandler_Factory(feedHeaderRepositoryProvider, rateLimiterProvider, dispatcherProvider);
  }

  public static AutoFeedHeaderRefreshHandler newInstance(FeedHeaderRepository feedHeaderRepository,
      RateLimiter rateLimiter, CoroutineDispatcher dispatcher) {
    return new AutoFeedHeaderRefreshHandler(feedHeaderRepository, rateLimiter, dispatcher);
  }

  @Override
  public AutoFeedHeaderRefreshHandler get() {
    // The providers are called in argument order, so the repository provider is asked first.
    // Whether the returned values are shared across handlers depends on how each provider was
    // scoped where it was created.
    return newInstance(feedHeaderRepositoryProvider.get(), rateLimiterProvider.get(), dispatcherProvider.get());
  }
}
