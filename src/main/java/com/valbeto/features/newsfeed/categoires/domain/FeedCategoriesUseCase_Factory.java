/*
 * Builds FeedCategoriesUseCase objects for Dagger from three providers: a
 * FeedCategoriesRepository, a FeedCategory and a CoroutineDispatcher. The constructor or create
 * keeps the providers. get pulls one value from each, in that fixed order, and passes them to
 * newInstance, which calls the use case constructor directly.
 */
package com.valbeto.features.newsfeed.categoires.domain;

import kotlinx.coroutines.CoroutineDispatcher;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.categoires.data.repository.FeedCategoriesRepository;
import com.valbeto.libraries.newscommonmodels.models.FeedCategory;

public final class FeedCategoriesUseCase_Factory implements Factory<FeedCategoriesUseCase> {
  private final Provider<FeedCategoriesRepository> feedCategoriesRepositoryProvider;

  private final Provider<FeedCategory> topNewFeedCategoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public FeedCategoriesUseCase_Factory(
      Provider<FeedCategoriesRepository> feedCategoriesRepositoryProvider,
      Provider<FeedCategory> topNewFeedCategoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.feedCategoriesRepositoryProvider = feedCategoriesRepositoryProvider;
    this.topNewFeedCategoryProvider = topNewFeedCategoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public FeedCategoriesUseCase get() {
    // Each call queries every provider again and returns a new use case. Whether the three
    // arguments are shared between calls depends on the providers passed in.
    return newInstance(feedCategoriesRepositoryProvider.get(), topNewFeedCategoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static FeedCategoriesUseCase_Factory create(
      Provider<FeedCategoriesRepository> feedCategoriesRepositoryProvider,
      Provider<FeedCategory> topNewFeedCategoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new FeedCategoriesUseCase_Factory(feedCategoriesRepositoryProvider, topNewFeedCategoryProvider, coroutineDispatcherProvider);
  }

  /**
   * Lets a caller that already holds the three values build the use case without providers.
   * Arguments go to the constructor in the same order.
   */
  public static FeedCategoriesUseCase newInstance(FeedCategoriesRepository feedCategoriesRepository,
      FeedCategory topNewFeedCategory, CoroutineDispatcher coroutineDispatcher) {
    return new FeedCategoriesUseCase(feedCategoriesRepository, topNewFeedCategory, coroutineDispatcher);
  }
}
