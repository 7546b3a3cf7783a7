/*
 * Long-click listener that reports every long click as consumed, whatever kind value it was built
 * with.
 */
package app.analytics;

import android.view.View;

import app.feed.components.MarkupStubs;
import app.feed.components.WebViewHolder;

/** Consumes every long click without further handling. */
public final class LongClickHandler implements View.OnLongClickListener {
    public final int kind;

    public LongClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Both branches return true, so the click is always reported as handled.
        switch (this.kind) {
            case 0:
                return true;
            default: {
                MarkupStubs companion = WebViewHolder.Companion;
                return true;
            }
        }
    }
}
