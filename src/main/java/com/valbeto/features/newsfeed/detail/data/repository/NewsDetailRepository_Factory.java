/*
 * Dagger factory for NewsDetailRepository, which gathers six dependencies: local and remote
 * news-detail data sources, a feedback local data source, a DependencyContainer, an
 * ActivitiesCountsRepository and an IsoDateParser. The constructor and create only store the
 * providers, so nothing is resolved until get() runs. Each get() pulls one value from every
 * provider and forwards them, in constructor order, to newInstance, which calls the repository
 * constructor directly. Code that already holds all six objects can call newInstance itself and
 * bypass the providers.
 */
package com.valbeto.features.newsfeed.detail.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.activities.ActivitiesCountsRepository;

import app.date.IsoDateParser;

import app.session.DependencyContainer;

import com.valbeto.features.newsfeed.detail.data.datasource.local.FeedbackLocalDataSource;
import com.valbeto.features.newsfeed.detail.data.datasource.local.NewsDetailLocalDataSource;
import com.valbeto.features.newsfeed.detail.data.datasource.remote.NewsDetailRemoteDataSource;

public final class NewsDetailRepository_Factory implements Factory<NewsDetailRepository> {
  private final Provider<NewsDetailLocalDataSource> newsDetailLocalDataSourceProvider;

  private final Provider<NewsDetailRemoteDataSource> newsDetailRemoteDataSourceProvider;

  private final Provider<FeedbackLocalDataSource> feedbackLocalDataSourceProvider;

  /**
   * Supplies the DependencyContainer passed as the fourth constructor argument, under the
   * parameter name activitiesCountDelegate.
   */
  private final Provider<DependencyContainer> activitiesCountDelegateProvider;

  /**
   * Supplies the ActivitiesCountsRepository passed fifth, as activitiesCountLocalDataSource.
   */
  private final Provider<ActivitiesCountsRepository> activitiesCountLocalDataSourceProvider;

  /**
   * Supplies the IsoDateParser passed last, as dateFormatter.
   */
  private final Provider<IsoDateParser> dateFormatterProvider;

  public NewsDetailRepository_Factory(
      Provider<NewsDetailLocalDataSource> newsDetailLocalDataSourceProvider,
      Provider<NewsDetailRemoteDataSource> newsDetailRemoteDataSourceProvider,
      Provider<FeedbackLocalDataSource> feedbackLocalDataSourceProvider,
      Provider<DependencyContainer> activitiesCountDelegateProvider,
      Provider<ActivitiesCountsRepository> activitiesCountLocalDataSourceProvider,
      Provider<IsoDateParser> dateFormatterProvider) {
    this.newsDetailLocalDataSourceProvider = newsDetailLocalDataSourceProvider;
    this.newsDetailRemoteDataSourceProvider = newsDetailRemoteDataSourceProvider;
    this.feedbackLocalDataSourceProvider = feedbackLocalDataSourceProvider;
    this.activitiesCountDelegateProvider = activitiesCountDelegateProvider;
    this.activitiesCountLocalDataSourceProvider = activitiesCountLocalDataSourceProvider;
    this.dateFormatterProvider = dateFormatterProvider;
  }

  @Override
  public NewsDetailRepository get() {
    // Java evaluates the arguments left to right, so the providers are called in field order, and
    // each call constructs a new NewsDetailRepository through newInstance.
    return newInstance(newsDetailLocalDataSourceProvider.get(), newsDetailRemoteDataSourceProvider.get(), feedbackLocalDataSourceProvider.get(), activitiesCountDelegateProvider.get(), activitiesCountLocalDataSourceProvider.get(), dateFormatterProvider.get());
  }

  public static NewsDetailRepository_Factory create(
      Provider<NewsDetailLocalDataSource> newsDetailLocalDataSourceProvider,
      Provider<NewsDetailRemoteDataSource> newsDetailRemoteDataSourceProvider,
      Provider<FeedbackLocalDataSource> feedbackLocalDataSourceProvider,
      Provider<DependencyContainer> activitiesCountDelegateProvider,
      Provider<ActivitiesCountsRepository> activitiesCountLocalDataSourceProvider,
      Provider<IsoDateParser> dateFormatterProvider) {
    // Static equivalent of the constructor; the six providers must be given in the same order as
    // the fields.
    return new NewsDetailRepository_Factory(newsDetailLocalDataSourceProvider, newsDetailRemoteDataSourceProvider, feedbackLocalDataSourceProvider, activitiesCountDelegateProvider, activitiesCountLocalDataSourceProvider, dateFormatterProvider);
  }

  public static NewsDetailRepository newInstance(
      NewsDetailLocalDataSource newsDetailLocalDataSource,
      NewsDetailRemoteDataSource newsDetailRemoteDataSource,
      FeedbackLocalDataSource feedbackLocalDataSource,
      DependencyContainer activitiesCountDelegate,
      ActivitiesCountsRepository activitiesCountLocalDataSource, IsoDateParser dateFormatter) {
    // Argument order mirrors the NewsDetailRepository constructor; since every parameter has a
    // distinct type, passing them in the wrong order fails to compile instead of silently swapping
    // values.
    return new NewsDetailRepository(newsDetailLocalDataSource, newsDetailRemoteDataSource, feedbackLocalDataSource, activitiesCountDelegate, activitiesCountLocalDataSource, dateFormatter);
  }
}
