package com.valbeto.features.newsfeed.feed.dagger;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valbeto.features.newsfeed.feed.ui.NewsFeedTabItemViewModel;

import app.di11.ViewModelFactory;

/**
 * Binds the ViewModel and the ViewModelProvider.Factory used by the news feed tab item.
 */
public abstract class NewsFeedTabItemBindModule {
  /**
   * Exposes NewsFeedTabItemViewModel under the ViewModel type, so it can be requested wherever a
   * plain ViewModel is injected.
   */
  public abstract ViewModel bindNewsFeedTabItemViewModel(NewsFeedTabItemViewModel viewModel);

  /**
   * Exposes ViewModelFactory as the ViewModelProvider.Factory that the tab item uses to create its
   * ViewModels.
   */
  public abstract ViewModelProvider.Factory bindNewsFeedTabItemFactory(
      ViewModelFactory viewModelFactory);
}
