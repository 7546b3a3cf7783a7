/*
 * Binds a news-feed story (title, free tag, category or date label, subhead, big image or carousel
 * preview, video duration, podcast button and live-blog block) into an inflated item layout,
 * mostly through drawing helpers inherited from FeedItemViewHolder. A full bind draws every part
 * from the model. An incremental bindWith takes the previous model from a
 * NewsFeedItemChangedPayload and redraws only the parts whose fields differ. Clicks become adapter
 * messages sent through sendMessage, or open the option menu. The category/date label is inflated
 * lazily from a ViewStub on first use and then cached for the life of the holder.
 */
package com.valbeto.features.newsfeed.feed.ui

import app.adapter.AdapterMessageCallback
import app.screen3.AdapterPayload
import app.screen3.EventType
import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.arraySetOf
import androidx.core.view.isVisible
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.databinding.ItemBigImageSubheadNewsFeedBinding
import com.valbeto.libraries.newscommonmodels.detail.data.CarouselPreview
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import app.paragraph.createParagraphViewHolder as createTextComponentViewHolder
import app.uicomponents.models.ComponentModel
import app.feed.components.LinkClickListener
import app.feed.components.MediaOptions
import app.feed.components.MovementState
import app.feed.components.ParagraphViewHolder
import app.clicks.BackClicked
import app.clicks.DismissClicked
import app.clicks.FeedItemViewHolder
import app.clicks.MediaPreviewClicked
import app.clicks.NewsFeedItemChangedPayload
import app.clicks.ShareClicked
import app.ui.corner.RoundedCorner
import app.ui.corner.CornerSizeConstants.zero as ZeroCornerSize
import app.image2.ImageLoader
import app.image2.ImageOptions
import app.time.RelativeTimeFormatter
import app.time.TimeFormatter
import app.uicomponents.binding.ListUiComponentBinder
import app.uicomponents.binding.MediaUiComponentBinder

/**
 * isAccountIdRevampEnabled reaches the base class only as its videoIconPositionFlag;
 * subheadEnabled is kept here and passed to every bindSubHead call.
 */
class StoryBigImageSubheadItemViewHolder(
    private val binding: ItemBigImageSubheadNewsFeedBinding,
    private val subheadEnabled: Boolean,
    glideImageLoader: ImageLoader,
    private val feedBlogRelativeTimeFormatter: TimeFormatter,
    private val linkClickHandler: LinkClickListener,
    adapterMessageCallback: AdapterMessageCallback,
    isAccountIdRevampEnabled: Boolean,
    relativeTimeFormatter: RelativeTimeFormatter,
) : FeedItemViewHolder(
    binding = binding,
    adapterMessageCallback = adapterMessageCallback,
    glideImageLoader = glideImageLoader,
    videoIconPositionFlag = isAccountIdRevampEnabled,
    relativeTimeFormatter = relativeTimeFormatter,
) {

    companion object {
        fun create(
            parent: ViewGroup,
            subheadEnabled: Boolean,
            glideImageLoader: ImageLoader,
            feedBlogRelativeTimeFormatter: TimeFormatter,
            linkClickHandler: LinkClickListener,
            adapterMessageCallback: AdapterMessageCallback,
            isAccountIdRevampEnabled: Boolean,
            relativeTimeFormatter: RelativeTimeFormatter,
        ): StoryBigImageSubheadItemViewHolder {
            // Inflates against the parent so layout params are resolved, but with attachToRoot
            // false, so the view is not added to the parent here.
            val binding: ItemBigImageSubheadNewsFeedBinding = ItemBigImageSubheadNewsFeedBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return StoryBigImageSubheadItemViewHolder(
                binding = binding,
                subheadEnabled = subheadEnabled,
                glideImageLoader = glideImageLoader,
                feedBlogRelativeTimeFormatter = feedBlogRelativeTimeFormatter,
                linkClickHandler = linkClickHandler,
                adapterMessageCallback = adapterMessageCallback,
                isAccountIdRevampEnabled = isAccountIdRevampEnabled,
                relativeTimeFormatter = relativeTimeFormatter
            )
        }
    }

    /**
     * Only NEWS_FEED_ITEM_CHANGED is declared, which is the event whose payload bindWith reads.
     */
    override val supportedKeys: Set<EventType> = arraySetOf(
        EventType.NEWS_FEED_ITEM_CHANGED
    )

    /**
     * The title, subhead and category text holders all share this OFF state.
     */
    private val movementMethodState = MovementState.OFF
    /**
     * Both option fields must stay declared above the media binders below, since Kotlin
     * initialises properties in order and the binders read them during construction.
     */
    private val imageOptions = createImageOptions()
    private val carouselPreviewImageOptions = createCarouselPreviewImageOptions()
    /**
     * Built once and reused on every bind; the category holder, by contrast, is rebuilt on each
     * call to getCategoryUIComponentVH.
     */
    private val titleUIComponentVH = createTextComponentViewHolder(
        binding.root,
        binding.textTitle,
        linkClickHandler,
        movementMethodState
    )
    private val bulletUIComponentVH = ListUiComponentBinder(
        binding.root,
        binding.bulletTextView,
        linkClickHandler,
        movementMethodState
    )
    /**
     * Draws the first media component into the thumbnail view with the rounded imageOptions.
     */
    private val mediaUiComponentDelegateVH = MediaUiComponentBinder(
        binding.root,
        binding.imageThumbnail,
        null,
        null,
        MediaOptions(imageOptions, false)
    )

    /**
     * Draws the carousel preview into its own image view, using options without the corner list.
     */
    private val carouselPreviewMediaUiComponentDelegateVH = MediaUiComponentBinder(
        binding.root,
        binding.imageCarouselPreview,
        null,
        null,
        MediaOptions(carouselPreviewImageOptions, false)
    )

    private fun createCarouselPreviewImageOptions() = ImageOptions(
        placeholderResId = R.color.color_place_holder,
        size = BaseNewsFeedFragment.IMAGE_SIZE_BIG_IMAGE_FEED,
    )

    /**
     * Passes two corner values, a zero size and a rounded corner of the inherited thumbnailRadius,
     * while keeping the same placeholder and big-image size as the carousel options.
     */
    private fun createImageOptions() = ImageOptions(
        placeholderResId = R.color.color_place_holder,
        size = BaseNewsFeedFragment.IMAGE_SIZE_BIG_IMAGE_FEED,
        corners = listOf(
            ZeroCornerSize,
            RoundedCorner(thumbnailRadius)
        ),
    )

    /**
     * These three listeners depend on no bound data, so they are set once here; the option-menu
     * listener is reset in every bind because it captures the current model.
     */
    init {
        binding.btnShare.setOnClickListener {
            onShareClick(it)
        }
        binding.imagePlayIcon.setOnClickListener {
            onPlayIconClick(it)
        }

        binding.textPlayPodcast.setOnClickListener {
            onPodcastClick(it)
        }
    }

    /**
     * Holds the label inflated from categoryOrDateViewStub; it stays null until the first bind and
     * is never cleared, since a ViewStub can be inflated only once.
     */
    private var categoryTextView: TextView? = null

    /**
     * Resets visibility before delegating: carousel index and carousel preview hidden, thumbnail
     * and duration anchor shown. updateMediaComponent then receives both the media model and the
     * preview. Only the full bind uses this reset; bindWith calls updateMediaComponent directly.
     */
    private fun checkAndUpdateMediaComponent(
        containsVideo: Boolean,
        componentModel: ComponentModel?,
        preview: CarouselPreview?
    ) {
        binding.carouselIndex.isVisible = false
        binding.imageThumbnail.isVisible = true
        binding.imageCarouselPreview.isVisible = false
        binding.anchorViewVideoDurationForImage.isVisible = true
        updateMediaComponent(
            imageThumbnail = binding.imageThumbnail,
            imagePlayIcon = binding.imagePlayIcon,
            mediaUiComponentDelegateVH = mediaUiComponentDelegateVH,
            mediaUiComponent = componentModel,
            videoIconPositionFlag = containsVideo,
            carouselPreview = preview,
            textViewCarouselIndex = binding.carouselIndex,
            imageCarouselPreview = binding.imageCarouselPreview,
            carouselMediaUiComponentDelegateVH = carouselPreviewMediaUiComponentDelegateVH,
        )
    }

    /**
     * Returns the cached label when one exists, so the flag takes effect only on the first call.
     */
    private fun getCategoryOrDateTextView(shouldShowDate: Boolean): TextView {
        return categoryTextView ?: inflateCategory(shouldShowDate = shouldShowDate)
    }

    /**
     * Creates a fresh paragraph holder around the current label on every call, with the same link
     * handler and movement state as the title.
     */
    private fun getCategoryUIComponentVH(shouldShowDate: Boolean): ParagraphViewHolder {
        val categoryOrDateTextView = getCategoryOrDateTextView(shouldShowDate)
        return createTextComponentViewHolder(
            binding.root,
            categoryOrDateTextView,
            linkClickHandler,
            movementMethodState
        )
    }

    /**
     * The first inflation picks the layout. When shouldShowDate is true the live layout is used
     * and its textView_Id view is kept, with no click listener. Otherwise the plain category
     * layout is used, and its categoryTextView is kept with a listener that sends DismissClicked.
     * The result is stored in categoryTextView, so later calls return it whatever the flag. For
     * example, a first bind with shouldShowDate false and a later one with true keep the category
     * layout.
     */
    private fun inflateCategory(shouldShowDate: Boolean): TextView {
        if (shouldShowDate) return categoryTextView ?: binding
            .categoryOrDateViewStub.run {
                // The layout resource is set only when it differs, before inflate() replaces the
                // stub.
                if (this.layoutResource != R.layout.category_name_live_text_view) {
                    this.layoutResource = R.layout.category_name_live_text_view
                }
                return@run inflate().findViewById<TextView>(R.id.textView_Id)
            }.also {
                categoryTextView = it
            }

        return categoryTextView ?: binding.categoryOrDateViewStub.run {
            if (this.layoutResource != R.layout.category_name_text_view) {
                this.layoutResource = R.layout.category_name_text_view
            }
            return@run inflate().findViewById<TextView>(R.id.categoryTextView).apply {
                setOnClickListener {
                    onCategoryClick(it)
                }
            }
        }.also {
            categoryTextView = it
        }
    }

    /**
     * Restarts the live-dot blink whenever the row returns to the window, since unbind clears it.
     */
    override fun attachedToWindow() {
        super.attachedToWindow()
        applyLiveBlinkerAnimationOnAttachToWindow(binding.ivLiveBlink)
    }

    override fun detachedFromWindow() {
        super.detachedFromWindow()
    }

    /**
     * Stops the live-dot animation on the recycled row.
     */
    override fun unbind() {
        clearAnimation(binding.ivLiveBlink)
    }

    /**
     * Converts 16sp to pixels and truncates the result. For example, with a scaled density of 2.5
     * the value is 40f, giving 40.
     */
    override fun getTagFontSize(context: Context): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            16f,
            context.resources.displayMetrics,
        ).toInt()
    }

    /**
     * Full bind that redraws every part unconditionally, in this order, from a
     * NewsFeedParsedDataModel; any other item type fails the cast.
     */
    override fun bind(item: Any) { val data = item as NewsFeedParsedDataModel
        val title = data.header.title
        updateHeaderTitle(textview = binding.textTitle,
            titleUIComponentVH = titleUIComponentVH,
            title = title,
            slugText = data.header.slug,
            slugTextColor = data.categoryColor,
            tag = data.header.tag
        )
        updateArticleLockType(binding.textArticleFreeType, data.showFreeTag)

        binding.ivOptionMenu.setOnClickListener { bindOptionBinding ->
            onBindOptionMenuClick(
                data,
                bindOptionBinding,
            )
        }

        // Blank or null display names fall back to categoryName. For example, a display name of "
        // " with categoryName "Markets" shows "Markets".
        val oldCategoryName = data.categoryDisplayName?.takeUnless { it.isBlank() } ?: data.categoryName

        // getCategoryOrDateTextView runs before getCategoryUIComponentVH, so the holder wraps the
        // same cached label, inflating it on the first bind.
        updateCategoryOrDate(textCategoryOrDate = getCategoryOrDateTextView(data.shouldShowDate),
            categoryUIComponentVH = getCategoryUIComponentVH(data.shouldShowDate),
            category = oldCategoryName,
            isBullsEyeFeedItem = data.shouldShowDate,
            publishedAt = data.modifiedTime,
            tzOffset = data.cacheFormattedModifiedTime,
        )

        val subHead = data.header.subHead
        bindSubHead(bulletTextView = binding.bulletTextView,
            bulletUIComponentVH = bulletUIComponentVH,
            bulletUIComponent = subHead,
            isSubHeadEnabled = this@StoryBigImageSubheadItemViewHolder.subheadEnabled
        )

        checkAndUpdateVideoDuration(
            binding.textVideoDuration,
            data.header.media,
            data.header.containsVideo
        )

        // Only the first media component is drawn; an empty media list passes null.
        checkAndUpdateMediaComponent(
            containsVideo = data.header.containsVideo,
            componentModel = data.header.media.getOrNull(0),
            preview = data.header.carouselPreview
        )

        // The button shows only when a podcast exists, and shows as playing only when highlight is
        // exactly true, so a null highlight counts as not playing.
        updatePodcastCta(podcastTextview = binding.textPlayPodcast,
            categoryTextview = getCategoryOrDateTextView(data.shouldShowDate),
            freeTagTextView = binding.textArticleFreeType,
            visible = data.podcast != null,
            isPlaying = data.podcast?.highlight == true
        )

        bindLiveBlog(liveNewsBinding = binding.layoutLiveBlog,
            feedBlog = data.blog,
            feedBlogRelativeTimeFormatter = feedBlogRelativeTimeFormatter,
            // to check if blog is not null
            shouldShowLiveBlogPreLiveUI = data.blog != null
        )

        // The blink runs only when a blog exists and its isLive is true.
        applyLiveBlinkAnimation(binding.ivLiveBlink, isLive = data.blog?.isLive == true)
    }

    /**
     * Incremental bind that compares old and new models field by field and redraws only the
     * changed parts.
     */
    override fun bindWith(
        item: Any,
        payloads: List<AdapterPayload>,
        position: Int,
    ) { val data = item as NewsFeedParsedDataModel
        // Reads only the first payload; a missing or differently typed payload, or a null oldData,
        // returns without touching any view.
        val key = payloads.getOrNull(0) as? NewsFeedItemChangedPayload
        val oldData = key?.oldData ?: return

        // Title, slug and tag text are compared, but the title is drawn with categoryColor, which
        // is not compared, so a colour-only change is not redrawn here.
        if ((oldData.header.title != data.header.title) || (oldData.header.slug != data.header.slug) ||
            (oldData.header.tag?.text != data.header.tag?.text)
        ) {
            val title = data.header.title
            updateHeaderTitle(textview = binding.textTitle,
                titleUIComponentVH = titleUIComponentVH,
                title = title,
                slugText = data.header.slug,
                slugTextColor = data.categoryColor,
                tag = data.header.tag
            )
        }

        if (oldData.articleLockType != data.articleLockType) {
            updateArticleLockType(binding.textArticleFreeType, data.showFreeTag)
        }

        // Always rebound, so the menu reads the bookmark state of the newest model rather than the
        // one captured at the last full bind.
        binding.ivOptionMenu.setOnClickListener { bindOptionBinding ->
            onBindWithOptionMenuClick(
                data,
                bindOptionBinding,
            )
        }

        val oldCategoryName = oldData.categoryDisplayName?.takeUnless { it.isBlank() } ?: oldData.categoryName
        val newCategoryName = data.categoryDisplayName?.takeUnless { it.isBlank() } ?: data.categoryName

        val oldShouldShowDate = oldData.shouldShowDate
        val newShouldShowDate = data.shouldShowDate
        val oldFormattedTimeStamp = oldData.cacheFormattedModifiedTime
        val newFormattedModifiedTime = data.cacheFormattedModifiedTime

        // Redraws when the resolved name changes, when the show-date flag flips, or when the date
        // is shown and its cached formatted time changes. For example, with shouldShowDate true on
        // both sides and the same name, a change from "5m" to "6m" redraws, while with the flag
        // false on both sides a time change alone does not.
        if (oldCategoryName != newCategoryName ||
            oldShouldShowDate != newShouldShowDate ||
            (newShouldShowDate && oldFormattedTimeStamp != newFormattedModifiedTime)
        ) {
            updateCategoryOrDate(textCategoryOrDate = getCategoryOrDateTextView(newShouldShowDate),
                categoryUIComponentVH = getCategoryUIComponentVH(newShouldShowDate),
                category = newCategoryName,
                isBullsEyeFeedItem = data.shouldShowDate,
                publishedAt = data.modifiedTime,
                tzOffset = data.cacheFormattedModifiedTime,
            )
        }

        val oldSubHead = oldData.header.subHead
        val newSubHead = data.header.subHead
        if (oldSubHead != newSubHead) {
            bindSubHead(bulletTextView = binding.bulletTextView,
                bulletUIComponentVH = bulletUIComponentVH,
                bulletUIComponent = newSubHead,
                isSubHeadEnabled = this@StoryBigImageSubheadItemViewHolder.subheadEnabled
            )
        }

        val oldMediaComponentModel = oldData.header.media.getOrNull(0)
        val newMediaComponentModel = data.header.media.getOrNull(0)

        val oldPreview = oldData.header.carouselPreview
        val newPreview = data.header.carouselPreview

        // here we need to remove or update, media if older media vh and new media vh not equal
        if (oldMediaComponentModel != newMediaComponentModel || oldPreview != newPreview) {
            updateMediaComponent(
                imageThumbnail = binding.imageThumbnail,
                imagePlayIcon = binding.imagePlayIcon,
                mediaUiComponentDelegateVH = mediaUiComponentDelegateVH,
                mediaUiComponent = newMediaComponentModel,
                videoIconPositionFlag = data.header.containsVideo,
                carouselPreview = newPreview,
                textViewCarouselIndex = binding.carouselIndex,
                imageCarouselPreview = binding.imageCarouselPreview,
                carouselMediaUiComponentDelegateVH = carouselPreviewMediaUiComponentDelegateVH,
            )
        }

        /**
         * Update Video duration if
         * `oldData.header.media != newData.header.media`
         */
        if (oldData.header.media != data.header.media) {
            checkAndUpdateVideoDuration(
                binding.textVideoDuration,
                data.header.media,
                data.header.containsVideo
            )
        }

        // The podcast button and its playing state are redrawn together whenever the podcast
        // object differs.
        if (oldData.podcast != data.podcast) {
            updatePodcastCta(podcastTextview = binding.textPlayPodcast,
                categoryTextview = getCategoryOrDateTextView(data.shouldShowDate),
                freeTagTextView = binding.textArticleFreeType,
                visible = data.podcast != null,
                isPlaying = data.podcast?.highlight == true
            )
        }

        // The blog block and the blink animation are updated together, only when the blog object
        // differs.
        if (oldData.blog != data.blog) {
            bindLiveBlog(liveNewsBinding = binding.layoutLiveBlog,
                feedBlog = data.blog,
                feedBlogRelativeTimeFormatter = feedBlogRelativeTimeFormatter,
                // to check if blog is not null
                shouldShowLiveBlogPreLiveUI = data.blog != null
            )
            applyLiveBlinkAnimation(binding.ivLiveBlink, isLive = data.blog?.isLive == true)
        }
    }

    /**
     * Plays the bounce on the tapped icon before sending MediaPreviewClicked.
     */
    private fun onPlayIconClick(view: View) {
        view.startAnimation(tapPlayBounceAnimation)
        sendMessage(MediaPreviewClicked())
    }

    /**
     * Always sends ShareClicked with true; the tapped view is not used.
     */
    private fun onShareClick(view: View) {
        sendMessage(ShareClicked(true))
    }

    /**
     * The podcast button sends BackClicked.INSTANCE, not a podcast-specific message.
     */
    private fun onPodcastClick(view: View) {
        sendMessage(BackClicked.INSTANCE)
    }

    /**
     * Anchors the menu on the tapped view; the bookmark state is false when activityCounts is
     * null.
     */
    private fun onBindOptionMenuClick(data: NewsFeedParsedDataModel, view: View) {
        showMenuOption(
            anchorView = view,
            bookmarkUIState = data.activityCounts?.bookmark ?: false
        )
    }

    /**
     * Has the same body as onBindOptionMenuClick but is reached from bindWith.
     */
    private fun onBindWithOptionMenuClick(data: NewsFeedParsedDataModel, view: View) {
        showMenuOption(
            anchorView = view,
            bookmarkUIState = data.activityCounts?.bookmark ?: false
        )
    }

    /**
     * Reached only from the plain category layout, since the date layout gets no listener.
     */
    private fun onCategoryClick(view: View) {
        sendMessage(DismissClicked.INSTANCE)
    }
}
