/*
 * Forwards a click on a StoryBigImageSubheadItemViewHolder view to one of two static handlers. It
 * also passes along the feed data model captured when the listener was built, so the handler acts
 * on that item's data.
 */
package com.valbeto.features.newsfeed.feed.ui;

import android.view.View;

import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel;

public final class StoryBigImageSubheadItemModelClickListener implements View.OnClickListener {
    public final StoryBigImageSubheadItemViewHolder holder;
    /**
     * Captured at construction; the handler receives this instance rather than the data the holder
     * shows at click time.
     */
    public final NewsFeedParsedDataModel model;
    // Selects which click handler runs
    public final int kind;

    public StoryBigImageSubheadItemModelClickListener(StoryBigImageSubheadItemViewHolder holder, NewsFeedParsedDataModel newsFeedParsedDataModel, int i) {
        this.kind = i;
        this.holder = holder;
        this.model = newsFeedParsedDataModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                StoryBigImageSubheadItemViewHolder.onModelPrimaryClick(this.holder, this.model, view);
                break;
            // Every kind except 0 selects the secondary model handler, e.g. 1 or 3.
            default:
                StoryBigImageSubheadItemViewHolder.onModelSecondaryClick(this.holder, this.model, view);
                break;
        }
    }
}
