/*
 * Inflates or wraps the bookmark list layout and keeps direct references to its toolbar and list
 * for BookmarkFragment.
 */
package com.valbeto.features.bookmark.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar
import com.valbeto.features.bookmark.R

/**
 * The views of the bookmark list (layout fragment_bookmark) that BookmarkFragment uses: its
 * toolbar and the list.
 */
class FragmentBookmarkBinding private constructor(
    private val rootView: View,
    val toolbar: MaterialToolbar,
    val recyclerView: RecyclerView,
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentBookmarkBinding {
            // Inflated with attachToParent set to false, so the parent only supplies layout
            // params. Attaching is a separate addView, which is skipped when the parent is null.
            val root = inflater.inflate(R.layout.fragment_bookmark, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The findViewById results go into non-null parameters, so a layout lacking either id
         * throws NullPointerException at construction.
         */
        @JvmStatic
        fun bind(rootView: View): FragmentBookmarkBinding =
            FragmentBookmarkBinding(
                rootView,
                rootView.findViewById(R.id.toolbar),
                rootView.findViewById(R.id.recyclerView),
            )
    }
}
