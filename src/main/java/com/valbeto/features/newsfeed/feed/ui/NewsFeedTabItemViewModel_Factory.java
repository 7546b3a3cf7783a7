/*
 * Builds NewsFeedTabItemViewModel objects for Dagger from six dependencies: two feed use cases, a
 * CategoryInfoParcel, two telemetry objects and a city suggestion use case. The factory keeps one
 * provider per dependency. get() resolves all six and passes them to newInstance, which calls the
 * view model constructor with them in the same order. create and newInstance take their arguments
 * in that order too. Adding or reordering a dependency therefore has to be done in all four
 * parameter lists and both calls together.
 */
package com.valbeto.features.newsfeed.feed.ui;

import com.valbeto.features.newsfeed.feed.domain.CitySuggestionListUseCase;
import com.valbeto.features.newsfeed.feed.domain.LocalCategoryNoCitySetUseCase;
import com.valbeto.features.newsfeed.feed.telemetry.NewsFeedHostTelemetry;
import com.valbeto.libraries.newscommonmodels.data.domain.OpenCategoryFeedPageDeepLinkUseCase;
import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel;
import com.valbeto.libraries.newscommonmodels.telemetry.NewsFeedTelemetry;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewsFeedTabItemViewModel_Factory implements Factory<NewsFeedTabItemViewModel> {
  private final Provider<LocalCategoryNoCitySetUseCase> localCategoryNoCitySetUseCaseProvider;

  private final Provider<OpenCategoryFeedPageDeepLinkUseCase> openCategoryFeedPageDeepLinkUseCaseProvider;

  /**
   * Resolved on each get() like the other dependencies; the factory itself holds no category data.
   */
  private final Provider<CategoryInfoParcel> categoryInfoParcelProvider;

  private final Provider<NewsFeedTelemetry> newsFeedTelemetryProvider;

  /**
   * Provider for the NewsFeedHostTelemetry type built by NewsFeedHostTelemetry_Factory; if it is
   * bound to that factory, each get() here receives a new telemetry object.
   */
  private final Provider<NewsFeedHostTelemetry> newsFeedHostTelemetryProvider;

  private final Provider<CitySuggestionListUseCase> citySuggestionListUseCaseProvider;

  public NewsFeedTabItemViewModel_Factory(
    Provider<LocalCategoryNoCitySetUseCase> localCategoryNoCitySetUseCaseProvider,
    Provider<OpenCategoryFeedPageDeepLinkUseCase> openCategoryFeedPageDeepLinkUseCaseProvider,
    Provider<CategoryInfoParcel> categoryInfoParcelProvider,
    Provider<NewsFeedTelemetry> newsFeedTelemetryProvider,
    Provider<NewsFeedHostTelemetry> newsFeedHostTelemetryProvider,
    Provider<CitySuggestionListUseCase> citySuggestionListUseCaseProvider) {
    this.localCategoryNoCitySetUseCaseProvider = localCategoryNoCitySetUseCaseProvider;
    this.openCategoryFeedPageDeepLinkUseCaseProvider = openCategoryFeedPageDeepLinkUseCaseProvider;
    this.categoryInfoParcelProvider = categoryInfoParcelProvider;
    this.newsFeedTelemetryProvider = newsFeedTelemetryProvider;
    this.newsFeedHostTelemetryProvider = newsFeedHostTelemetryProvider;
    this.citySuggestionListUseCaseProvider = citySuggestionListUseCaseProvider;
  }

  @Override
  public NewsFeedTabItemViewModel get() {
    // Resolves the providers left to right in argument order, once per call. If one throws, no
    // view model is built and the later providers are never asked.
    return newInstance(localCategoryNoCitySetUseCaseProvider.get(), openCategoryFeedPageDeepLinkUseCaseProvider.get(), categoryInfoParcelProvider.get(), newsFeedTelemetryProvider.get(), newsFeedHostTelemetryProvider.get(), citySuggestionListUseCaseProvider.get());
  }

  public static NewsFeedTabItemViewModel_Factory create(
      Provider<LocalCategoryNoCitySetUseCase> localCategoryNoCitySetUseCaseProvider,
      Provider<OpenCategoryFeedPageDeepLinkUseCase> openCategoryFeedPageDeepLinkUseCaseProvider,
      Provider<CategoryInfoParcel> categoryInfoParcelProvider,
      Provider<NewsFeedTelemetry> newsFeedTelemetryProvider,
      Provider<NewsFeedHostTelemetry> newsFeedHostTelemetryProvider,
      Provider<CitySuggestionListUseCase> citySuggestionListUseCaseProvider) {
    return new NewsFeedTabItemViewModel_Factory(localCategoryNoCitySetUseCaseProvider, openCategoryFeedPageDeepLinkUseCaseProvider, categoryInfoParcelProvider, newsFeedTelemetryProvider, newsFeedHostTelemetryProvider, citySuggestionListUseCaseProvider);
  }

  public static NewsFeedTabItemViewModel newInstance(
      LocalCategoryNoCitySetUseCase localCategoryNoCitySetUseCase,
      OpenCategoryFeedPageDeepLinkUseCase openCategoryFeedPageDeepLinkUseCase,
      CategoryInfoParcel categoryInfoParcel, NewsFeedTelemetry newsFeedTelemetry,
      NewsFeedHostTelemetry newsFeedHostTelemetry,
      CitySuggestionListUseCase citySuggestionListUseCase) {
    // Each parameter is passed on unchanged, so the view model receives exactly the objects the
    // providers returned.
    return new NewsFeedTabItemViewModel(localCategoryNoCitySetUseCase, openCategoryFeedPageDeepLinkUseCase, categoryInfoParcel, newsFeedTelemetry, newsFeedHostTelemetry, citySuggestionListUseCase);
  }
}
