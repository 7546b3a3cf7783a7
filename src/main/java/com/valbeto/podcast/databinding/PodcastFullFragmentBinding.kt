/*
 * Holds the full podcast screen's root and the views it uses: the Media3 PlayerControlView, the
 * back button, thumbnail, category and description texts, and a divider. Construction only stores
 * them, and getRoot hands back the root it was given.
 */
package com.valbeto.podcast.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerControlView
import androidx.viewbinding.ViewBinding

/**
 * The views of layout podcast_full_fragment that PodcastFullFragment binds (it looks them up itself
 * and checks the barrier and background image for presence only).
 */
class PodcastFullFragmentBinding(
    private val rootView: ConstraintLayout,
    val playerView: PlayerControlView,
    val backButton: ImageView,
    val thumbnailView: ImageView,
    val categoryText: TextView,
    val descriptionText: TextView,
    val dividerView: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
