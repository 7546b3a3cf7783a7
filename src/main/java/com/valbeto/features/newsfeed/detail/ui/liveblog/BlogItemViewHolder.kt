/*
 * Binds one live-blog update: time and date, title, a timeline line whose top margin marks the
 * first update, a live or not-live tint on the bullet and time, an optional accent background, and
 * a nested list of the update's components. The nested MyComponentAdapter is created on the first
 * bind after construction or after unbind. Unbind detaches and drops it, so each bind cycle after
 * an unbind starts with a fresh adapter. Colors and color filters are resolved once per holder and
 * reused across binds. The share icon reports the holder's adapter position at click time to
 * blogShareClickListener.
 */
package com.valbeto.features.newsfeed.detail.ui.liveblog

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.time.TimeFormatter
import app.uicomponents.models.ComponentModel
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.databinding.ItemBlogContainerBinding
import com.valbeto.features.newsfeed.detail.ui.BlogUIComponentSpaceItemDecorator
import com.valbeto.features.newsfeed.detail.ui.DataItem
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import app.util.DimensionUtils
import web.bridge.WebAppBridge as AndroidWebInterface

class BlogItemViewHolder(
    private val binding: ItemBlogContainerBinding,
    adapterMessageCallback: AdapterMessageCallback,
    private val mediaShareClickListener: (position: Int, componentModel: ComponentModel) -> Unit,
    private val mediaClickListener: (position: Int, componentModel: ComponentModel) -> Unit,
    private val retryCallback: () -> Unit,
    private val linkClickHandler: (HyperlinkMarkup) -> Unit,
    private val iAndroidWebInterface: AndroidWebInterface,
    private val feedBlogRelativeTimeFormatter: TimeFormatter,
    private val blogShareClickListener: (Int) -> Unit,
    private val extraInfoBundle: Bundle
) : BaseMessageViewHolder<Any?>(binding.root, adapterMessageCallback) {
    /**
     * This is null between unbind and the next bind, and bind recreates it when it finds null.
     */
    private var componentAdapter: MyComponentAdapter? = null
    private val accentColor = ContextCompat.getColor(binding.root.context, R.color.liveBlogAccentColor)
    private val liveTintColor = ContextCompat.getColor(binding.root.context, R.color.liveBlogLiveTintColor)
    /**
     * SRC_ATOP paints the tint only over the bullet's non-transparent pixels, so the bullet keeps
     * its shape.
     */
    private val liveTintColorFilter = PorterDuffColorFilter(liveTintColor, PorterDuff.Mode.SRC_ATOP)
    private val notLiveTintColor = ContextCompat.getColor(binding.root.context, R.color.liveBlogNotLiveTintColor)
    private val notLiveTintColorFilter = PorterDuffColorFilter(notLiveTintColor, PorterDuff.Mode.SRC_ATOP)
    /**
     * 0 as an ARGB color int is fully transparent. It clears an accent background that a recycled
     * holder may still show from a previous item.
     */
    private var transparentColor = 0

    init {
        binding.rvBlogTemplate.apply {
            layoutManager = LinearLayoutManager(itemView.context).apply {
                // With the cache off, the layout manager measures children again on each layout
                // instead of reusing earlier sizes, so components get fresh heights after new
                // lists are submitted.
                isMeasurementCacheEnabled = false
            }
            addItemDecoration(
                BlogUIComponentSpaceItemDecorator(
                    DimensionUtils.dpToPx(12), 0
                )
            )
        }
        binding.ivShare.setOnClickListener {
            // The position is read when the click happens. It can be RecyclerView.NO_POSITION (-1)
            // while the holder is not bound, and it is passed through without a check.
            blogShareClickListener(bindingAdapterPosition)
        }
    }

    override fun bind(data: Any?) {
        bind(data as DataItem.BlogComponent)
    }

    override fun unbind() {
        // The RecyclerView's adapter is cleared before the reference is dropped, which detaches
        // the nested holders from this view. The next bind then builds a new adapter.
        binding.rvBlogTemplate.adapter = null
        componentAdapter = null
        super.unbind()
    }

    fun bind(data: DataItem.BlogComponent) {

        val relativeFormattedTime = data.blogUiData.relativeFormattedTime
        // Both text fields are written in every case, empty strings included, so a recycled holder
        // never shows the previous item's time or date.
        if (relativeFormattedTime != null) {
            binding.textViewTime.text = relativeFormattedTime.time
            binding.textViewDate.text = relativeFormattedTime.date ?: ""
        } else {
            binding.textViewTime.text = ""
            binding.textViewDate.text = ""
        }
        binding.textViewTitle.text = data.blogUiData.blogItem.title

        val layoutParams = binding.ivLine.layoutParams as ConstraintLayout.LayoutParams
        // 20dp is scaled by the display density, for example 20 × 2.0 = 40px at density 2.0.
        // Updates that are not first get 0, so a recycled holder does not keep that gap.
        if (data.blogUiData.isFirstBlogUpdate) {
            val displayMetrics: DisplayMetrics = binding.root.resources.displayMetrics
            layoutParams.topMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                20f,
                displayMetrics
            ).toInt()
        } else {
            layoutParams.topMargin = 0
        }

        // Both the bullet filter and the time color are set on each branch, so a recycled holder
        // cannot mix a live bullet with a not-live time color.
        if (data.blogUiData.isLive) {
            binding.ivBullet.colorFilter = liveTintColorFilter
            binding.textViewTime.setTextColor(liveTintColor)
        } else {
            binding.ivBullet.colorFilter = notLiveTintColorFilter
            binding.textViewTime.setTextColor(notLiveTintColor)
        }

        // Only the first bind after construction or unbind creates and attaches an adapter. Later
        // binds reuse it and only submit the new list.
        if (componentAdapter == null) {
            componentAdapter = MyComponentAdapter(
                mediaShareClickListener,
                mediaClickListener,
                retryCallback,
                linkClickHandler,
                iAndroidWebInterface,
                extraInfoBundle
            )
            binding.rvBlogTemplate.adapter = componentAdapter
        }
        componentAdapter?.submitList(data.blogUiData.uiComponents)
        // The accent flag comes from the blog item itself, and every other item resets the
        // background to transparent.
        if (data.blogUiData.blogItem.accent) {
            binding.blogContainer.setBackgroundColor(accentColor)
        } else {
            binding.blogContainer.setBackgroundColor(transparentColor)
        }
    }

    companion object {
        fun from(
            parent: ViewGroup,
            adapterMessageCallback: AdapterMessageCallback,
            mediaShareClickListener: (position: Int, componentModel: ComponentModel) -> Unit,
            mediaClickListener: (position: Int, componentModel: ComponentModel) -> Unit,
            retryCallback: () -> Unit,
            linkClickHandler: (HyperlinkMarkup) -> Unit,
            iAndroidWebInterface: AndroidWebInterface,
            feedBlogRelativeTimeFormatter: TimeFormatter,
            blogShareClickListener: (Int) -> Unit,
            extraInfoBundle: Bundle
        ): BlogItemViewHolder {
            val binding = ItemBlogContainerBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return BlogItemViewHolder(
                binding,
                adapterMessageCallback,
                mediaShareClickListener,
                mediaClickListener,
                retryCallback,
                linkClickHandler,
                iAndroidWebInterface,
                feedBlogRelativeTimeFormatter,
                blogShareClickListener,
                extraInfoBundle
            )
        }
    }
}
