/*
 * Renders one feed card holding a horizontally scrolling list of image stories and turns user
 * activity into AdapterMessage values sent through the message callback: card shown, See All
 * tapped, story tapped and scroll settled. Binding submits the card's story list to an inner
 * adapter. Once the list is committed, it restores that card's saved scroll position from a shared
 * map keyed by feed item id, or resets to the start. The map is only read here, and scroll state
 * leaves the holder inside CardScrolled.
 */
package com.valbeto.features.newsfeed.feed.ui.imagestory

import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder as BaseRecyclerViewHolder
import app.adapter.ItemSpacingDecoration
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.collection.LongSparseArray
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valbeto.features.newsfeed.databinding.ItemImageStoryGalleryFeedBinding
import com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.models.ImageStoryGalleryFeedItem
import app.util.DimensionUtils
import app.image2.ImageLoader

class ImageStoryGalleryViewHolder(
    private val binding: ItemImageStoryGalleryFeedBinding,
    defaultImageLoader: ImageLoader,
    messageCallback: AdapterMessageCallback,
    private val previousScrolledStateList: LongSparseArray<Parcelable?>,
) : BaseRecyclerViewHolder<Any>(binding.root, messageCallback) {

    /**
     * The layout is horizontal and not reversed, so position 0 sits at the start and
     * findLastVisibleItemPosition counts from there.
     */
    private val layoutManager = LinearLayoutManager(
        /* context = */
        itemView.context,
        /* orientation = */
        LinearLayoutManager.HORIZONTAL,
        /* reverseLayout = */
        false,
    )

    /**
     * Each story tap becomes ImageStoryItemClicked tagged with clickSource "Widget Card", and the
     * retry callback does nothing.
     */
    private val imageStoryItemAdapter = ImageStoryItemAdapter(
        /* glideImageLoader = */
        defaultImageLoader,
        /* onItemClickListener = */
        { position, item -> sendMessage(ImageStoryItemClicked(itemIndex = position, selectedStoryId = item.imgStoryId, clickSource = "Widget Card")) },
        /* retryCallback = */
        {},
    )

    init {
        binding.run {
            imageStoryRecyclerView.layoutManager = layoutManager
            // Adds spacing of 8 dp, converted to pixels, to the story list.
            imageStoryRecyclerView.addItemDecoration(
                ItemSpacingDecoration(DimensionUtils.dpToPx(8)),
            )
            imageStoryRecyclerView.adapter = imageStoryItemAdapter
            btnShowAllImage.setOnClickListener { sendMessage(ViewAllClicked("See All Button")) }
            imageStoryRecyclerView.addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        super.onScrollStateChanged(recyclerView, newState)

                        when (newState) {
                            // Only a settled scroll is reported; the last visible position is -1
                            // when nothing is laid out, and the state comes from
                            // onSaveInstanceState.
                            RecyclerView.SCROLL_STATE_IDLE -> {
                                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                                sendMessage(CardScrolled(lastVisibleItem = lastVisibleItemPosition, scrollState = layoutManager.onSaveInstanceState()))
                            }
                        }
                    }
                },
            )
        }
    }

    override fun attachedToWindow() {
        super.attachedToWindow()
        // This is sent on every attach callback, not once per bind.
        sendMessage(CardShown)
    }

    override fun bind(data: Any) {
        bind(data as ImageStoryGalleryFeedItem)
    }

    internal fun bind(data: ImageStoryGalleryFeedItem) {
        binding.run {
            // A null displayName leaves the header text as it was.
            data.data.widgetMeta.displayName?.let { this.textSectionHeader.text = it }
            // Restoration waits for submitList's commit callback so the layout manager works on
            // the new items; without the reset, a holder recycled for another card would keep the
            // previous card's offset. Because onRestoreInstanceState returns Unit, the elvis
            // branch runs only when no non-null state is stored for data.id, so a card that was
            // never scrolled starts at position 0 with offset 0.
            imageStoryItemAdapter.submitList(data.data.dalsaTix) {
                previousScrolledStateList[data.id]?.let { savedState ->
                    layoutManager.onRestoreInstanceState(savedState)
                } ?: layoutManager.scrollToPositionWithOffset(0, 0)
            }
        }
    }

    companion object {
        fun create(
            parent: ViewGroup,
            defaultImageLoader: ImageLoader,
            adapterMessageCallback: AdapterMessageCallback,
            previousScrolledStateList: LongSparseArray<Parcelable?>,
        ) = ImageStoryGalleryViewHolder(
            /* binding = */
            ItemImageStoryGalleryFeedBinding.inflate(
                /* inflater = */
                LayoutInflater.from(parent.context),
                /* parent = */
                parent,
                false,
            ),
            /* defaultImageLoader = */
            defaultImageLoader,
            /* messageCallback = */
            adapterMessageCallback,
            /* previousScrolledStateList = */
            previousScrolledStateList,
        )
    }

    /**
     * These are the messages sent to the callback, and each trigger uses a fixed clickSource
     * string: "See All Button" for the button and "Widget Card" for story taps.
     */
    object CardShown : AdapterMessage
    data class ViewAllClicked(val clickSource: String) : AdapterMessage
    data class ImageStoryItemClicked(
        val itemIndex: Int,
        val selectedStoryId: Long,
        val clickSource: String,
    ) : AdapterMessage

    /**
     * lastVisibleItem may be -1, and scrollState is what the layout manager saved when scrolling
     * went idle, the same kind of value the map holds for bind to restore.
     */
    data class CardScrolled(val lastVisibleItem: Int, val scrollState: Parcelable?) : AdapterMessage
}
