/*
 * Draws a capped row of page dots for a horizontal RecyclerView. attachToRecyclerView must be
 * called after the adapter is set. It reads the page count and registers an adapter observer that
 * refreshes the count and clamps the current page. It also adds a scroll listener that takes the
 * first completely visible item as the current page. onMeasure sizes the view for the shown dots
 * only, and onDraw slides a window over the pages around the current one.
 */
package com.valbeto.libraries.scrollindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of dots for the pages of a horizontal RecyclerView pager: one dot per page, at most
 * [visibleDotCount] of them, the dot of the page in view drawn solid and the others faded. Past
 * [visibleDotCount] pages the row shows the window of dots around the current page.
 */
class ScrollingPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    /**
     * Changing the cap re-measures the view, because the width depends on how many dots are shown.
     */
    var visibleDotCount: Int = 5
        set(value) {
            field = value
            requestLayout()
        }

    private val density = resources.displayMetrics.density
    /**
     * 6 dp for the diameter and for the gap, converted to pixels by the screen density.
     */
    private val dotSize = 6 * density
    private val dotSpacing = 6 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = DOT_COLOR }

    private var dotCount = 0
    private var currentPage = 0

    /** The dots follow this pager's pages (its adapter size) and the page in view. */
    fun attachToRecyclerView(recyclerView: RecyclerView) {
        // With no adapter yet, nothing is registered and the count stays 0, so the view measures
        // to no width.
        val adapter = recyclerView.adapter ?: return
        dotCount = adapter.itemCount
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                dotCount = adapter.itemCount
                // Keeps the page inside the new count; with 0 pages it becomes 0.
                currentPage = currentPage.coerceIn(0, maxOf(dotCount - 1, 0))
                requestLayout()
                invalidate()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // Returns NO_POSITION when no item is fully visible, for example mid-swipe, and
                // the current page then stays as it was.
                val page = manager.findFirstCompletelyVisibleItemPosition()
                if (page != RecyclerView.NO_POSITION && page != currentPage) {
                    currentPage = page
                    invalidate()
                }
            }
        })
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val shown = minOf(dotCount, visibleDotCount)
        // For example, 8 pages with a cap of 5 give 5 × 6 dp + 4 × 6 dp = 54 dp of width.
        val width = if (shown == 0) 0 else (shown * dotSize + (shown - 1) * dotSpacing).toInt()
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(dotSize.toInt() + paddingTop + paddingBottom, heightMeasureSpec),
        )
    }

    override fun onDraw(canvas: Canvas) {
        val shown = minOf(dotCount, visibleDotCount)
        // A single page, or none, draws nothing, although onMeasure still reserves one dot's width
        // for a single page.
        if (shown <= 1) return
        // The window of shown dots keeps the current page inside it.
        val first = (currentPage - shown / 2).coerceIn(0, dotCount - shown)
        val radius = dotSize / 2
        val cy = paddingTop + radius
        for (i in 0 until shown) {
            // 255 draws the current page's dot fully opaque; 96 fades the rest.
            paint.alpha = if (first + i == currentPage) 255 else 96
            val cx = paddingLeft + radius + i * (dotSize + dotSpacing)
            canvas.drawCircle(cx, cy, radius, paint)
        }
    }

    private companion object {
        const val DOT_COLOR = 0xFF808080.toInt()
    }
}
