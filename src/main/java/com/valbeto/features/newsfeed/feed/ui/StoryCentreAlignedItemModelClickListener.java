/*
 * Forwards a click on a StoryCentreAlignedItemViewHolder view to one of two static handlers,
 * passing the feed data model captured when the listener was built so the handler works on that
 * item's data.
 */
package com.valbeto.features.newsfeed.feed.ui;

import android.view.View;

import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel;

public final class StoryCentreAlignedItemModelClickListener implements View.OnClickListener {
    public final StoryCentreAlignedItemViewHolder holder;
    /**
     * Fixed when the listener is created, so the handler sees this model even if the holder is
     * later rebound.
     */
    public final NewsFeedParsedDataModel model;
    // Selects which click handler runs
    public final int kind;

    public StoryCentreAlignedItemModelClickListener(StoryCentreAlignedItemViewHolder holder, NewsFeedParsedDataModel newsFeedParsedDataModel, int i) {
        this.kind = i;
        this.holder = holder;
        this.model = newsFeedParsedDataModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                StoryCentreAlignedItemViewHolder.onModelPrimaryClick(this.holder, this.model, view);
                break;
            // Any kind but 0 uses the secondary model handler.
            default:
                StoryCentreAlignedItemViewHolder.onModelSecondaryClick(this.holder, this.model, view);
                break;
        }
    }
}
