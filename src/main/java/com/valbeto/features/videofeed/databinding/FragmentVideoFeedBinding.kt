/*
 * Maps the fragment_video_feed layout to typed views. inflate inflates detached, attaches to the
 * parent only on request and hands the root to bind. bind resolves the pager, back button,
 * floating action button and swipe-up hint by id. It throws NullPointerException on the first id
 * it cannot find, so a partial binding is never returned.
 */
package com.valbeto.features.videofeed.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.valbeto.R

/**
 * View binding of the video tab (layout fragment_video_feed): the video pager, the back button,
 * the subscribe button and the swipe-up hint.
 */
class FragmentVideoFeedBinding(
    private val rootView: View,
    val pager: ViewPager2,
    val backButton: ImageView,
    val fab: FloatingActionButton,
    val slideUpTv: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentVideoFeedBinding {
            // Passing false makes inflate return the new root, which is what bind expects;
            // attaching, when wanted, happens on the next line.
            val root = inflater.inflate(R.layout.fragment_video_feed, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /** A missing child names itself in the exception. */
        fun bind(view: View): FragmentVideoFeedBinding {
            fun <T : View> child(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // Arguments are positional and must follow the constructor order: pager, back button,
            // fab, hint.
            return FragmentVideoFeedBinding(view, child(R.id.pager), child(R.id.back_button), child(R.id.fab), child(R.id.slide_up_tv))
        }
    }
}
