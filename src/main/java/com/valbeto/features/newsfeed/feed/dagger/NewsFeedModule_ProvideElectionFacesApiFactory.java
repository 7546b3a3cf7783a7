/*
 * Supplies ElectionFacesApi objects by handing a Retrofit instance to
 * NewsFeedModule.provideElectionFacesApi. get() pulls the Retrofit from its provider and delegates
 * to the static helper, which rejects a null result.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import com.valbeto.features.newsfeed.feed.data.remotedatasource.ElectionFacesApi;

public final class NewsFeedModule_ProvideElectionFacesApiFactory implements Factory<ElectionFacesApi> {
  private final NewsFeedModule module;

  /**
   * Read again on every get() call, so the Retrofit used is whatever this provider returns at that
   * moment.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NewsFeedModule_ProvideElectionFacesApiFactory(NewsFeedModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ElectionFacesApi get() {
    return provideElectionFacesApi(module, retrofitProvider.get());
  }

  public static NewsFeedModule_ProvideElectionFacesApiFactory create(NewsFeedModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NewsFeedModule_ProvideElectionFacesApiFactory(module, retrofitProvider);
  }

  public static ElectionFacesApi provideElectionFacesApi(NewsFeedModule instance,
      Retrofit retrofit) {
    ElectionFacesApi api = instance.provideElectionFacesApi(retrofit);
    // A null from the module throws NullPointerException here instead of reaching callers.
    Preconditions.checkNotNull(api);
    return api;
  }
}
