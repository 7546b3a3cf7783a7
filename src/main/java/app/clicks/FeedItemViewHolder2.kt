/*
 * Draws a full feed card: the title, lock label, category-or-date line, thumbnail or carousel
 * preview, video duration, podcast call to action, live blog block and live blink. Construction
 * builds the title formatter, image options and media binder once, and wires fixed click listeners
 * that route through ActionClickListener. bind draws every part from a NewsFeedParsedDataModel.
 * bindWith compares the payload's old model with the new one and redraws only the parts that
 * changed, except the video duration and menu listener, which it always refreshes. The
 * category-or-date TextView comes from a ViewStub inflated lazily and cached in
 * categoryOrDateView.
 */
package app.clicks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.ArraySet
import androidx.collection.arraySetOf
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.valbeto.libraries.newscommonmodels.detail.data.CarouselPreview
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.uicomponents.models.VideoUiComponent
import com.google.android.material.button.MaterialButton
import app.adapter.AdapterMessageCallback
import ui.binding.ListItemImgH1Binding as FeedItemViewHolder2Initializer
import app.uicomponents.R
import app.feed.components.LinkClickListener
import app.feed.components.MediaOptions
import app.feed.components.MovementState
import app.image2.ImageLoader
import app.image2.ImageOptions
import app.paragraph.createParagraphViewHolder
import app.screen3.EventType
import app.screen3.AdapterPayload
import app.time.RelativeTimeFormatter
import app.time.TimeFormatter
import app.ui.corner.CornerSize
import app.ui.corner.CornerSizeConstants
import app.ui.corner.RoundedCorner
import app.uicomponents.binding.MediaUiComponentBinder
import app.uicomponents.models.ComponentModel
import ui.binding.CardItemBinding

/**
 * imageLoader and linkClickHandler are kept here as well as passed up, because bindCarousel and
 * the per-bind category paragraph holder need them; blogTimeFormatter serves only the live blog
 * block.
 */
class FeedItemViewHolder2(
    @JvmField val binding: FeedItemViewHolder2Initializer,
    private val imageLoader: ImageLoader,
    private val blogTimeFormatter: TimeFormatter,
    private val linkClickHandler: LinkClickListener,
    liveUpdatesEnabled: Boolean,
    adapterMessageCallback: AdapterMessageCallback,
    relativeTimeFormatter: RelativeTimeFormatter,
) : FeedItemViewHolder(
    binding,
    adapterMessageCallback,
    imageLoader,
    liveUpdatesEnabled,
    relativeTimeFormatter,
) {
    /**
     * Null until getCategoryOrDateTextView first inflates the stub; after that it holds the date
     * or category TextView, which clickToHomeScreen also hands to its listener.
     */
    private var categoryOrDateView: TextView? = null
    /**
     * Replaces the base class's keys with the single NEWS_FEED_ITEM_CHANGED event.
     */
    override val supportedKeys: ArraySet<EventType>  = arraySetOf(EventType.NEWS_FEED_ITEM_CHANGED)
    private val headerLinkMode = MovementState.OFF
    /**
     * Built once around the title view, with the same OFF link mode that each category paragraph
     * holder gets later.
     */
    private val headerTextFormatter =
        (binding.root as ConstraintLayout).createParagraphViewHolder(
            binding.titleText as TextView,
            linkClickHandler,
            headerLinkMode,
        )

    /**
     * Reaches the thumbnail only through carouselBinder's MediaOptions; the size comes from the
     * base class's IMAGE_SIZE_FEED and thumbnailRadius from the base class too.
     */
    private val imageOptions = ImageOptions(
        placeholderResId = R.drawable.placeholder_16x9,
        transformations = listOf<CornerSize>(
            CornerSizeConstants.zero,
            RoundedCorner(thumbnailRadius),
        ),
        size = FeedItemViewHolder.IMAGE_SIZE_FEED,
    )

    /**
     * One binder serves the thumbnail both for the first header media and for a carousel preview's
     * media.
     */
    private val carouselBinder = MediaUiComponentBinder(
        binding.root as ConstraintLayout,
        binding.thumbnail as ImageView,
        null,
        null,
        MediaOptions(imageOptions, false),
    )

    /**
     * These listeners are set once and pass only this holder and a fixed kind, so they capture no
     * bound item. The menu listener, by contrast, is re-set in bind and bindWith because it
     * captures the current data.
     */
    init {
        (binding.ctaButton as MaterialButton).setOnClickListener {
            onCtaButtonClick()
        }
        (binding.thumbnail as ImageView).setOnClickListener {
            onThumbnailClick()
        }
        (binding.podcastCta as TextView).setOnClickListener {
            onPodcastCtaClick()
        }
    }

    companion object {
        /**
         * Extension on the parent ViewGroup; the receiver supplies layout params only
         * (attachToRoot false), and timeFormatter becomes blogTimeFormatter.
         */
        fun ViewGroup.asFeedItemViewHolder2(
            layoutInflater: LayoutInflater,
            imageLoader: ImageLoader,
            timeFormatter: TimeFormatter,
            linkClickHandler: LinkClickListener,
            liveUpdatesEnabled: Boolean,
            adapterMessageCallback: AdapterMessageCallback,
            relativeTimeFormatter: RelativeTimeFormatter,
        ): FeedItemViewHolder2 {
            return FeedItemViewHolder2(
                binding =
                FeedItemViewHolder2Initializer.inflate(
                    layoutInflater,
                    this,
                    false,
                ),
                imageLoader = imageLoader,
                blogTimeFormatter = timeFormatter,
                linkClickHandler = linkClickHandler,
                liveUpdatesEnabled = liveUpdatesEnabled,
                adapterMessageCallback = adapterMessageCallback,
                relativeTimeFormatter = relativeTimeFormatter,
            )
        }
    }

    /**
     * Hands the blink image to the base class every time the row is attached; unbind clears the
     * same view's animation.
     */
    override fun attachedToWindow() {
        applyLiveBlinkerAnimationOnAttachToWindow(binding.ivLiveBlink as ImageView)
    }

    override fun bind(data: Any) {
        // Throws ClassCastException for any other type, so only NewsFeedParsedDataModel items may
        // reach this holder.
        val parsedData = data as NewsFeedParsedDataModel
        updateHeaderTitle(
            title = parsedData.header.title,
            titleUIComponentVH = headerTextFormatter,
            slugText = parsedData.header.slug,
            tag = parsedData.header.tag,
            slugTextColor = parsedData.categoryColor,
            textview = binding.titleText as TextView,
        )
        updateArticleLockType(
            textview = binding.articleLockText as TextView,
            visible = parsedData.showFreeTag,
        )

        // Falls back to categoryName when the display name is null, empty or whitespace only: "  "
        // gives categoryName, while " Sport " is kept untrimmed.
        val categoryName =
            parsedData.categoryDisplayName?.takeIf { it.trim().isNotEmpty() }
                ?: parsedData.categoryName
        // Both getCategoryOrDateTextView calls return the same view: the first may inflate the
        // stub and the second hits the cache. A fresh paragraph holder is created around that view
        // on every bind, unlike headerTextFormatter.
        updateCategoryOrDate(
            textCategoryOrDate = getCategoryOrDateTextView(parsedData.shouldShowDate),
            categoryUIComponentVH = (binding.root as ConstraintLayout).createParagraphViewHolder(
                textView = getCategoryOrDateTextView(parsedData.shouldShowDate),
                linkClickListener = linkClickHandler,
                movementState = headerLinkMode,
            ),
            category = categoryName,
            isBullsEyeFeedItem = parsedData.shouldShowDate,
            publishedAt = parsedData.modifiedTime,
            tzOffset = parsedData.cacheFormattedModifiedTime,
        )
        // Null when the media list is null or empty, which makes bindCarousel hide the thumbnail
        // unless a carousel preview exists.
        val media = parsedData.header.media?.getOrNull(0)
        bindCarousel(
            itemViewImage = binding.thumbnail as ImageView,
            videoDurationIcon = binding.videoIcon as ImageView,
            carouselCountText = binding.carouselCountText as TextView,
            carouselMediaBinder = carouselBinder,
            media = media,
            containsVideo = parsedData.header.containsVideo,
            carouselPreview = parsedData.header.carouselPreview,
        )

        // Receives the whole media list, not only the first item.
        checkAndUpdateVideoDuration(
            binding.videoDurationText as TextView,
            parsedData.header.media,
            parsedData.header.containsVideo,
        )

        // A null podcast gives visible false and isPlaying false; a podcast counts as playing only
        // when highlight is exactly true.
        updatePodcastCta(
            podcastTextview = binding.podcastCta as TextView,
            categoryTextview = getCategoryOrDateTextView(parsedData.shouldShowDate),
            freeTagTextView = binding.articleLockText as TextView,
            visible = parsedData.podcast != null,
            isPlaying = parsedData.podcast?.highlight == true,
        )

        // The last argument shows the live blog block only when blog is non-null.
        bindLiveBlog(binding.liveBlog as CardItemBinding, parsedData.blog, blogTimeFormatter, parsedData.blog != null)

        // A null blog yields false, so the blink runs only for a blog whose isLive is true.
        applyLiveBlinkAnimation(binding.ivLiveBlink as ImageView, parsedData.blog?.isLive == true)

        (binding.menuButton as ImageView).setOnClickListener(MenuOptionClickListener(this, parsedData, 0))
    }

    override fun bindWith(
        data: Any,
        payloads: List<AdapterPayload>,
        index: Int,
    ) {
        // Nothing at all updates unless the first payload is a NewsFeedItemChangedPayload with
        // oldData. The title redraw follows the same title, slug and tag-text rule as the headline
        // holder.
        val parsedData = data as NewsFeedParsedDataModel
        (payloads.getOrNull(0) as? NewsFeedItemChangedPayload)?.let { payload ->
            payload.oldData?.let { oldParsedData ->
                if (oldParsedData.header.title != parsedData.header.title ||
                    parsedData.header.slug != oldParsedData.header.slug ||
                    parsedData.header.tag?.text != oldParsedData.header.tag?.text
                ) {
                    updateHeaderTitle(
                        title = parsedData.header.title,
                        titleUIComponentVH = headerTextFormatter,
                        slugText = parsedData.header.slug,
                        tag = parsedData.header.tag,
                        slugTextColor = parsedData.categoryColor,
                        textview = binding.titleText as TextView,
                    )
                }

                // The trigger is a change in articleLockType, but the visibility drawn comes from
                // showFreeTag.
                if (oldParsedData.articleLockType != parsedData.articleLockType) {
                    updateArticleLockType(
                        textview = binding.articleLockText as TextView,
                        visible = parsedData.showFreeTag,
                    )
                }

                (binding.menuButton as ImageView).setOnClickListener(MenuOptionClickListener(this, parsedData, 1))

                // The menu listener just above is replaced on every payload, with 1 where bind
                // passes 0. Both names use bind's blank-display-name fallback, so only the
                // effective names are compared.
                val oldCategoryName =
                    oldParsedData.categoryDisplayName?.takeIf { it.trim().isNotEmpty() }
                        ?: oldParsedData.categoryName
                val newCategoryName =
                    parsedData.categoryDisplayName?.takeIf { it.trim().isNotEmpty() }
                        ?: parsedData.categoryName
                val oldShouldShowDate = oldParsedData.shouldShowDate
                val newShouldShowDate = parsedData.shouldShowDate
                val oldFormattedTime = oldParsedData.cacheFormattedModifiedTime
                val newFormattedTime = parsedData.cacheFormattedModifiedTime

                // Time changes count only while the date is shown: with newShouldShowDate true,
                // "5m" to "6m" redraws, and with it false the same change is ignored. A flip of
                // shouldShowDate also redraws, yet getCategoryOrDateTextView returns the already
                // inflated view.
                if ((oldCategoryName != newCategoryName) ||
                    (oldShouldShowDate != newShouldShowDate) ||
                    (newShouldShowDate && oldFormattedTime != newFormattedTime)
                ) {
                    updateCategoryOrDate(
                        textCategoryOrDate = getCategoryOrDateTextView(newShouldShowDate),
                        categoryUIComponentVH =
                        (binding.root as ConstraintLayout).createParagraphViewHolder(
                            textView = getCategoryOrDateTextView(newShouldShowDate),
                            linkClickListener = linkClickHandler,
                            movementState = headerLinkMode,
                        ),
                        category = newCategoryName,
                        isBullsEyeFeedItem = newShouldShowDate,
                        publishedAt = parsedData.modifiedTime,
                        tzOffset = newFormattedTime,
                    )
                }
                val oldMedia = oldParsedData.header.media?.getOrNull(0)
                val newMedia = parsedData.header.media?.getOrNull(0)
                val oldCarouselPreview = oldParsedData.header.carouselPreview
                val newCarouselPreview = parsedData.header.carouselPreview
                // Only the first media item and the preview are compared, so a change further down
                // the list does not rebind the thumbnail.
                if (oldMedia != newMedia || oldCarouselPreview != newCarouselPreview) {
                    bindCarousel(
                        itemViewImage = binding.thumbnail as ImageView,
                        videoDurationIcon = binding.videoIcon as ImageView,
                        carouselCountText = binding.carouselCountText as TextView,
                        carouselMediaBinder = carouselBinder,
                        media = newMedia,
                        containsVideo = parsedData.header.containsVideo,
                        carouselPreview = newCarouselPreview,
                    )
                }

                // Runs on every payload, whatever changed.
                checkAndUpdateVideoDuration(
                    binding.videoDurationText as TextView,
                    parsedData.header.media,
                    parsedData.header.containsVideo,
                )

                // The whole podcast object is compared, so a highlight change alone refreshes the
                // playing state.
                if (oldParsedData.podcast != parsedData.podcast) {
                    updatePodcastCta(
                        podcastTextview = binding.podcastCta as TextView,
                        categoryTextview = getCategoryOrDateTextView(parsedData.shouldShowDate),
                        freeTagTextView = binding.articleLockText as TextView,
                        visible = parsedData.podcast != null,
                        isPlaying = parsedData.podcast?.highlight == true,
                    )
                }

                // The blink is recomputed only here, since isLive belongs to the blog object.
                if (oldParsedData.blog != parsedData.blog) {
                    bindLiveBlog(
                        binding.liveBlog as CardItemBinding,
                        parsedData.blog,
                        blogTimeFormatter,
                        parsedData.blog != null,
                    )

                    applyLiveBlinkAnimation(binding.ivLiveBlink as ImageView, parsedData.blog?.isLive == true)
                }
            }
        }
    }

    /**
     * A carousel preview wins over the header media. With a preview, its own media is bound and
     * its count shown; without one, the header media is bound, or the thumbnail is hidden when
     * there is none. The video icon always checks the header media passed in, even in the preview
     * branch.
     */
    private fun bindCarousel(
        itemViewImage: ImageView,
        videoDurationIcon: ImageView,
        carouselCountText: TextView,
        carouselMediaBinder: MediaUiComponentBinder,
        media: ComponentModel?,
        containsVideo: Boolean,
        carouselPreview: CarouselPreview?,
    ) {
        carouselPreview?.let {
            // The position is always 1: a count of 5 gives "1/5", and a count of 0 hides the text.
            carouselCountText.text = "1/${carouselPreview.count}"
            carouselCountText.isVisible = carouselPreview.count > 0
            itemViewImage.isVisible = true
            videoDurationIcon.isVisible = containsVideo || media is VideoUiComponent
            carouselMediaBinder.bind(carouselPreview.media)
        }
        // Runs only when carouselPreview is null, so exactly one of the two blocks executes on
        // each call.
        carouselPreview ?: run {
            carouselCountText.isGone = true
            media?.let {
                itemViewImage.isVisible = true
                videoDurationIcon.isVisible = containsVideo || it is VideoUiComponent
                carouselMediaBinder.bind(it)
            }
            ?: run {
                // With neither preview nor media, the thumbnail and video icon are hidden and
                // imageLoader.cancel is called on the thumbnail view.
                itemViewImage.isGone = true
                videoDurationIcon.isGone = true
                imageLoader.cancel(itemViewImage)
            }
        }
    }

    /**
     * Returns the cached view when present. Otherwise it sets the stub's layout, inflates it and
     * caches the TextView found inside; after inflating, the stub is no longer in the hierarchy,
     * so the cache is the only way back to the view.
     */
    private fun getCategoryOrDateTextView(shouldShowDate: Boolean): TextView {
        categoryOrDateView?.let {
            return it
        } ?: run {
            // The stub inflates only once; the first call decides between date and category layout.
            val stub = binding.categoryOrDateStub as ViewStub
            if (shouldShowDate) {
                // ViewStub reads layoutResource at inflate time, so it must be set first; it is
                // assigned only when it differs from the needed layout.
                if (stub.layoutResource != app.uicomponents.R.layout.viewstub_category_date) {
                    stub.layoutResource = app.uicomponents.R.layout.viewstub_category_date
                }
                // The date variant is looked up by time_stamp and, unlike the category one, gets
                // no click listener.
                val view = stub.inflate()
                val dateViewTv = view.findViewById<TextView>(app.uicomponents.R.id.time_stamp)
                categoryOrDateView = dateViewTv
                return dateViewTv
            } else {
                if (stub.layoutResource != app.uicomponents.R.layout.viewstub_category) {
                    stub.layoutResource = app.uicomponents.R.layout.viewstub_category
                }
                val view: View = stub.inflate()
                val categoryTv = view.findViewById<TextView>(app.uicomponents.R.id.category)
                categoryOrDateView = categoryTv
                // Only the category variant is tappable, sending kind 3 through clickToHomeScreen.
                categoryOrDateView?.setOnClickListener {
                    clickToHomeScreen()
                }
                return categoryTv!!
            }
        }
    }

    // The taps of the card's views; ActionClickListener's kind picks the message: 0 share, 1 media
    // preview after the play-icon bounce, 2 the podcast call to action, else the category.
    private fun onCtaButtonClick() = ActionClickListener(this, 0).onClick(binding.ctaButton)

    private fun onThumbnailClick() = ActionClickListener(this, 1).onClick(binding.thumbnail)

    private fun onPodcastCtaClick() = ActionClickListener(this, 2).onClick(binding.podcastCta)

    private fun clickToHomeScreen() = ActionClickListener(this, 3).onClick(categoryOrDateView)

    /**
     * Clears the blink image's animation; attachedToWindow applies it again when the row returns.
     */
    override fun unbind() {
        clearAnimation(binding.ivLiveBlink as ImageView)
    }
}
