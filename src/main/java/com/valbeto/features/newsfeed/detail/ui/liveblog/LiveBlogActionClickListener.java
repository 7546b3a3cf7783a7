/*
 * Forwards clicks on live blog video items to MyComponentAdapter. It hands over the adapter, the
 * VideoShareTextProvider captured at construction and the clicked view. Variant 0 calls the video
 * item click handler, and any other variant calls the video share handler.
 */
package com.valbeto.features.newsfeed.detail.ui.liveblog;

import android.view.View;

import app.feed.components.VideoShareTextProvider;

public final class LiveBlogActionClickListener implements View.OnClickListener {
    // selects which adapter handler is invoked
    public final int variant;
    public final MyComponentAdapter adapter;
    public final VideoShareTextProvider textProvider;

    public LiveBlogActionClickListener(MyComponentAdapter adapter, VideoShareTextProvider textProvider, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.textProvider = textProvider;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        MyComponentAdapter myComponentAdapter = this.adapter;
        VideoShareTextProvider videoShareTextProvider = this.textProvider;
        switch (i) {
            case 0:
                MyComponentAdapter.onVideoItemClick(myComponentAdapter, videoShareTextProvider, view);
                return;
            // Every non-zero variant reaches the share handler, so only variant 0 calls
            // onVideoItemClick.
            default:
                MyComponentAdapter.onVideoShareClick(myComponentAdapter, videoShareTextProvider, view);
                return;
        }
    }
}
