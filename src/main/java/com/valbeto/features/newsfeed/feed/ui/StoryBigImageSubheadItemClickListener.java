/*
 * Forwards a click to one of four static handlers on StoryBigImageSubheadItemViewHolder. The
 * holder and selector are fixed at construction, so one class serves every clickable view of the
 * item and needs no model reference.
 */
package com.valbeto.features.newsfeed.feed.ui;

import android.view.View;

public final class StoryBigImageSubheadItemClickListener implements View.OnClickListener {
    public final StoryBigImageSubheadItemViewHolder holder;
    // Selects which click handler runs
    public final int kind;

    public StoryBigImageSubheadItemClickListener(StoryBigImageSubheadItemViewHolder holder, int i) {
        this.kind = i;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                StoryBigImageSubheadItemViewHolder.onPrimaryViewClick(this.holder, view);
                break;
            case 1:
                StoryBigImageSubheadItemViewHolder.onSecondaryViewClick(this.holder, view);
                break;
            case 2:
                StoryBigImageSubheadItemViewHolder.onTertiaryViewClick(this.holder, view);
                break;
            // Kinds 0 to 2 map one-to-one to their handlers; kind 3 and any value outside 0..2,
            // such as -1, reach onOtherViewClick.
            default:
                StoryBigImageSubheadItemViewHolder.onOtherViewClick(this.holder, view);
                break;
        }
    }
}
