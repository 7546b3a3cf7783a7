/*
 * Holds the typed views of one item_featured_article_card row: the read-article button, story
 * image and title under a ConstraintLayout root.
 */
package com.valbeto.features.videofeed.databinding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

/** View binding of an image row of the video feed (layout item_featured_article_card). */
class ItemFeaturedArticleCardBinding(
    private val rootView: ConstraintLayout,
    val btnReadArticle: MaterialButton,
    val ivStoryImage: ImageView,
    val textArticleTitle: MaterialTextView,
) : ViewBinding {
    /**
     * Returns the ConstraintLayout root typed only as View, the plain ViewBinding type.
     */
    override fun getRoot(): View = rootView
}
