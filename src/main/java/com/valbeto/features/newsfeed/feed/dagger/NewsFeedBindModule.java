/*
 * Declares, without bodies, the news feed bindings: NewsFeedViewModel and
 * NewsSubCategoryMetaViewModel, each exposed as ViewModel, and ViewModelFactory exposed as
 * ViewModelProvider.Factory.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valbeto.features.newsfeed.feed.ui.NewsFeedViewModel;
import com.valbeto.features.newsfeed.feed.ui.NewsSubCategoryMetaViewModel;

import app.di11.ViewModelFactory;

public abstract class NewsFeedBindModule {

  public abstract ViewModel bindNewsFeedViewModel(
      NewsFeedViewModel newsFeedViewModel);

  public abstract ViewModel bindSubCategoryMetaViewModel(
      NewsSubCategoryMetaViewModel metaViewModel);

  public abstract ViewModelProvider.Factory bindNewsFeedViewModelFactory(ViewModelFactory viewModelFactory);

}
