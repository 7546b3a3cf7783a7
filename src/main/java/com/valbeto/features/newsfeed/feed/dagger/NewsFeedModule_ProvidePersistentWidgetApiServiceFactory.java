/*
 * Produces the PersistenceWidgetApiService from a Retrofit instance by calling NewsFeedModule.
 * get() resolves Retrofit from its provider and hands it, with the held module, to the static
 * helper, which rejects a null result.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;

import dagger.internal.Preconditions;

import com.valbeto.libraries.newscommonmodels.persistentwidget.data.remote.PersistenceWidgetApiService;

public final class NewsFeedModule_ProvidePersistentWidgetApiServiceFactory implements Factory<PersistenceWidgetApiService> {
  private final NewsFeedModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NewsFeedModule_ProvidePersistentWidgetApiServiceFactory(NewsFeedModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PersistenceWidgetApiService get() {
    return providePersistentWidgetApiService(module, retrofitProvider.get());
  }

  public static NewsFeedModule_ProvidePersistentWidgetApiServiceFactory create(
      NewsFeedModule module, Provider<Retrofit> retrofitProvider) {
    return new NewsFeedModule_ProvidePersistentWidgetApiServiceFactory(module, retrofitProvider);
  }

  /**
   * Makes the module call and null check directly, for callers that have a Retrofit but no
   * factory.
   */
  public static PersistenceWidgetApiService providePersistentWidgetApiService(
      NewsFeedModule instance, Retrofit retrofit) {
    PersistenceWidgetApiService service = instance.providePersistentWidgetApiService(retrofit);
    // A null from the module throws NullPointerException.
    Preconditions.checkNotNull(service);
    return service;
  }
}
