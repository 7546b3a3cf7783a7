/*
 * Runnable that performs one RecyclerView action for the fragment when run, so the action can be
 * handed to anything that accepts a Runnable and executed later.
 */
package com.valbeto.features.newsfeed.feed.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class BaseNewsFeedFragmentRunnable implements Runnable {
    // Selects which fragment callback this instance forwards to.
    public final int variant;
    public final BaseNewsFeedFragment fragment;
    public final RecyclerView recyclerView;

    public BaseNewsFeedFragmentRunnable(BaseNewsFeedFragment fragment, RecyclerView recyclerView, int variant) {
        this.variant = variant;
        this.fragment = fragment;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                BaseNewsFeedFragment.scrollFeedToTop(fragment, recyclerView);
                return;
            case 1:
                BaseNewsFeedFragment.restoreFeedScrollPosition(fragment, recyclerView);
                return;
            default:
                BaseNewsFeedFragment$initPersistentWidgetObserver$1$3.updateRecyclerView(fragment, recyclerView);
                return;
        }
    }
}
