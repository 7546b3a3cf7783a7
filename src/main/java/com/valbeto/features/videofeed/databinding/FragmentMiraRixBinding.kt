/*
 * Turns an inflated fragment_mira_rix view tree into typed references. inflate always inflates the
 * layout detached, adds the root to the parent only when asked, and then passes the root to bind.
 * bind resolves each child by id and wraps the included offer_binding row in its own
 * ItemVideoFeedBinding. Binding stops with a NullPointerException at the first absent id.
 */
package com.valbeto.features.videofeed.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valbeto.R

/**
 * View binding of the welcome video (layout fragment_mira_rix): the video row it plays in (the
 * video feed's row layout, included as offer_binding), the title, the back button and the loader.
 */
class FragmentMiraRixBinding(
    private val rootView: View,
    val offerBinding: ItemVideoFeedBinding,
    val titleText: TextView,
    val backButton: ImageView,
    val miraRixLoader: ProgressBar,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentMiraRixBinding {
            // attachToRoot is false so inflate returns the layout's own root rather than the
            // parent, which is the view bind must receive.
            val root = inflater.inflate(R.layout.fragment_mira_rix, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** A missing child names itself in the exception. */
        fun bind(view: View): FragmentMiraRixBinding {
            // T is inferred from the constructor parameter each call fills, so one helper serves
            // every view type.
            fun <T : View> child(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return FragmentMiraRixBinding(
                view, ItemVideoFeedBinding.bind(child(R.id.offer_binding)), child(R.id.title_text),
                child(R.id.mira_rix_back_button), child(R.id.mira_rix_loader),
            )
        }
    }
}
