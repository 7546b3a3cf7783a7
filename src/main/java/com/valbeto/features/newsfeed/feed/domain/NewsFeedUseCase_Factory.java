/*
 * Supplies NewsFeedUseCase objects to the injection graph by pulling a NewsFeedRepository from its
 * provider and passing it to the constructor; create and the public constructor both only wrap
 * that provider.
 */
package com.valbeto.features.newsfeed.feed.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository;

public final class NewsFeedUseCase_Factory implements Factory<NewsFeedUseCase> {
  private final Provider<NewsFeedRepository> newsFeedRepositoryProvider;

  public NewsFeedUseCase_Factory(Provider<NewsFeedRepository> newsFeedRepositoryProvider) {
    this.newsFeedRepositoryProvider = newsFeedRepositoryProvider;
  }

  @Override
  public NewsFeedUseCase get() {
    // Each call builds a new use case; whether the repository is fresh or shared is up to its
    // provider.
    return newInstance(newsFeedRepositoryProvider.get());
  }

  public static NewsFeedUseCase_Factory create(
      Provider<NewsFeedRepository> newsFeedRepositoryProvider) {
    return new NewsFeedUseCase_Factory(newsFeedRepositoryProvider);
  }

  public static NewsFeedUseCase newInstance(NewsFeedRepository newsFeedRepository) {
    return new NewsFeedUseCase(newsFeedRepository);
  }
}
