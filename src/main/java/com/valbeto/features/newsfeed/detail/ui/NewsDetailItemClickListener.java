/*
 * Routes clicks on header media in the news detail list to NewsDetailRecyclerViewAdapter. It
 * passes along the ImageUiRenderer bound at construction and the clicked view. Variant 0 calls the
 * header media click handler, and every other value calls the share handler.
 */
package com.valbeto.features.newsfeed.detail.ui;

import android.view.View;

import app.feed.components.ImageUiRenderer;

public final class NewsDetailItemClickListener implements View.OnClickListener {
    // selects which adapter handler is invoked
    public final int variant;
    public final NewsDetailRecyclerViewAdapter adapter;
    public final ImageUiRenderer renderer;

    public NewsDetailItemClickListener(NewsDetailRecyclerViewAdapter adapter, ImageUiRenderer renderer, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.renderer = renderer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        NewsDetailRecyclerViewAdapter newsDetailRecyclerViewAdapter = this.adapter;
        switch (i) {
            case 0:
                NewsDetailRecyclerViewAdapter.onHeaderMediaClicked(newsDetailRecyclerViewAdapter, this.renderer, view);
                return;
            // The default branch covers every variant except 0, so 1 and any larger or negative
            // value go to the share handler.
            default:
                NewsDetailRecyclerViewAdapter.onHeaderMediaShareClicked(newsDetailRecyclerViewAdapter, this.renderer, view);
                return;
        }
    }
}
