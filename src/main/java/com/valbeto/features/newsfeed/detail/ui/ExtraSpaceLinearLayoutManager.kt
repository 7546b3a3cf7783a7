package com.valbeto.features.newsfeed.detail.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ExtraSpaceLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    private val screenHeight = context.resources.displayMetrics.heightPixels

    /**
     * Lays out one screen height of items above and below the viewport. Offscreen rows are then
     * ready before they scroll in, at the cost of more views kept alive.
     */
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extraLayoutSpace: IntArray) {
        // 1 screen height above the visible area and 1 screen height below the visible area
        extraLayoutSpace[0] = screenHeight
        extraLayoutSpace[1] = screenHeight
    }
}
