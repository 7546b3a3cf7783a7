/*
 * Builds CategoryGridViewModel objects for Dagger, at the end of the grid chain. The factory holds
 * five Providers: the fetch use case (dispatcher plus repository), the sub-category deep link use
 * case, the SourcedEntity deep link data, the CategoryGridTelemetry, and the display-name use case
 * (repository plus dispatcher). get() pulls each one in declaration order, and newInstance passes
 * them to the view model constructor. Through the two use cases, the view model reaches the
 * repository and so the local, remote, city and transient sources.
 */
package com.valbeto.features.newsfeed.grid.ui;

import dagger.internal.Factory;
import dagger.internal.Provider;

import com.valbeto.features.newsfeed.grid.data.domain.FetchSubCategoriesStoriesUseCase;
import com.valbeto.features.newsfeed.grid.data.domain.GetDisplayCategoryNameUseCase;
import com.valbeto.libraries.newscommonmodels.data.domain.OpenSubCategoryPageDeepLinkUseCase;
import com.valbeto.libraries.newscommonmodels.grid.telemetry.CategoryGridTelemetry;

import app.model3.SourcedEntity;

public final class CategoryGridViewModel_Factory implements Factory<CategoryGridViewModel> {
  private final Provider<FetchSubCategoriesStoriesUseCase> fetchUseCaseProvider;

  private final Provider<OpenSubCategoryPageDeepLinkUseCase> openSubCategoryPageDeepLinkUseCaseProvider;

  /**
   * Supplies the SourcedEntity that the view model receives as deepLinkData. The view model gets a
   * plain object rather than a Provider, so the value is fixed at construction.
   */
  private final Provider<SourcedEntity> deepLinkDataProvider;

  private final Provider<CategoryGridTelemetry> categoryGridTelemetryProvider;

  private final Provider<GetDisplayCategoryNameUseCase> getDisplayCategoryNameUseCaseProvider;

  public CategoryGridViewModel_Factory(Provider<FetchSubCategoriesStoriesUseCase> fetchUseCaseProvider,
      Provider<OpenSubCategoryPageDeepLinkUseCase> openSubCategoryPageDeepLinkUseCaseProvider,
      Provider<SourcedEntity> deepLinkDataProvider,
      Provider<CategoryGridTelemetry> categoryGridTelemetryProvider,
      Provider<GetDisplayCategoryNameUseCase> getDisplayCategoryNameUseCaseProvider) {
    this.fetchUseCaseProvider = fetchUseCaseProvider;
    this.openSubCategoryPageDeepLinkUseCaseProvider = openSubCategoryPageDeepLinkUseCaseProvider;
    this.deepLinkDataProvider = deepLinkDataProvider;
    this.categoryGridTelemetryProvider = categoryGridTelemetryProvider;
    this.getDisplayCategoryNameUseCaseProvider = getDisplayCategoryNameUseCaseProvider;
  }

  @Override
  public CategoryGridViewModel get() {
    // Arguments are evaluated left to right: fetch use case, deep link use case, deep link data,
    // telemetry, display-name use case. Each get() yields a new view model.
    return newInstance(fetchUseCaseProvider.get(), openSubCategoryPageDeepLinkUseCaseProvider.get(), deepLinkDataProvider.get(), categoryGridTelemetryProvider.get(), getDisplayCategoryNameUseCaseProvider.get());
  }

  public static CategoryGridViewModel_Factory create(
      Provider<FetchSubCategoriesStoriesUseCase> fetchUseCaseProvider,
      Provider<OpenSubCategoryPageDeepLinkUseCase> openSubCategoryPageDeepLinkUseCaseProvider,
      Provider<SourcedEntity> deepLinkDataProvider,
      Provider<CategoryGridTelemetry> categoryGridTelemetryProvider,
      Provider<GetDisplayCategoryNameUseCase> getDisplayCategoryNameUseCaseProvider) {
    return new CategoryGridViewModel_Factory(fetchUseCaseProvider, openSubCategoryPageDeepLinkUseCaseProvider, deepLinkDataProvider, categoryGridTelemetryProvider, getDisplayCategoryNameUseCaseProvider);
  }

  /**
   * Builds the view model straight from ready dependencies without going through any Provider. The
   * argument order matches the constructor.
   */
  public static CategoryGridViewModel newInstance(FetchSubCategoriesStoriesUseCase fetchUseCase,
      OpenSubCategoryPageDeepLinkUseCase openSubCategoryPageDeepLinkUseCase,
      SourcedEntity deepLinkData, CategoryGridTelemetry categoryGridTelemetry,
      GetDisplayCategoryNameUseCase getDisplayCategoryNameUseCase) {
    return new CategoryGridViewModel(fetchUseCase, openSubCategoryPageDeepLinkUseCase, deepLinkData, categoryGridTelemetry, getDisplayCategoryNameUseCase);
  }
}
