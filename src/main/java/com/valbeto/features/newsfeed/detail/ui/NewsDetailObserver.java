/*
 * Bridges observed values to four static NewsDetailFragment handlers through one Observer class
 * keyed by a type code. Code 0 handles activity counts, and the other codes handle Event values
 * for share, toast and navigation.
 */
package com.valbeto.features.newsfeed.detail.ui;

import androidx.lifecycle.Observer;

import app.base.Event;
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts;

public final class NewsDetailObserver implements Observer {
    public final int type;

    public final NewsDetailFragment fragment;

    public NewsDetailObserver(int i, NewsDetailFragment newsDetailFragment) {
        this.type = i;
        this.fragment = newsDetailFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Codes 1 and 2 pick share and toast. Every other value, not just 3, goes to navigation.
        // The observed value must match the cast type, or ClassCastException is thrown.
        switch (this.type) {
            case 0:
                NewsDetailFragment.onActivityCountsChanged(this.fragment, (ActivityCounts) obj);
                return;
            case 1:
                NewsDetailFragment.onShareEvent(this.fragment, (Event) obj);
                return;
            case 2:
                NewsDetailFragment.onToastEvent(this.fragment, (Event) obj);
                return;
            default:
                NewsDetailFragment.onNavigateEvent(this.fragment, (Event) obj);
                return;
        }
    }
}
