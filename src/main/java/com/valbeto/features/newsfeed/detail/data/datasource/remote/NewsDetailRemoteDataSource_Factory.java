/*
 * Dagger factory that builds NewsDetailRemoteDataSource objects from a provider of NewsDetailApi.
 * get() takes an API from the provider and passes it to newInstance, which calls the constructor
 * directly.
 */
package com.valbeto.features.newsfeed.detail.data.datasource.remote;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NewsDetailRemoteDataSource_Factory implements Factory<NewsDetailRemoteDataSource> {
  private final Provider<NewsDetailApi> newsDetailApiProvider;

  public NewsDetailRemoteDataSource_Factory(Provider<NewsDetailApi> newsDetailApiProvider) {
    this.newsDetailApiProvider = newsDetailApiProvider;
  }

  @Override
  public NewsDetailRemoteDataSource get() {
    // The provider is consulted only here, never in the constructor, so the API is resolved
    // lazily, once per get() call.
    return newInstance(newsDetailApiProvider.get());
  }

  public static NewsDetailRemoteDataSource_Factory create(
      Provider<NewsDetailApi> newsDetailApiProvider) {
    return new NewsDetailRemoteDataSource_Factory(newsDetailApiProvider);
  }

  public static NewsDetailRemoteDataSource newInstance(NewsDetailApi newsDetailApi) {
    return new NewsDetailRemoteDataSource(newsDetailApi);
  }
}
