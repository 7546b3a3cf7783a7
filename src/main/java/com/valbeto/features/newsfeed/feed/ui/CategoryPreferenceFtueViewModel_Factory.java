/*
 * Builds CategoryPreferenceFtueViewModel objects for Dagger. get() resolves the stored repository
 * provider and passes the repository through newInstance to the view model constructor, so each
 * get() makes a new view model.
 */
package com.valbeto.features.newsfeed.feed.ui;

import com.valbeto.features.newsfeed.feed.repository.CategoryPreferenceFtueRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CategoryPreferenceFtueViewModel_Factory implements Factory<CategoryPreferenceFtueViewModel> {
  private final Provider<CategoryPreferenceFtueRepository> ftueRepositoryProvider;

  public CategoryPreferenceFtueViewModel_Factory(
      Provider<CategoryPreferenceFtueRepository> ftueRepositoryProvider) {
    this.ftueRepositoryProvider = ftueRepositoryProvider;
  }

  @Override
  public CategoryPreferenceFtueViewModel get() {
    // The repository is fetched on each call; whether calls share one repository depends on how
    // that provider is scoped.
    return newInstance(ftueRepositoryProvider.get());
  }

  public static CategoryPreferenceFtueViewModel_Factory create(
      Provider<CategoryPreferenceFtueRepository> ftueRepositoryProvider) {
    return new CategoryPreferenceFtueViewModel_Factory(ftueRepositoryProvider);
  }

  public static CategoryPreferenceFtueViewModel newInstance(
      CategoryPreferenceFtueRepository ftueRepository) {
    return new CategoryPreferenceFtueViewModel(ftueRepository);
  }
}
