/*
 * LiveData observer for the view pager host that forwards feed category results, navigation
 * events, activity counts and selected tab changes to static NewsFeedViewPagerHostFragment
 * handlers, chosen by variant.
 */
package com.valbeto.features.newsfeed.feed.ui;

import androidx.lifecycle.Observer;

import app.base.Event;
import common.Result;

public final class NewsFeedViewPagerHostObserver implements Observer {
    // Selects which fragment callback this instance forwards to.
    public final int variant;
    public final NewsFeedViewPagerHostFragment fragment;

    public NewsFeedViewPagerHostObserver(NewsFeedViewPagerHostFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (variant) {
            case 0:
                NewsFeedViewPagerHostFragment.onFeedCategoriesResult(fragment, (Result) obj);
                return;
            case 1:
                NewsFeedViewPagerHostFragment.onNavigationEvent(fragment, (Event) obj);
                return;
            case 2:
                NewsFeedViewPagerHostFragment.onActivityCountChanged(fragment, (Integer) obj);
                return;
            default:
                NewsFeedViewPagerHostFragment.onSelectedTabChanged(fragment, (Integer) obj);
                return;
        }
    }
}
