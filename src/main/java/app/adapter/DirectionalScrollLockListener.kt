/*
 * Stops a nested RecyclerView's scroll when a drag starts along the axis the list cannot scroll.
 * Touch interception records where the active pointer went down and how far it has moved until the
 * list starts dragging, and it never claims the events. When the scroll state goes from idle to
 * dragging, that offset decides whether to call stopScroll. Both callbacks must be registered on
 * the same list so the offset is already recorded when the state changes.
 */
package app.adapter

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.atan2
import timber.log.Timber

/**
 * Provides scroll lock for nested [RecyclerView]s based on the angle of the drag.
 */

class DirectionalScrollLockListener(private val angleThreshold: Int) :
    RecyclerView.OnScrollListener(),
    RecyclerView.OnItemTouchListener {

    /**
     * Last state seen by onScrollStateChanged; while it is dragging, ACTION_MOVE stops updating dx
     * and dy.
     */
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    private var activePointerId = MotionEvent.INVALID_POINTER_ID
    private var touchDownX = 0
    private var touchDownY = 0
    private var dx = 0
    private var dy = 0


    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = e.getPointerId(0)
                touchDownX = (e.getX() + 0.5f).toInt()
                touchDownY = (e.getY() + 0.5f).toInt()
            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = e.getActionIndex()
                activePointerId = e.getPointerId(actionIndex)
                touchDownX = (e.getX(actionIndex) + 0.5f).toInt()
                touchDownY = (e.getY(actionIndex) + 0.5f).toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(activePointerId)
                if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    val x = (e.getX(index) + 0.5f).toInt()
                    val y = (e.getY(index) + 0.5f).toInt()
                    dx = x - touchDownX
                    dy = y - touchDownY
                }
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val oldState = scrollState
        scrollState = newState
        // Only the idle-to-dragging transition is judged; catching a fling (settling to dragging)
        // or ending a drag is left alone.
        if (oldState != RecyclerView.SCROLL_STATE_IDLE || newState != RecyclerView.SCROLL_STATE_DRAGGING) {
            return
        }
        val layoutManager = recyclerView.layoutManager ?: return
        val canScrollHorizontal = layoutManager.canScrollHorizontally()
        val canScrollVertical = layoutManager.canScrollVertically()
        if (Timber.treeCount > 0) {
            Timber.v("canScrollHorizontally: $canScrollHorizontal, canScrollHorizontally: $canScrollVertical")
        }

        // check if scrolling is horizontal or vertical
        if (canScrollHorizontal == canScrollVertical) {
            return
        }
        val absDx = abs(dx)
        val absDy = abs(dy)
        // Angle from the horizontal, 0 to 90 degrees. With dx=10 and dy=8 it is about 38.7°, below
        // a threshold of 45, so a horizontal list keeps scrolling; with dx=10 and dy=12 it is
        // about 50.2°, and the scroll is stopped.
        val atan2 = atan2(absDy.toDouble(), absDx.toDouble())
        val angle = atan2 * 180 / PI
        if (Timber.treeCount > 0) {
            Timber.v("angle: $angle, dx: $dx, dy: $dy")
        }

        if (canScrollHorizontal && (absDy > absDx || angle > angleThreshold)) {
            recyclerView.stopScroll()
        }

        if (canScrollVertical && absDx > absDy) {
            recyclerView.stopScroll()
        }
    }

}
