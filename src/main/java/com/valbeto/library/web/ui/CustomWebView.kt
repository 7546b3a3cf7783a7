/*
 * A WebView that tells an optional listener when the pager around it should take user input.
 * Touching the page turns that input off, and lifting the finger or overscrolling past an edge
 * turns it back on. The listener is set after construction and may be null, in which case only the
 * logging and the WebView's own handling run.
 */
package com.valbeto.library.web.ui

import app.analytics.UserInputEnabledListener
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView
import logging.logD

class CustomWebView : WebView {
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var nestedScrollHandler: UserInputEnabledListener? = null

    fun setNestedScrollHandlerWithViewPager(handler: UserInputEnabledListener?) {
        nestedScrollHandler = handler
    }

    override fun onOverScrolled(
        scrollX: Int,
        scrollY: Int,
        clampedX: Boolean,
        clampedY: Boolean
    ) {
        logD { "onOverScrolled $scrollX $scrollY $clampedX $clampedY" }
        // Reaching an edge hands input back to the pager, so a swipe that runs out of page can
        // move it.
        nestedScrollHandler?.updateUserInputEnabledState(true)
        super.onOverScrolled(scrollX,scrollY,clampedX,clampedY)
    }

    // Blocks the pager's user input while a touch is down and restores it on release
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The WebView still handles each event first, but its result is ignored and true is always
        // returned, so every event of a gesture keeps arriving here.
        super.onTouchEvent(event)

        return if (event.action == MotionEvent.ACTION_DOWN) {
            nestedScrollHandler?.updateUserInputEnabledState(false)
            true
        } else if (event.action == MotionEvent.ACTION_UP) {
            nestedScrollHandler?.updateUserInputEnabledState(true)
            true
        } else {
            true
        }
    }

}
