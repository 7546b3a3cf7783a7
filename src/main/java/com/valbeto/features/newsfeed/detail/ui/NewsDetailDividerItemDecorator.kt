package com.valbeto.features.newsfeed.detail.ui

import app.adapter.DividerItemDecoration2
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.feedback3.FeedbackWidgetViewHolder

/**
 * Puts a divider below a feedback widget row and below the row just before one. This override
 * returns false for every other row.
 */
class NewsDetailDividerItemDecorator(divider: Drawable) : DividerItemDecoration2(divider) {

    private fun isNextItemFeedbackWidget(holder: RecyclerView.ViewHolder, view: RecyclerView): Boolean {
        val position = holder.adapterPosition
        // While a holder is being removed or is waiting for an update, it has no adapter position,
        // so it gets no divider.
        if (position == RecyclerView.NO_POSITION) {
            return false
        }
        // This is null when the next row is not laid out, so row 4 gets no divider if row 5 is off
        // screen.
        return view.findViewHolderForAdapterPosition(position + 1) is FeedbackWidgetViewHolder
    }

    override fun shouldDecorateBelow(child: View, parent: RecyclerView): Boolean {
        val childViewHolder = parent.getChildViewHolder(child)

        if (childViewHolder is FeedbackWidgetViewHolder) {
            return true
        }

        return isNextItemFeedbackWidget(childViewHolder, parent)
    }

}
