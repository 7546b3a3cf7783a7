/*
 * Routes clicks on the news detail screen to one of three static NewsDetailFragment handlers,
 * chosen by the type code fixed at construction, and passes along the clicked view.
 */
package com.valbeto.features.newsfeed.detail.ui;

import android.view.View;

public final class NewsDetailClickListener implements View.OnClickListener {
    public final int type;

    public final NewsDetailFragment fragment;

    public NewsDetailClickListener(int i, NewsDetailFragment newsDetailFragment) {
        this.type = i;
        this.fragment = newsDetailFragment;
    }

    @Override
    public final void onClick(View it) {
        // Code 0 is back and 1 is share. Every other value, such as 2 or -1, falls through to
        // retry.
        switch (this.type) {
            case 0:
                NewsDetailFragment.onBackClicked(this.fragment, it);
                return;
            case 1:
                NewsDetailFragment.onShareClicked(this.fragment, it);
                return;
            default:
                NewsDetailFragment.onRetryClicked(this.fragment, it);
                return;
        }
    }
}
