/*
 * LiveData observer that forwards each emitted value to one of three static BaseNewsFeedFragment
 * event handlers, chosen by variant.
 */
package com.valbeto.features.newsfeed.feed.ui;

import androidx.lifecycle.Observer;

import app.base.Event;

public final class BaseNewsFeedFragmentObserver implements Observer {
    // Selects which fragment callback this instance forwards to.
    public final int variant;
    public final BaseNewsFeedFragment fragment;

    public BaseNewsFeedFragmentObserver(BaseNewsFeedFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (variant) {
            case 0:
                BaseNewsFeedFragment.onToastEvent(fragment, (Event) obj);
                return;
            case 1:
                BaseNewsFeedFragment.onNavigationEvent(fragment, (Event) obj);
                return;
            default:
                BaseNewsFeedFragment.onScrollToTopEvent(fragment, (Event) obj);
                return;
        }
    }
}
