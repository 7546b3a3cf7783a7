/*
 * Binds one video page and the subscription prompt included in it. ItemVideoFeedBinding.inflate
 * inflates item_video_feed detached, attaches on request and calls bind. bind resolves the player,
 * share, download, category, play/pause and overlay views by id. It then binds the view found at
 * subscription_container through LayoutVideoSubscriptionBinding.bind, so both bindings share one
 * tree.
 */
package com.valbeto.features.videofeed.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBinding
import com.valbeto.R

/**
 * View binding of one page of the video tab (layout item_video_feed), with the views VideoViewHolder
 * reads; subscriptionContainer is the included prompt (layout_video_subscription).
 */
class ItemVideoFeedBinding(
    private val rootView: View,
    val playerView: PlayerView,
    val readArticleView: TextView,
    val shareView: TextView,
    val shareIcon: ImageView,
    val downloadContainer: View,
    val downloadLabel: TextView,
    val downloadIcon: ImageView,
    val progressBarDownload: ProgressBar,
    val categoryView: TextView,
    val playPauseArea: View,
    val playPauseIcon: ImageView,
    val overlayText: TextView,
    val subscriptionContainer: LayoutVideoSubscriptionBinding,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemVideoFeedBinding {
            val root = inflater.inflate(R.layout.item_video_feed, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** A missing child names itself in the exception. */
        fun bind(view: View): ItemVideoFeedBinding {
            // The null check and its message live in one place, and each call's T comes from the
            // constructor parameter it fills.
            fun <T : View> child(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The arguments are positional and must keep the constructor's order. The subscription
            // container is first resolved as a View, then given its own typed binding.
            return ItemVideoFeedBinding(
                view, child(R.id.player_view), child(R.id.read_article_view), child(R.id.share_view),
                child(R.id.share_icon), child(R.id.download_container), child(R.id.download_label),
                child(R.id.download_icon), child(R.id.progress_bar_download), child(R.id.category_view),
                child(R.id.play_pause_area), child(R.id.play_pause_icon), child(R.id.overlay_text),
                LayoutVideoSubscriptionBinding.bind(child(R.id.subscription_container)),
            )
        }
    }
}

/** View binding of the subscription prompt over a video row (layout layout_video_subscription). */
class LayoutVideoSubscriptionBinding(
    private val rootView: View,
    val titleView: TextView,
    val descriptionView: TextView,
    val loginButton: Button,
    val backButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /**
         * Binds the prompt from the root handed in. Each lookup searches only that root and its
         * descendants.
         */
        fun bind(view: View): LayoutVideoSubscriptionBinding = LayoutVideoSubscriptionBinding(
            view, view.findViewById(R.id.title_view), view.findViewById(R.id.description_view),
            view.findViewById(R.id.login_button), view.findViewById(R.id.back_button),
        )
    }
}
