/*
 * Forwards a click to one of two static handlers on ScoreCardViewHolder, so one listener class can
 * serve both clickable views of a score card by carrying the holder and a fixed selector.
 */
package com.valbeto.features.newsfeed.feed.ui;

import android.view.View;

public final class ScoreCardViewHolderClickListener implements View.OnClickListener {
    public final ScoreCardViewHolder holder;
    // Selects which click handler runs
    public final int kind;

    public ScoreCardViewHolderClickListener(ScoreCardViewHolder holder, int i) {
        this.kind = i;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ScoreCardViewHolder.onPrimaryClick(this.holder, view);
                break;
            // Any kind other than 0, negative values included, lands here: kind 1 or kind 5 both
            // call onSecondaryClick.
            default:
                ScoreCardViewHolder.onSecondaryClick(this.holder, view);
                break;
        }
    }
}
