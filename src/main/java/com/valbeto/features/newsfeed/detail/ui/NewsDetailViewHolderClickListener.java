/*
 * Sends a click on a news detail view holder's media to one of three static NewsDetailViewHolder
 * handlers, chosen by variant: 0 for the thumbnail, 1 for the item, and any other value for share.
 */
package com.valbeto.features.newsfeed.detail.ui;

import android.view.View;

public final class NewsDetailViewHolderClickListener implements View.OnClickListener {
    // selects which view holder handler is invoked
    public final int variant;
    public final NewsDetailViewHolder holder;

    public NewsDetailViewHolderClickListener(NewsDetailViewHolder holder, int variant) {
        this.variant = variant;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Variant and holder are final, so the handler chosen here is fixed for the whole life of
        // the listener.
        switch (this.variant) {
            case 0:
                NewsDetailViewHolder.onMediaThumbnailClick(this.holder, view);
                return;
            case 1:
                NewsDetailViewHolder.onMediaItemClick(this.holder, view);
                return;
            default:
                NewsDetailViewHolder.onMediaShareClick(this.holder, view);
                return;
        }
    }
}
