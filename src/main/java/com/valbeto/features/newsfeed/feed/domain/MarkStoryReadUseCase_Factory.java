/*
 * Supplies MarkStoryReadUseCase objects to Dagger from three dependencies: the news feed
 * repository, a PersistentWidgetLocalRepository and a coroutine dispatcher. Each sits behind a
 * provider stored at construction, and get() reads all three and hands them to newInstance in
 * constructor order.
 */
package com.valbeto.features.newsfeed.feed.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository;
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.PersistentWidgetLocalRepository;

public final class MarkStoryReadUseCase_Factory implements Factory<MarkStoryReadUseCase> {
  private final Provider<NewsFeedRepository> newsFeedRepositoryProvider;

  /**
   * Typed to the PersistentWidgetLocalRepository from the shared common models library, so this
   * use case depends on code outside the feed package.
   */
  private final Provider<PersistentWidgetLocalRepository> persistentWidgetLocalRepositoryProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  public MarkStoryReadUseCase_Factory(Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<PersistentWidgetLocalRepository> persistentWidgetLocalRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.newsFeedRepositoryProvider = newsFeedRepositoryProvider;
    this.persistentWidgetLocalRepositoryProvider = persistentWidgetLocalRepositoryProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public MarkStoryReadUseCase get() {
    // Providers are read left to right: repository, then persistent widget repository, then
    // dispatcher. A new use case is returned each time.
    return newInstance(newsFeedRepositoryProvider.get(), persistentWidgetLocalRepositoryProvider.get(), dispatcherProvider.get());
  }

  public static MarkStoryReadUseCase_Factory create(
      Provider<NewsFeedRepository> newsFeedRepositoryProvider,
      Provider<PersistentWidgetLocalRepository> persistentWidgetLocalRepositoryProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    return new MarkStoryReadUseCase_Factory(newsFeedRepositoryProvider, persistentWidgetLocalRepositoryProvider, dispatcherProvider);
  }

  /**
   * The three types are distinct, so a misordered call fails to compile rather than mixing up
   * dependencies.
   */
  public static MarkStoryReadUseCase newInstance(NewsFeedRepository newsFeedRepository,
      PersistentWidgetLocalRepository persistentWidgetLocalRepository,
      CoroutineDispatcher dispatcher) {
    return new MarkStoryReadUseCase(newsFeedRepository, persistentWidgetLocalRepository, dispatcher);
  }
}
