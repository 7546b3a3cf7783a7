/*
 * Supplies AutoRefreshEnableUseCase objects to Dagger from six dependencies: the news feed
 * repository, its config, the visited-time repository, a coroutine dispatcher, log settings and
 * telemetry. Each dependency sits behind its own provider field, set once in the constructor.
 * get() queries all six providers and passes the results, in a fixed order, to newInstance, which
 * calls the use case constructor.
 */
package com.valbeto.features.newsfeed.feed.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.logging.LogSettings;

import com.valbeto.features.newsfeed.NewsFeedConfig;
import com.valbeto.features.newsfeed.common.data.repository.FeedSourceVisitedTimeRepository;
import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository;
import com.valbeto.libraries.newscommonmodels.telemetry.NewsFeedTelemetry;

public final class AutoRefreshEnableUseCase_Factory implements Factory<AutoRefreshEnableUseCase> {
  private final Provider<NewsFeedRepository> feedRepositoryProvider;

  private final Provider<NewsFeedConfig> newsFeedConfigProvider;

  private final Provider<FeedSourceVisitedTimeRepository> feedSourceVisitedTimeRepositoryProvider;

  private final Provider<CoroutineDispatcher> defaultCoroutineDispatcherProvider;

  /**
   * Holds a LogSettings provider; its value reaches the use case as the fifth constructor
   * argument.
   */
  private final Provider<LogSettings> networkSessionPropsProvider;

  private final Provider<NewsFeedTelemetry> newsFeedTelemetryProvider;

  /**
   * Parameter order here is the order used everywhere in this class, and a caller passing
   * providers by position must follow it.
   */
  public AutoRefreshEnableUseCase_Factory(Provider<NewsFeedRepository> feedRepositoryProvider,
      Provider<NewsFeedConfig> newsFeedConfigProvider,
      Provider<FeedSourceVisitedTimeRepository> feedSourceVisitedTimeRepositoryProvider,
      Provider<CoroutineDispatcher> defaultCoroutineDispatcherProvider,
      Provider<LogSettings> networkSessionPropsProvider,
      Provider<NewsFeedTelemetry> newsFeedTelemetryProvider) {
    this.feedRepositoryProvider = feedRepositoryProvider;
    this.newsFeedConfigProvider = newsFeedConfigProvider;
    this.feedSourceVisitedTimeRepositoryProvider = feedSourceVisitedTimeRepositoryProvider;
    this.defaultCoroutineDispatcherProvider = defaultCoroutineDispatcherProvider;
    this.networkSessionPropsProvider = networkSessionPropsProvider;
    this.newsFeedTelemetryProvider = newsFeedTelemetryProvider;
  }

  @Override
  public AutoRefreshEnableUseCase get() {
    // All six providers are queried on every call, left to right, so a provider that builds a
    // fresh object yields a fresh dependency for each use case.
    return newInstance(feedRepositoryProvider.get(), newsFeedConfigProvider.get(), feedSourceVisitedTimeRepositoryProvider.get(), defaultCoroutineDispatcherProvider.get(), networkSessionPropsProvider.get(), newsFeedTelemetryProvider.get());
  }

  /**
   * Static entry point that wraps the six providers without querying any of them; values are only
   * fetched later, in get().
   */
  public static AutoRefreshEnableUseCase_Factory create(
      Provider<NewsFeedRepository> feedRepositoryProvider,
      Provider<NewsFeedConfig> newsFeedConfigProvider,
      Provider<FeedSourceVisitedTimeRepository> feedSourceVisitedTimeRepositoryProvider,
      Provider<CoroutineDispatcher> defaultCoroutineDispatcherProvider,
      Provider<LogSettings> networkSessionPropsProvider,
      Provider<NewsFeedTelemetry> newsFeedTelemetryProvider) {
    return new AutoRefreshEnableUseCase_Factory(feedRepositoryProvider, newsFeedConfigProvider, feedSourceVisitedTimeRepositoryProvider, defaultCoroutineDispatcherProvider, networkSessionPropsProvider, newsFeedTelemetryProvider);
  }

  /**
   * The six parameter types are all distinct, so a reordering mistake here fails to compile rather
   * than silently mixing up dependencies.
   */
  public static AutoRefreshEnableUseCase newInstance(NewsFeedRepository feedRepository,
      NewsFeedConfig newsFeedConfig, FeedSourceVisitedTimeRepository feedSourceVisitedTimeRepository,
      CoroutineDispatcher defaultCoroutineDispatcher, LogSettings networkSessionProps,
      NewsFeedTelemetry newsFeedTelemetry) {
    return new AutoRefreshEnableUseCase(feedRepository, newsFeedConfig, feedSourceVisitedTimeRepository, defaultCoroutineDispatcher, networkSessionProps, newsFeedTelemetry);
  }
}
