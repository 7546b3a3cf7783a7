/*
 * Dagger factory for NextArticleRepository, which is built from five parts: local and remote
 * next-article data sources, an IsoDateParser, a NextArticleConfig and a DependencyContainer.
 * Providers are only stored at construction and are resolved together each time get() runs. get()
 * hands the five resolved values to newInstance, which is the one place that calls the repository
 * constructor, so tests or manual wiring can use newInstance with ready-made objects.
 */
package com.valbeto.features.newsfeed.detail.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.date.IsoDateParser;

import app.session.DependencyContainer;

import com.valbeto.features.newsfeed.detail.NextArticleConfig;
import com.valbeto.features.newsfeed.detail.data.datasource.local.NextArticleLocalDataSource;
import com.valbeto.features.newsfeed.detail.data.datasource.remote.NextArticleRemoteDataSource;

public final class NextArticleRepository_Factory implements Factory<NextArticleRepository> {
  private final Provider<NextArticleLocalDataSource> nextArticleLocalDataSourceProvider;

  private final Provider<NextArticleRemoteDataSource> nextArticleRemoteDataSourceProvider;

  /**
   * Supplies the IsoDateParser that the repository receives under the name dateFormatter.
   */
  private final Provider<IsoDateParser> dateFormatterProvider;

  /**
   * Supplies the NextArticleConfig passed fourth to the repository constructor.
   */
  private final Provider<NextArticleConfig> nextArticleConfigProvider;

  /**
   * Supplies the DependencyContainer passed last, as activitiesCountDelegate.
   */
  private final Provider<DependencyContainer> activitiesCountDelegateProvider;

  public NextArticleRepository_Factory(
      Provider<NextArticleLocalDataSource> nextArticleLocalDataSourceProvider,
      Provider<NextArticleRemoteDataSource> nextArticleRemoteDataSourceProvider,
      Provider<IsoDateParser> dateFormatterProvider,
      Provider<NextArticleConfig> nextArticleConfigProvider,
      Provider<DependencyContainer> activitiesCountDelegateProvider) {
    this.nextArticleLocalDataSourceProvider = nextArticleLocalDataSourceProvider;
    this.nextArticleRemoteDataSourceProvider = nextArticleRemoteDataSourceProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.nextArticleConfigProvider = nextArticleConfigProvider;
    this.activitiesCountDelegateProvider = activitiesCountDelegateProvider;
  }

  @Override
  public NextArticleRepository get() {
    // Every call resolves all five providers in argument order and returns a newly constructed
    // repository.
    return newInstance(nextArticleLocalDataSourceProvider.get(), nextArticleRemoteDataSourceProvider.get(), dateFormatterProvider.get(), nextArticleConfigProvider.get(), activitiesCountDelegateProvider.get());
  }

  public static NextArticleRepository_Factory create(
      Provider<NextArticleLocalDataSource> nextArticleLocalDataSourceProvider,
      Provider<NextArticleRemoteDataSource> nextArticleRemoteDataSourceProvider,
      Provider<IsoDateParser> dateFormatterProvider,
      Provider<NextArticleConfig> nextArticleConfigProvider,
      Provider<DependencyContainer> activitiesCountDelegateProvider) {
    // Static wrapper around the constructor that keeps the same provider order.
    return new NextArticleRepository_Factory(nextArticleLocalDataSourceProvider, nextArticleRemoteDataSourceProvider, dateFormatterProvider, nextArticleConfigProvider, activitiesCountDelegateProvider);
  }

  public static NextArticleRepository newInstance(
      NextArticleLocalDataSource nextArticleLocalDataSource,
      NextArticleRemoteDataSource nextArticleRemoteDataSource, IsoDateParser dateFormatter,
      NextArticleConfig nextArticleConfig, DependencyContainer activitiesCountDelegate) {
    // The five parameter types are all different, so a reordering here would be caught by the
    // compiler.
    return new NextArticleRepository(nextArticleLocalDataSource, nextArticleRemoteDataSource, dateFormatter, nextArticleConfig, activitiesCountDelegate);
  }
}
