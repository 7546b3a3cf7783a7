/*
 * Routes a ViewStub inflation callback to either the score card or the election faces view holder.
 * The holder and payload are stored as general types and cast back according to the selector when
 * the stub inflates, so the caller must pair the kind with matching objects.
 */
package com.valbeto.features.newsfeed.feed.ui;

import android.view.View;
import android.view.ViewStub;

import app.adapter.BaseMessageViewHolder;

import com.valbeto.features.newsfeed.feed.ui.electionfaces.ElectionFacesViewHolder;
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.ScoreFeedItem;

import java.util.List;

public final class ViewStubInflater implements ViewStub.OnInflateListener {
    public final BaseMessageViewHolder holder;
    /**
     * Holds a ScoreFeedItem for kind 0 and a List for every other kind.
     */
    public final Object payload;
    // Selects which view holder handles the inflated stub
    public final int kind;

    public ViewStubInflater(BaseMessageViewHolder holder, Object payload, int i) {
        this.kind = i;
        this.holder = holder;
        this.payload = payload;
    }

    @Override
    public final void onInflate(ViewStub stub, View view) {
        switch (this.kind) {
            case 0:
                // Both casts throw ClassCastException if kind 0 was built with another holder or
                // payload type.
                ScoreCardViewHolder.onScoreStubInflated((ScoreCardViewHolder) this.holder, (ScoreFeedItem) this.payload, stub, view);
                break;
            // Every non-zero kind expects an ElectionFacesViewHolder and a List payload.
            default:
                ElectionFacesViewHolder.onFacesStubInflated((ElectionFacesViewHolder) this.holder, (List) this.payload, stub, view);
                break;
        }
    }
}
