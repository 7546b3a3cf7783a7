/*
 * Holds the image preview screen's views as typed properties. It has no inflate or bind, so
 * whoever builds it passes every view already found. getRoot returns the root it was given.
 */
package com.valbeto.features.mediapreview.databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar

/**
 * View binding of layout fragment_media_preview_image (MediaPreviewImageFragment): the root, its
 * app bar with the toolbar, the zoomable photo and the caption block with its title.
 */
class FragmentMediaPreviewImageBinding(
    private val rootLayout: FrameLayout,
    val appBar: AppBarLayout,
    val infoLayout: LinearLayout,
    val photoView: PhotoView,
    val titleView: TextView,
    val toolbar: MaterialToolbar,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootLayout
}
