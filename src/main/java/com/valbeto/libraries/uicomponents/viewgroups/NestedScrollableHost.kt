/*
 * Lets a scrolling child share drags with the nearest enclosing ViewPager2. If the first child can
 * scroll along the pager's orientation, the host blocks ancestor interception on down. Once a move
 * passes the touch slop, it releases or keeps that block based on the dominant axis and whether
 * the child can still scroll. downX and downY carry the down position to later moves, and the
 * FrameLayout result is always returned.
 */
package com.valbeto.libraries.uicomponents.viewgroups

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost(context: Context, set: AttributeSet?) :
    FrameLayout(context, set) {
    /**
     * Distance in pixels that a scaled move must exceed before a direction is decided.
     */
    private var touchSlop = 0
    private var downX = 0f
    private var downY = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * Delta is finger movement, so content scrolls the opposite way: a delta of 40 gives direction
     * -1. Orientation 0 and 1 match ViewPager2 horizontal and vertical.
     */
    fun canChildScroll(delta: Float, orientation: Int): Boolean {
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction) ?: false
            else ->
                throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        getParentViewPager()?.let { parentViewPager ->
            val canScrollAnyDirection =
                canChildScroll(-1f, parentViewPager.orientation) ||
                        canChildScroll(+1f, parentViewPager.orientation)

            // A child that cannot scroll either way leaves the pager's handling untouched.
            if (canScrollAnyDirection) {

                when (motionEvent.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downX = motionEvent.x
                        downY = motionEvent.y
                        parent.requestDisallowInterceptTouchEvent(true)
                    }

                    MotionEvent.ACTION_MOVE -> {
                        val dx = motionEvent.x - downX
                        val dy = motionEvent.y - downY
                        val isVpHorizontal = parentViewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL

                        // Movement along the pager axis is halved: with a horizontal pager, dx 40
                        // and dy 15 give 20 and 15.
                        val scaledDx = dx.absoluteValue * if (isVpHorizontal) 0.5f else 1f
                        val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else 0.5f

                        if (scaledDx > touchSlop || scaledDy > touchSlop) {
                            // True when the drag runs mostly across the pager axis, which lets
                            // ancestors intercept; otherwise the child keeps it only if it can
                            // scroll that way.
                            if (isVpHorizontal == (scaledDy > scaledDx)) {
                                parent.requestDisallowInterceptTouchEvent(false)
                            } else {
                                if (canChildScroll(
                                        if (isVpHorizontal) dx else dy,
                                        parentViewPager.orientation
                                    )
                                ) {
                                    parent.requestDisallowInterceptTouchEvent(true)
                                } else {
                                    parent.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                        }
                    }
                }
            }
        }

        return super.onInterceptTouchEvent(motionEvent)
    }

    private fun getParentViewPager(): ViewPager2? {
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    private fun getChild(): View? = if (childCount > 0) getChildAt(0) else null
}
