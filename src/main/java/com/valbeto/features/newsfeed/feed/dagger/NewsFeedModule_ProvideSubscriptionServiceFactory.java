/*
 * Builds the SubscriptionService from Retrofit via NewsFeedModule.provideSubscriptionService.
 * get() resolves Retrofit from its provider and delegates to the static helper, which calls the
 * module and throws if it returned null.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Provider;

import app.subscription3.SubscriptionService;

import dagger.internal.Preconditions;

public final class NewsFeedModule_ProvideSubscriptionServiceFactory implements Factory<SubscriptionService> {
  private final NewsFeedModule module;

  /**
   * Looked up on every get(), so the Retrofit used is whatever the provider supplies at that time.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NewsFeedModule_ProvideSubscriptionServiceFactory(NewsFeedModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SubscriptionService get() {
    return provideSubscriptionService(module, retrofitProvider.get());
  }

  public static NewsFeedModule_ProvideSubscriptionServiceFactory create(NewsFeedModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NewsFeedModule_ProvideSubscriptionServiceFactory(module, retrofitProvider);
  }

  public static SubscriptionService provideSubscriptionService(NewsFeedModule instance,
      Retrofit retrofit) {
    SubscriptionService service = instance.provideSubscriptionService(retrofit);
    // Throws NullPointerException for a null service.
    Preconditions.checkNotNull(service);
    return service;
  }
}
