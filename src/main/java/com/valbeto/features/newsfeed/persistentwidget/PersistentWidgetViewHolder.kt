package com.valbeto.features.newsfeed.persistentwidget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import app.image2.ImageOptions
import app.image2.load
import app.ui.corner.CornerSizeConstants
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.databinding.LayoutPersistentWidgetBinding
import com.valbeto.libraries.newscommonmodels.models.PersistentWidgetRing

/**
 * One ring of the persistent widget strip: its round image and name, the coloured ring while it
 * is unopened, its tag, and a pulsing placeholder until the strip is settled. A click reports the
 * holder's position; the adapter looks the ring up.
 */
class PersistentWidgetViewHolder(
    private val binding: LayoutPersistentWidgetBinding,
    private val imageLoader: ImageLoader,
    private val isPaidUser: Boolean,
    private val onRingClicked: (Int) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    private val imageOptions = ImageOptions(
        placeholderResId = R.drawable.ic_placeholder,
        corners = listOf(CornerSizeConstants.full),
    )

    init {
        binding.root.setOnClickListener { onWidgetClicked(this, it) }
    }

    fun bind(ring: PersistentWidgetRing) {
        binding.shimmerCircleView.stopShimmer()
        binding.shimmerCircleView.isVisible = false
        binding.ringTextView.text = ring.displayName ?: ring.nameEn
        imageLoader.load(binding.ringImageView, ring.imageUrl, imageOptions)
        // An opened ring loses its coloured outline.
        binding.gradientColorCircle.isVisible = !ring.isClicked
        val tag = ring.tag
        binding.newTagTextView.isVisible = tag != null
        binding.newTagTextView.text = tag?.name
    }

    fun startShimmerAnimation() {
        binding.shimmerCircleView.isVisible = true
        binding.shimmerCircleView.startShimmer()
    }

    companion object {
        fun create(
            parent: ViewGroup,
            imageLoader: ImageLoader,
            isPaidUser: Boolean,
            onRingClicked: (Int) -> Unit,
        ) = PersistentWidgetViewHolder(
            LayoutPersistentWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            imageLoader,
            isPaidUser,
            onRingClicked,
        )

        fun onWidgetClicked(holder: PersistentWidgetViewHolder, v: View) {
            holder.onRingClicked(holder.bindingAdapterPosition)
        }
    }
}
