/*
 * Pads a CoordinatorLayout child's bottom by however much of the AppBarLayout is still on screen.
 * The first dependency change records the child and the app bar. Assigning the app bar moves the
 * offset listener onto it and applies its current offset at once, so the padding is right before
 * any scroll happens.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import kotlin.properties.Delegates

class FixScrollingFooterBehavior : AppBarLayout.ScrollingViewBehavior {

    @Suppress("UNUSED")
    constructor() : super()

    @Suppress("UNUSED")
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    private lateinit var child: View

    private var appBarLayout: AppBarLayout? by Delegates.observable(
        null
    ) { _, old, new ->
        old?.removeOnOffsetChangedListener(onOffsetChangedListener)

        new?.apply {
            onOffsetChangedListener.onOffsetChanged(this, top)
            addOnOffsetChangedListener(onOffsetChangedListener)
        }
    }

    // Keeps the footer above the visible part of the app bar by padding its bottom
    internal val onOffsetChangedListener = AppBarLayout.OnOffsetChangedListener { appBar, offset ->
        val newPadding = appBar.totalScrollRange + offset

        // Offset runs from 0 down to minus totalScrollRange: with a range of 200 and an offset of
        // -50 the padding becomes 150, and it shrinks to 0 when the bar is fully collapsed.
        if (newPadding != child.paddingBottom) {
            child.setPadding(
                child.paddingLeft,
                child.paddingTop,
                child.paddingRight,
                newPadding
            )
        }
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        // This must be set before appBarLayout below, because assigning it calls the listener,
        // which reads child.
        this.child = child

        if (appBarLayout == null) {
            appBarLayout = dependency as AppBarLayout
        }
        super.onDependentViewChanged(parent, child, dependency)
        return false
    }
}
