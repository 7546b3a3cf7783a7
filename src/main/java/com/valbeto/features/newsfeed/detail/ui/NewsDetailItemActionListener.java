/*
 * Handles clicks on blog media in the news detail list. It forwards the adapter, a
 * VideoShareTextProvider and the clicked view to a static NewsDetailRecyclerViewAdapter handler.
 * Variant 0 calls the blog media click handler, and any other variant calls the share handler.
 */
package com.valbeto.features.newsfeed.detail.ui;

import android.view.View;

import app.feed.components.VideoShareTextProvider;

public final class NewsDetailItemActionListener implements View.OnClickListener {
    // selects which adapter handler is invoked
    public final int variant;
    public final NewsDetailRecyclerViewAdapter adapter;
    /**
     * Held from construction and passed unchanged to the handler on each click, together with the
     * view that received the click.
     */
    public final VideoShareTextProvider textProvider;

    public NewsDetailItemActionListener(NewsDetailRecyclerViewAdapter adapter, VideoShareTextProvider textProvider, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.textProvider = textProvider;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        NewsDetailRecyclerViewAdapter newsDetailRecyclerViewAdapter = this.adapter;
        switch (i) {
            case 0:
                NewsDetailRecyclerViewAdapter.onBlogMediaClicked(newsDetailRecyclerViewAdapter, this.textProvider, view);
                return;
            default:
                NewsDetailRecyclerViewAdapter.onBlogMediaShareClicked(newsDetailRecyclerViewAdapter, this.textProvider, view);
                return;
        }
    }
}
