/*
 * Turns an included layout_subscription_nudge block into typed views. Only bind is offered, so
 * callers pass the block's root as already found in a parent layout. bind resolves the image,
 * title, message, both buttons and the close icon by id, and throws NullPointerException at the
 * first absent one.
 */
package com.valbeto.features.videofeed.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.valbeto.R

/**
 * View binding of the subscription nudge block (layout_subscription_nudge) that the video nudge
 * screens include: its image, title and message, the premium and free buttons and the close
 * button.
 */
class LayoutSubscriptionNudgeBinding(
    private val rootView: View,
    val nudgeImage: ImageView,
    val titleText: TextView,
    val descriptionText: TextView,
    val premiumButton: MaterialButton,
    val freeButton: MaterialButton,
    val closeButton: ImageView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Binds the included nudge block; a missing child names itself in the exception. */
        fun bind(view: View): LayoutSubscriptionNudgeBinding {
            fun <T : View> child(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // Ids differ from the property names: btn_subscribe fills premiumButton,
            // button_secondary fills freeButton and iv_back fills closeButton, so layout edits
            // must keep these ids.
            return LayoutSubscriptionNudgeBinding(
                view,
                child(R.id.iv_nudge_image),
                child(R.id.tv_nudge_title),
                child(R.id.tv_nudge_message),
                child(R.id.btn_subscribe),
                child(R.id.button_secondary),
                child(R.id.iv_back),
            )
        }
    }
}
