/*
 * Pairs the screen's root with the binding of its included nudge layout, so the nudge's views are
 * reached through fragmentNudge. It is built from views already found, and getRoot returns the
 * given root.
 */
package com.valbeto.features.mediapreview.databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.valbeto.features.videofeed.databinding.LayoutSubscriptionNudgeBinding

/**
 * View binding of layout fragment_media_preview_subscription_nudge
 * (MediaPreviewSubscriptionNudgeFragment): the root and its included nudge block.
 */
class FragmentMediaPreviewSubscriptionNudgeBinding(
    private val rootLayout: ConstraintLayout,
    val fragmentNudge: LayoutSubscriptionNudgeBinding,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootLayout
}
