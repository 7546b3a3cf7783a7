/*
 * Declares two abstract methods with no bodies. One offers NewsFeedTrendingTopicHostViewModel as a
 * ViewModel, and the other offers ViewModelFactory as a ViewModelProvider.Factory. The class holds
 * no state and runs no code itself.
 */
package com.valbeto.features.newsfeed.feed.dagger;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.valbeto.features.newsfeed.feed.ui.NewsFeedTrendingTopicHostViewModel;

import app.di11.ViewModelFactory;

public abstract class NewsFeedTrendingTopicHostBindModule {

    public abstract ViewModel bindNewsFeedTrendingTopicHostViewModel(NewsFeedTrendingTopicHostViewModel
                                          newsFeedTrendingTopicHostViewModel);

    public abstract ViewModelProvider.Factory bindNewsFeedTrendingTopicHostFactory(ViewModelFactory
                                                   newsFeedTrendingTopicHostViewModelFactory);
}
