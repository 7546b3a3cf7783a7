/*
 * Binds one FeedCategory to a list row. The thumbnail and title views are looked up once per
 * holder. On each bind the image is loaded through the given ImageLoader, with a placeholder and
 * rounded corners, and the title shows displayName. A click reports only the holder's adapter
 * position, so looking up the item is left to whoever supplies the listener. Holders are built
 * through create, which inflates item_feed_category without attaching it to the parent.
 */
package com.valbeto.features.newsfeed.categoires.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.adapter.BaseMessageViewHolder
import app.image2.ImageLoader
import app.image2.ImageOptions
import app.image2.DefaultImageSize as defaultLoadConfig
import app.image2.load
import app.ui.corner.RoundedCorner
import com.valbeto.features.newsfeed.R
import com.valbeto.libraries.newscommonmodels.models.FeedCategory
import app.util.DimensionUtils

internal class FeedCategoryViewHolder(
    view: View,
    private val glideImageLoader: ImageLoader,
    onItemClickListener: (position: Int) -> Unit
) : BaseMessageViewHolder<FeedCategory>(view) {

    private val ivImage: ImageView = view.findViewById(R.id.feed_cat_image_thumb)
    private val textTitle: TextView = view.findViewById(R.id.feed_text_title)
    /**
     * Built once per holder and reused on every bind; the corner radius is the round_corner_size
     * dimension, which getDimension gives in pixels, rounded to an Int.
     */
    private val imageOptions = ImageOptions(
        R.drawable.placeholder,
        0,
        null,
        listOf(
            RoundedCorner(
                DimensionUtils.roundToInt(view.context.resources.getDimension(R.dimen.round_corner_size))
            )
        ),
        defaultLoadConfig
    )

    init {
        // The position is read when the click happens, not at bind time, so it reflects moves made
        // since the row was bound.
        itemView.setOnClickListener { onItemClickListener(adapterPosition) }
    }

    override fun bind(data: FeedCategory) {
        glideImageLoader.load(
            ivImage,
            data.imageUrl,
            imageOptions
        )
        textTitle.text = data.displayName
    }

    companion object {
        fun create(
            parent: ViewGroup,
            glideImageLoader: ImageLoader,
            onItemClickListener: (position: Int) -> Unit
        ): FeedCategoryViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_feed_category, parent, false)
            return FeedCategoryViewHolder(
                view = view!!,
                glideImageLoader = glideImageLoader,
                onItemClickListener = onItemClickListener
            )
        }
    }
}
