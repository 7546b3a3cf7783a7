/*
 * Dagger factory that yields the SubCategoryStoriesApiService built by CategoryGridModule. get
 * pulls a Retrofit from its provider and passes it, together with the module, to the static
 * provideApiService. That method calls the module and rejects a null result with
 * checkNotNullFromProvides before returning it. DaggerCategoryGridComponent wraps this factory in
 * DoubleCheck, so Retrofit is requested and the service built only once per component.
 */
package com.valbeto.features.newsfeed.grid.dagger;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import com.valbeto.features.newsfeed.grid.data.remote.SubCategoryStoriesApiService;

public final class CategoryGridModule_ProvideApiServiceFactory implements Factory<SubCategoryStoriesApiService> {
  private final CategoryGridModule module;

  private final Provider<Retrofit> retrofitProvider;

  public CategoryGridModule_ProvideApiServiceFactory(CategoryGridModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubCategoryStoriesApiService get() {
    return provideApiService(module, retrofitProvider.get());
  }

  public static CategoryGridModule_ProvideApiServiceFactory create(CategoryGridModule module,
      Provider<Retrofit> retrofitProvider) {
    return new CategoryGridModule_ProvideApiServiceFactory(module, retrofitProvider);
  }

  public static SubCategoryStoriesApiService provideApiService(CategoryGridModule instance,
      Retrofit retrofit) {
    SubCategoryStoriesApiService service = instance.provideApiService(retrofit);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
