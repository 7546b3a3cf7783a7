/*
 * Supplies MatchApi objects built by NewsFeedModule.provideMatchApi from a Retrofit. get() and the
 * static helper follow the same path, and the helper adds a null check.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import com.valbeto.features.newsfeed.feed.data.remotedatasource.MatchApi;

public final class NewsFeedModule_ProvideMatchApiFactory implements Factory<MatchApi> {
  private final NewsFeedModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NewsFeedModule_ProvideMatchApiFactory(NewsFeedModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MatchApi get() {
    return provideMatchApi(module, retrofitProvider.get());
  }

  public static NewsFeedModule_ProvideMatchApiFactory create(NewsFeedModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NewsFeedModule_ProvideMatchApiFactory(module, retrofitProvider);
  }

  /**
   * Callers that already hold a Retrofit can use this directly and skip the provider lookup done
   * in get().
   */
  public static MatchApi provideMatchApi(NewsFeedModule instance, Retrofit retrofit) {
    MatchApi api = instance.provideMatchApi(retrofit);
    // Throws NullPointerException when the module returns null.
    Preconditions.checkNotNull(api);
    return api;
  }
}
