/*
 * Creates the MarketWatchApi from a Retrofit instance through NewsFeedModule. get() pulls Retrofit
 * from its provider and passes it, with the held module, to the static helper, which checks the
 * module's result for null.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import com.valbeto.features.newsfeed.feed.data.remotedatasource.marketWidget.MarketWatchApi;

public final class NewsFeedModule_ProvideMarketWatchApiFactory implements Factory<MarketWatchApi> {
  private final NewsFeedModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NewsFeedModule_ProvideMarketWatchApiFactory(NewsFeedModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MarketWatchApi get() {
    // Nothing is cached, so each call asks both the Retrofit provider and the module again.
    return provideMarketWatchApi(module, retrofitProvider.get());
  }

  public static NewsFeedModule_ProvideMarketWatchApiFactory create(NewsFeedModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NewsFeedModule_ProvideMarketWatchApiFactory(module, retrofitProvider);
  }

  public static MarketWatchApi provideMarketWatchApi(NewsFeedModule instance, Retrofit retrofit) {
    MarketWatchApi api = instance.provideMarketWatchApi(retrofit);
    // A null from the module throws NullPointerException.
    Preconditions.checkNotNull(api);
    return api;
  }
}
