/*
 * Wires up NewsFeedRepository by resolving ten dependencies from providers: persistent, remote and
 * transient news feed data sources, a CoroutineDispatcher, a DependencyContainer, a feed category
 * local data source, a NewsFeedVelsaVexItemDataSource, a news-read local source, ModelMapperUtils
 * and a feed-source visited-time local source. The constructor and create only store providers;
 * get resolves them all in one pass and newInstance makes the single constructor call. Field,
 * parameter and argument order is identical everywhere, matching the repository constructor.
 */
package com.valbeto.features.newsfeed.feed.repository;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.session.DependencyContainer;

import com.valbeto.features.newsfeed.categoires.data.datasource.localdatasource.FeedCategoryLocalDataSource;
import com.valbeto.features.newsfeed.common.data.datasource.local.FeedSourceVisitedTimeLocalDataSource;
import com.valbeto.features.newsfeed.feed.data.localdatasource.NewsFeedVelsaVexItemDataSource;
import com.valbeto.features.newsfeed.feed.data.localdatasource.NewsFeedPersistentDataSource;
import com.valbeto.features.newsfeed.feed.data.localdatasource.NewsFeedTransientDataSource;
import com.valbeto.features.newsfeed.feed.data.remotedatasource.NewsFeedRemoteDataSource;
import com.valbeto.libraries.newscommonmodels.feed.data.datasource.local.NewsReadLocalDataSource;
import com.valbeto.libraries.newscommonmodels.feed.models.ModelMapperUtils;

public final class NewsFeedRepository_Factory implements Factory<NewsFeedRepository> {
  /**
   * First constructor argument; the persistent, remote and transient sources appear consecutively
   * in every list here.
   */
  private final Provider<NewsFeedPersistentDataSource> newsFeedPersistentDataSourceProvider;

  private final Provider<NewsFeedRemoteDataSource> newsFeedRemoteDataSourceProvider;

  private final Provider<NewsFeedTransientDataSource> newsFeedTransientDataSourceProvider;

  /**
   * The only dispatcher among the dependencies; the repository receives it as its fourth argument
   * under the name ioCoroutineDispatcher.
   */
  private final Provider<CoroutineDispatcher> ioCoroutineDispatcherProvider;

  /**
   * Typed as DependencyContainer and passed through unchanged as the fifth constructor argument,
   * named activitiesCountDelegate in newInstance.
   */
  private final Provider<DependencyContainer> activitiesCountDelegateProvider;

  private final Provider<FeedCategoryLocalDataSource> feedCategoryLocalDataSourceProvider;

  /**
   * Field named genericFeedCardItem while the type is NewsFeedVelsaVexItemDataSource; the two
   * refer to the same dependency.
   */
  private final Provider<NewsFeedVelsaVexItemDataSource> genericFeedCardItemDataSourceProvider;

  /**
   * Supplies the news-read local source from the newscommonmodels library package, given to the
   * repository as the eighth argument.
   */
  private final Provider<NewsReadLocalDataSource> newsReadLocalDataSourceProvider;

  /**
   * ModelMapperUtils also comes from that library package and is handed over as the ninth
   * argument.
   */
  private final Provider<ModelMapperUtils> modelMapperUtilsProvider;

  /**
   * Last dependency in every list; adding a new one means appending it consistently in the fields,
   * the constructor, get, create and newInstance.
   */
  private final Provider<FeedSourceVisitedTimeLocalDataSource> feedSourceVisitedTimeLocalDataSourceProvider;

  public NewsFeedRepository_Factory(
      Provider<NewsFeedPersistentDataSource> newsFeedPersistentDataSourceProvider,
      Provider<NewsFeedRemoteDataSource> newsFeedRemoteDataSourceProvider,
      Provider<NewsFeedTransientDataSource> newsFeedTransientDataSourceProvider,
      Provider<CoroutineDispatcher> ioCoroutineDispatcherProvider,
      Provider<DependencyContainer> activitiesCountDelegateProvider,
      Provider<FeedCategoryLocalDataSource> feedCategoryLocalDataSourceProvider,
      Provider<NewsFeedVelsaVexItemDataSource> genericFeedCardItemDataSourceProvider,
      Provider<NewsReadLocalDataSource> newsReadLocalDataSourceProvider,
      Provider<ModelMapperUtils> modelMapperUtilsProvider,
      Provider<FeedSourceVisitedTimeLocalDataSource> feedSourceVisitedTimeLocalDataSourceProvider) {
    this.newsFeedPersistentDataSourceProvider = newsFeedPersistentDataSourceProvider;
    this.newsFeedRemoteDataSourceProvider = newsFeedRemoteDataSourceProvider;
    this.newsFeedTransientDataSourceProvider = newsFeedTransientDataSourceProvider;
    this.ioCoroutineDispatcherProvider = ioCoroutineDispatcherProvider;
    this.activitiesCountDelegateProvider = activitiesCountDelegateProvider;
    this.feedCategoryLocalDataSourceProvider = feedCategoryLocalDataSourceProvider;
    this.genericFeedCardItemDataSourceProvider = genericFeedCardItemDataSourceProvider;
    this.newsReadLocalDataSourceProvider = newsReadLocalDataSourceProvider;
    this.modelMapperUtilsProvider = modelMapperUtilsProvider;
    this.feedSourceVisitedTimeLocalDataSourceProvider = feedSourceVisitedTimeLocalDataSourceProvider;
  }

  @Override
  public NewsFeedRepository get() {
    // All ten providers are queried on every call, in field order because Java evaluates arguments
    // left to right; a throw from any of them stops the rest and no repository is created. Each
    // successful call returns a new repository.
    return newInstance(newsFeedPersistentDataSourceProvider.get(), newsFeedRemoteDataSourceProvider.get(), newsFeedTransientDataSourceProvider.get(), ioCoroutineDispatcherProvider.get(), activitiesCountDelegateProvider.get(), feedCategoryLocalDataSourceProvider.get(), genericFeedCardItemDataSourceProvider.get(), newsReadLocalDataSourceProvider.get(), modelMapperUtilsProvider.get(), feedSourceVisitedTimeLocalDataSourceProvider.get());
  }

  public static NewsFeedRepository_Factory create(
      Provider<NewsFeedPersistentDataSource> newsFeedPersistentDataSourceProvider,
      Provider<NewsFeedRemoteDataSource> newsFeedRemoteDataSourceProvider,
      Provider<NewsFeedTransientDataSource> newsFeedTransientDataSourceProvider,
      Provider<CoroutineDispatcher> ioCoroutineDispatcherProvider,
      Provider<DependencyContainer> activitiesCountDelegateProvider,
      Provider<FeedCategoryLocalDataSource> feedCategoryLocalDataSourceProvider,
      Provider<NewsFeedVelsaVexItemDataSource> genericFeedCardItemDataSourceProvider,
      Provider<NewsReadLocalDataSource> newsReadLocalDataSourceProvider,
      Provider<ModelMapperUtils> modelMapperUtilsProvider,
      Provider<FeedSourceVisitedTimeLocalDataSource> feedSourceVisitedTimeLocalDataSourceProvider) {
    // Only the providers are stored, so none of the ten dependencies is resolved until get runs.
    return new NewsFeedRepository_Factory(newsFeedPersistentDataSourceProvider, newsFeedRemoteDataSourceProvider, newsFeedTransientDataSourceProvider, ioCoroutineDispatcherProvider, activitiesCountDelegateProvider, feedCategoryLocalDataSourceProvider, genericFeedCardItemDataSourceProvider, newsReadLocalDataSourceProvider, modelMapperUtilsProvider, feedSourceVisitedTimeLocalDataSourceProvider);
  }

  public static NewsFeedRepository newInstance(
      NewsFeedPersistentDataSource newsFeedPersistentDataSource,
      NewsFeedRemoteDataSource newsFeedRemoteDataSource,
      NewsFeedTransientDataSource newsFeedTransientDataSource,
      CoroutineDispatcher ioCoroutineDispatcher, DependencyContainer activitiesCountDelegate,
      FeedCategoryLocalDataSource feedCategoryLocalDataSource,
      NewsFeedVelsaVexItemDataSource genericFeedCardItemDataSource,
      NewsReadLocalDataSource newsReadLocalDataSource, ModelMapperUtils modelMapperUtils,
      FeedSourceVisitedTimeLocalDataSource feedSourceVisitedTimeLocalDataSource) {
    // Every dependency type is distinct, so a misordered argument would not compile; the count and
    // order must still match the repository constructor exactly.
    return new NewsFeedRepository(newsFeedPersistentDataSource, newsFeedRemoteDataSource, newsFeedTransientDataSource, ioCoroutineDispatcher, activitiesCountDelegate, feedCategoryLocalDataSource, genericFeedCardItemDataSource, newsReadLocalDataSource, modelMapperUtils, feedSourceVisitedTimeLocalDataSource);
  }
}
