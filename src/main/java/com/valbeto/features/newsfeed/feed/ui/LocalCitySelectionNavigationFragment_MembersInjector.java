/*
 * Sets the single viewModelFactory field of a LocalCitySelectionNavigationFragment. injectMembers
 * resolves the stored provider and passes the result to the static injectViewModelFactory. That
 * method writes the field directly, so the field must not be private.
 */
package com.valbeto.features.newsfeed.feed.ui;

import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Provider;
import dagger.MembersInjector;

public final class LocalCitySelectionNavigationFragment_MembersInjector implements MembersInjector<LocalCitySelectionNavigationFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public LocalCitySelectionNavigationFragment_MembersInjector(
    Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LocalCitySelectionNavigationFragment> create(
    Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new LocalCitySelectionNavigationFragment_MembersInjector(viewModelFactoryProvider);
  }

  
  public void injectMembers(LocalCitySelectionNavigationFragment instance) {
    // Resolves the provider on each call, so injecting twice replaces the field; a null result is
    // stored without a check.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(LocalCitySelectionNavigationFragment instance,
    ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
