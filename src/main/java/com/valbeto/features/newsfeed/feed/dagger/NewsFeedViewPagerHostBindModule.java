/*
 * Abstract declarations with no bodies. Two methods each take a concrete view model,
 * NewsFeedViewPagerViewModel or CategoryPreferenceFtueViewModel, and return it typed as ViewModel.
 * A third offers ViewModelFactory as a ViewModelProvider.Factory. The class keeps no state and
 * executes nothing on its own.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valbeto.features.newsfeed.feed.ui.CategoryPreferenceFtueViewModel;
import com.valbeto.features.newsfeed.feed.ui.NewsFeedViewPagerViewModel;

import app.di11.ViewModelFactory;

public abstract class NewsFeedViewPagerHostBindModule {

  public abstract ViewModel bindNewsFeedViewPagerViewModel(NewsFeedViewPagerViewModel
                                                        newsFeedViewPagerViewModel);

  public abstract ViewModel  bindCategoryPreferenceFtueViewModel(CategoryPreferenceFtueViewModel
                                                categoryPreferenceFtueViewModel);

  public abstract ViewModelProvider.Factory bindNewsFeedViewPagerViewModelFactory(
                                          ViewModelFactory newsFeedViewPagerViewModelFactory);

}
