/*
 * Click listener for the view pager host toolbar that forwards the click and its view to the
 * search, bookmark or games handler of NewsFeedViewPagerHostFragment.
 */
package com.valbeto.features.newsfeed.feed.ui;

import android.view.View;

public final class NewsFeedViewPagerHostClickListener implements View.OnClickListener {
    // Selects which fragment callback this instance forwards to.
    public final int variant;
    public final NewsFeedViewPagerHostFragment fragment;

    public NewsFeedViewPagerHostClickListener(NewsFeedViewPagerHostFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
            case 0:
                NewsFeedViewPagerHostFragment.onToolbarSearchClicked(fragment, view);
                return;
            case 1:
                NewsFeedViewPagerHostFragment.onToolbarBookmarkClicked(fragment, view);
                return;
            default:
                NewsFeedViewPagerHostFragment.onToolbarGamesClicked(fragment, view);
                return;
        }
    }
}
