/*
 * Holds the typed views of fragment_video_detail for a caller that finds them itself; no inflate
 * or bind is offered.
 */
package com.valbeto.features.videofeed.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2

/**
 * View binding of the video detail screen (layout fragment_video_detail), as VideoDetailFragment.onCreateView
 * looks its views up: the back button, the video pager and the swipe-up hint.
 */
class FragmentVideoDetailBinding(
    private val rootView: ConstraintLayout,
    val backButton: ImageView,
    val pagerVideoFeed: ViewPager2,
    val slideUpTv: TextView,
) : ViewBinding {
    /**
     * Narrows ViewBinding's View return to ConstraintLayout, so callers need no cast.
     */
    override fun getRoot(): ConstraintLayout = rootView
}
