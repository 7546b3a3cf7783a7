/*
 * Injects the viewModelFactory field of a NewsFeedTabItemFragment. create() wraps one provider,
 * and injectMembers resolves it and assigns the value through the static injectViewModelFactory,
 * which sets the field directly.
 */
package com.valbeto.features.newsfeed.feed.ui;

import androidx.lifecycle.ViewModelProvider;
import dagger.internal.Provider;
import dagger.MembersInjector;

public final class NewsFeedTabItemFragment_MembersInjector implements MembersInjector<NewsFeedTabItemFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public NewsFeedTabItemFragment_MembersInjector(
    Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NewsFeedTabItemFragment> create(
    Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new NewsFeedTabItemFragment_MembersInjector(viewModelFactoryProvider);
  }

  
  public void injectMembers(NewsFeedTabItemFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes straight to the field, so that field must not be private; a null argument is stored as
   * is, with no check.
   */
  public static void injectViewModelFactory(NewsFeedTabItemFragment instance,
    ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
