/*
 * Routes clicks on live blog image components to MyComponentAdapter, passing the adapter, the
 * ImageUiRenderer bound at construction and the clicked view. Variant 0 calls onItemClick, and any
 * other value calls onShareClick.
 */
package com.valbeto.features.newsfeed.detail.ui.liveblog;

import android.view.View;

import app.feed.components.ImageUiRenderer;

public final class LiveBlogClickListener implements View.OnClickListener {
    // selects which adapter handler is invoked
    public final int variant;
    public final MyComponentAdapter adapter;
    /**
     * Fixed at construction and supplied to both handlers, so one renderer instance serves both
     * the click path and the share path of a listener.
     */
    public final ImageUiRenderer renderer;

    public LiveBlogClickListener(MyComponentAdapter adapter, ImageUiRenderer renderer, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.renderer = renderer;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        MyComponentAdapter myComponentAdapter = this.adapter;
        ImageUiRenderer imageUiRenderer = this.renderer;
        switch (i) {
            case 0:
                MyComponentAdapter.onItemClick(myComponentAdapter, imageUiRenderer, view);
                return;
            default:
                MyComponentAdapter.onShareClick(myComponentAdapter, imageUiRenderer, view);
                return;
        }
    }
}
