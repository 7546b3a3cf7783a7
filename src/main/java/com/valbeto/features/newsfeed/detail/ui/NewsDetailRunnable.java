/*
 * Runs a scroll check for the news detail list through a Runnable that holds the fragment and its
 * scroll listener. Code 0 runs the immediate check and any other code runs the deferred one, both
 * through static NewsDetailFragment methods.
 */
package com.valbeto.features.newsfeed.detail.ui;

public final class NewsDetailRunnable implements Runnable {
    public final int type;

    public final NewsDetailFragment fragment;
    public final NewsDetailFragment$initRecyclerView$onScrollListener$1 scrollListener;

    public NewsDetailRunnable(NewsDetailFragment newsDetailFragment, NewsDetailFragment$initRecyclerView$onScrollListener$1 scrollListener, int i) {
        this.type = i;
        this.fragment = newsDetailFragment;
        this.scrollListener = scrollListener;
    }

    @Override
    public final void run() {
        // The code is final, so posting the same instance again always repeats the same kind of
        // check.
        switch (this.type) {
            case 0:
                NewsDetailFragment.runScrollCheck(this.fragment, this.scrollListener);
                return;
            default:
                NewsDetailFragment.runDeferredScrollCheck(this.fragment, this.scrollListener);
                return;
        }
    }
}
