/*
 * Forwards a click to one of four static handlers on StoryCentreAlignedItemViewHolder. The holder
 * and selector are fixed at construction, so one class covers all four clickable views of a
 * centre-aligned story item without a model reference.
 */
package com.valbeto.features.newsfeed.feed.ui;

import android.view.View;

public final class StoryCentreAlignedItemClickListener implements View.OnClickListener {
    public final StoryCentreAlignedItemViewHolder holder;
    // Selects which click handler runs
    public final int kind;

    public StoryCentreAlignedItemClickListener(StoryCentreAlignedItemViewHolder holder, int i) {
        this.kind = i;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                StoryCentreAlignedItemViewHolder.onPrimaryViewClick(this.holder, view);
                break;
            case 1:
                StoryCentreAlignedItemViewHolder.onSecondaryViewClick(this.holder, view);
                break;
            case 2:
                StoryCentreAlignedItemViewHolder.onTertiaryViewClick(this.holder, view);
                break;
            // Kinds 0, 1 and 2 each have their own handler; 3 and any other value, negative ones
            // included, fall through to onOtherViewClick.
            default:
                StoryCentreAlignedItemViewHolder.onOtherViewClick(this.holder, view);
                break;
        }
    }
}
