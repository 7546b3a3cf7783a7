/*
 * Supplies LocalCitySelectionViewModel to Dagger. The factory holds a LocalCitySelectionUseCase
 * provider, and get() resolves it and hands the use case to newInstance, which constructs a new
 * view model each time.
 */
package com.valbeto.features.newsfeed.feed.ui;

import com.valbeto.features.newsfeed.feed.domain.LocalCitySelectionUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LocalCitySelectionViewModel_Factory implements Factory<LocalCitySelectionViewModel> {
  private final Provider<LocalCitySelectionUseCase> localCitySelectionUseCaseProvider;

  public LocalCitySelectionViewModel_Factory(
      Provider<LocalCitySelectionUseCase> localCitySelectionUseCaseProvider) {
    this.localCitySelectionUseCaseProvider = localCitySelectionUseCaseProvider;
  }

  @Override
  public LocalCitySelectionViewModel get() {
    return newInstance(localCitySelectionUseCaseProvider.get());
  }

  public static LocalCitySelectionViewModel_Factory create(
      Provider<LocalCitySelectionUseCase> localCitySelectionUseCaseProvider) {
    return new LocalCitySelectionViewModel_Factory(localCitySelectionUseCaseProvider);
  }

  /**
   * Static and needs no provider, so a caller that already holds the use case can build the view
   * model directly.
   */
  public static LocalCitySelectionViewModel newInstance(
      LocalCitySelectionUseCase localCitySelectionUseCase) {
    return new LocalCitySelectionViewModel(localCitySelectionUseCase);
  }
}
