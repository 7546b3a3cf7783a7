/*
 * Binds fragment_video_summary, whose only required child is the included video row. inflate
 * inflates the layout detached, attaches it by itself when asked and calls bind. bind finds
 * offer_binding and wraps it in ItemVideoFeedBinding, which then binds the row's own children.
 */
package com.valbeto.features.videofeed.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.valbeto.R

/**
 * View binding of the video summary (layout fragment_video_summary): the one video row it shows,
 * the video feed's row layout (included as offer_binding).
 */
class FragmentVideoSummaryBinding(
    private val rootView: View,
    val offerBinding: ItemVideoFeedBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVideoSummaryBinding {
            // Detached inflation returns the layout root instead of the parent, so bind gets the
            // summary's own tree.
            val root = inflater.inflate(R.layout.fragment_video_summary, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** A missing child names itself in the exception. */
        fun bind(view: View): FragmentVideoSummaryBinding {
            // Found as a plain View because ItemVideoFeedBinding.bind takes the included row's
            // root. A child absent from that row throws from that call instead of from here.
            val row = view.findViewById<View>(R.id.offer_binding)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.offer_binding))
            return FragmentVideoSummaryBinding(view, ItemVideoFeedBinding.bind(row))
        }
    }
}
