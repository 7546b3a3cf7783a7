/*
 * Sets the viewModelFactory field of a NewsFeedTrendingTopicsHostFragment for Dagger. The injector
 * stores a single provider, and injectMembers resolves it and writes the result through the static
 * injectViewModelFactory.
 */
package com.valbeto.features.newsfeed.feed.ui;

import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Provider;
import dagger.MembersInjector;

public final class NewsFeedTrendingTopicsHostFragment_MembersInjector implements MembersInjector<NewsFeedTrendingTopicsHostFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NewsFeedTrendingTopicsHostFragment_MembersInjector(
    Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NewsFeedTrendingTopicsHostFragment> create(
    Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NewsFeedTrendingTopicsHostFragment_MembersInjector(viewModelFactoryProvider);
  }

  
  public void injectMembers(NewsFeedTrendingTopicsHostFragment instance) {
    // Each call resolves the provider again and overwrites the field, with no null check on the
    // value.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, so the field must be reachable from this package rather than
   * private.
   */
  public static void injectViewModelFactory(NewsFeedTrendingTopicsHostFragment instance,
    ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
