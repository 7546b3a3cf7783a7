/*
 * Shows a news story whose main content is a large image: the first template media becomes the
 * thumbnail, with a play icon and a video-duration label. Drawing is delegated to helpers
 * inherited from FeedItemViewHolder and to a MediaUiComponentBinder built once per holder. A full
 * bind always redraws the media and the duration. A partial bindWith acts only on an item-changed
 * payload that carries the old data, and it redraws the media only if the first template media
 * differs. Tapping the play icon plays a bounce animation and sends MediaPreviewClicked.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.arraySetOf
import com.valbeto.features.newsfeed.R as AppResource
import com.valbeto.features.newsfeed.databinding.ItemImageFocusedNewsFeedBinding
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import app.adapter.AdapterMessageCallback
import app.clicks.FeedItemViewHolder
import app.clicks.MediaPreviewClicked
import app.clicks.NewsFeedItemChangedPayload
import app.image2.ImageLoader
import app.image2.ImageOptions
import app.screen3.AdapterPayload
import app.screen3.EventType
import app.time.RelativeTimeFormatter
import app.feed.components.MediaOptions
import app.uicomponents.binding.MediaUiComponentBinder
import app.ui.corner.CornerSizeConstants

class StoryImageFocusedItemViewHolder(
    private val binding: ItemImageFocusedNewsFeedBinding,
    glideImageLoader: ImageLoader,
    adapterMessageCallback: AdapterMessageCallback,
    private val newsVideoIconPositionFlag: Boolean,
    relativeTimeFormatter: RelativeTimeFormatter,
) : FeedItemViewHolder(
        binding,
        adapterMessageCallback,
        glideImageLoader,
        newsVideoIconPositionFlag,
        relativeTimeFormatter,
    ) {
    /**
     * Only NEWS_FEED_ITEM_CHANGED is listed, and that is the only payload type bindWith responds
     * to.
     */
    override val supportedKeys: Set<EventType> =
        arraySetOf(EventType.NEWS_FEED_ITEM_CHANGED)

    /**
     * Square corners and the big-image feed size are shared by every bind through the binder
     * below.
     */
    private val imageOptions = ImageOptions(
        placeholderResId = AppResource.drawable.feed_item_image_placeholder,
        transformations = listOf(CornerSizeConstants.zero),
        imageSize = BaseNewsFeedFragment.IMAGE_SIZE_BIG_IMAGE_FEED,
    )

    /**
     * No text or share views are given, so the binder handles only the thumbnail.
     * autoUpdateImageSize lets it adjust the requested size.
     */
    private val mediaUiComponentDelegateVH = MediaUiComponentBinder(
        itemView = binding.root,
        imageView = binding.imageThumbnail,
        textView = null,
        shareTextView = null,
        mediaOptions = MediaOptions(
            imageOptions = imageOptions,
            autoUpdateImageSize = true,
        ),
    )

    init {
        binding.imagePlayIcon.setOnClickListener {
            onPlayIconClicked(it)
        }
    }

    override fun bind(data: Any) {
        // Callers must pass a NewsFeedParsedDataModel; any other type fails the cast.
        this.bind(data as NewsFeedParsedDataModel)
    }

    override fun bindWith(data: Any, payloads: List<AdapterPayload>, position: Int) {
        this.bindWith(data as NewsFeedParsedDataModel, payloads, position)
    }

    fun bind(data: NewsFeedParsedDataModel) {
        // An empty templateMedia list gives null here, and that null is passed on to
        // updateMediaComponent.
        val mediaModel = data.header.templateMedia.getOrNull(0)
        updateMediaComponent(
            binding.imageThumbnail,
            binding.imagePlayIcon,
            mediaUiComponentDelegateVH,
            mediaModel,
            data.header.containsVideo,
        )

        // Video Duration
        checkAndUpdateVideoDuration(
            binding.textVideoDuration,
            data.header.media,
            data.header.containsVideo,
        )
    }

    fun bindWith(
        data: NewsFeedParsedDataModel,
        payloads: List<AdapterPayload>,
        position: Int,
    ) {
        // Only the first payload is examined. If it is not an item-changed payload, the method
        // returns with nothing updated, not even the duration.
        val payload = payloads.getOrNull(0) as? NewsFeedItemChangedPayload ?: return

        // With no old data there is nothing to compare against, so the holder is left as it is.
        val oldModel = payload.oldData ?: return
        val oldTempData = oldModel.header.templateMedia.getOrNull(0)

        val newTempData = data.header.templateMedia.getOrNull(0)

        // Compared with equals. If both lists are empty, both sides are null and count as equal,
        // so the image is not reloaded.
        if (oldTempData != newTempData) {
            updateMediaComponent(
                binding.imageThumbnail,
                binding.imagePlayIcon,
                mediaUiComponentDelegateVH,
                newTempData,
                data.header.containsVideo,
            )
        }

        // Video Duration
        checkAndUpdateVideoDuration(
            binding.textVideoDuration,
            data.header.media,
            data.header.containsVideo,
        )
    }

    private fun onPlayIconClicked(playIcon: View) {
        // tapPlayBounceAnimation comes from the base class. The message is sent right away,
        // without waiting for the animation to end.
        playIcon.startAnimation(tapPlayBounceAnimation)
        sendMessage(
            MediaPreviewClicked(),
        )
    }

    companion object {
        fun create(
            parent: ViewGroup,
            glideImageLoader: ImageLoader,
            adapterMessageCallback: AdapterMessageCallback,
            newsVideoIconPositionFlag: Boolean,
            relativeTimeFormatter: RelativeTimeFormatter,
        ): StoryImageFocusedItemViewHolder {
            val view = ItemImageFocusedNewsFeedBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return StoryImageFocusedItemViewHolder(
                view,
                glideImageLoader,
                adapterMessageCallback,
                newsVideoIconPositionFlag,
                relativeTimeFormatter,
            )
        }
    }
}
