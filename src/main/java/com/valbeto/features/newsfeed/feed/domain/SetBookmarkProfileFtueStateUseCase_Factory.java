/*
 * Builds SetBookmarkProfileFtueStateUseCase instances from three providers: a
 * NewsFeedViewPagerHostRepository, an FtueManager and a CoroutineDispatcher. get resolves all
 * three and hands them to newInstance, the one place in this file that calls the constructor, so
 * manual wiring can use newInstance with ready objects instead of providers.
 */
package com.valbeto.features.newsfeed.feed.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.feed.repository.NewsFeedViewPagerHostRepository;

import ftue.FtueManager;

public final class SetBookmarkProfileFtueStateUseCase_Factory implements Factory<SetBookmarkProfileFtueStateUseCase> {
  private final Provider<NewsFeedViewPagerHostRepository> newsFeedViewPagerHostRepositoryProvider;

  /**
   * Holds an FtueManager provider despite the field name; newInstance receives the resolved value
   * as ftueDataSource.
   */
  private final Provider<FtueManager> ftueLocalDataSourceProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public SetBookmarkProfileFtueStateUseCase_Factory(
      Provider<NewsFeedViewPagerHostRepository> newsFeedViewPagerHostRepositoryProvider,
      Provider<FtueManager> ftueLocalDataSourceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.newsFeedViewPagerHostRepositoryProvider = newsFeedViewPagerHostRepositoryProvider;
    this.ftueLocalDataSourceProvider = ftueLocalDataSourceProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public SetBookmarkProfileFtueStateUseCase get() {
    // Java evaluates the arguments left to right, so the providers are queried in repository, FTUE
    // manager, dispatcher order, and each call yields a new use case.
    return newInstance(newsFeedViewPagerHostRepositoryProvider.get(), ftueLocalDataSourceProvider.get(), coroutineDispatcherProvider.get());
  }

  public static SetBookmarkProfileFtueStateUseCase_Factory create(
      Provider<NewsFeedViewPagerHostRepository> newsFeedViewPagerHostRepositoryProvider,
      Provider<FtueManager> ftueLocalDataSourceProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new SetBookmarkProfileFtueStateUseCase_Factory(newsFeedViewPagerHostRepositoryProvider, ftueLocalDataSourceProvider, coroutineDispatcherProvider);
  }

  public static SetBookmarkProfileFtueStateUseCase newInstance(
      NewsFeedViewPagerHostRepository newsFeedViewPagerHostRepository,
      FtueManager ftueDataSource, CoroutineDispatcher coroutineDispatcher) {
    return new SetBookmarkProfileFtueStateUseCase(newsFeedViewPagerHostRepository, ftueDataSource, coroutineDispatcher);
  }
}
