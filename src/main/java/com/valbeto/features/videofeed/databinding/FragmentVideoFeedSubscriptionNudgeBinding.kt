/*
 * Pairs the nudge fragment's ConstraintLayout root with the binding of the nudge block it
 * includes.
 */
package com.valbeto.features.videofeed.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * View binding of layout fragment_video_feed_subscription_nudge (VideoFeedSubscriptionNudgeFragment):
 * the root and its included nudge block.
 */
class FragmentVideoFeedSubscriptionNudgeBinding(
    private val rootLayout: ConstraintLayout,
    val fragmentNudge: LayoutSubscriptionNudgeBinding,
) : ViewBinding {
    /**
     * Returning ConstraintLayout lets callers use the root's layout type directly.
     */
    override fun getRoot(): ConstraintLayout = rootLayout
}
