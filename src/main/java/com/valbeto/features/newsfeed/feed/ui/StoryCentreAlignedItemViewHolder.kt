/*
 * Renders one news feed story as a centre-aligned card with slug, tag chip, title, category or
 * date label, sub-head, thumbnail or carousel preview, video duration, podcast button and
 * live-blog strip. A full bind writes every section from a NewsFeedParsedDataModel. A partial bind
 * compares the payload's old model with the new one and redraws only the sections whose inputs
 * differ. Taps on share, play, the podcast label and the category label become messages sent
 * through the inherited sendMessage, and the option menu opens through showMenuOption. Two pieces
 * of state outlive a single bind: the lazily inflated category view and the tag background
 * drawable.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.arraySetOf
import androidx.core.view.isVisible
import app.adapter.AdapterMessageCallback
import app.clicks.BackClicked
import app.clicks.DismissClicked
import app.clicks.FeedItemViewHolder
import app.clicks.MediaPreviewClicked
import app.clicks.MediaType
import app.clicks.NewsFeedItemChangedPayload
import app.clicks.ShareClicked
import app.color.HexColor
import app.feed.components.LinkClickListener
import app.feed.components.MediaOptions
import app.feed.components.MovementState
import app.feed.components.ParagraphViewHolder
import app.image2.ImageLoader
import app.image2.ImageOptions
import app.screen3.AdapterPayload
import app.screen3.EventType
import app.paragraph.createParagraphViewHolder
import app.time.RelativeTimeFormatter
import app.time.TimeFormatter
import app.ui.corner.CornerSizeConstants
import app.ui.corner.RoundedCorner
import app.uicomponents.binding.ListUiComponentBinder as BulletUIComponentVH
import app.uicomponents.binding.MediaUiComponentBinder as MediaUiComponentVH
import app.uicomponents.models.ComponentModel
import app.util.DimensionUtils
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.databinding.ItemCentreAlignedNewsFeedBinding
import com.valbeto.libraries.newscommonmodels.detail.data.CarouselPreview
import com.valbeto.libraries.newscommonmodels.detail.data.Tag
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.uicomponents.models.ParagraphUiComponent

/**
 * Holder made once per inflated layout, normally through create. The paragraph, bullet and media
 * binders declared below are built at construction, share binding.root as their item view, and are
 * reused on every bind.
 */
internal class StoryCentreAlignedItemViewHolder(
    private val binding: ItemCentreAlignedNewsFeedBinding,
    private val subheadEnabled: Boolean,
    glideImageLoader: ImageLoader,
    private val feedBlogRelativeTimeFormatter: TimeFormatter,
    private val linkClickHandler: LinkClickListener,
    adapterMessageCallback: AdapterMessageCallback,
    saveForLaterExperimentEnabled: Boolean,
    relativeTimeFormatter: RelativeTimeFormatter,
) : FeedItemViewHolder(
    binding,
    adapterMessageCallback,
    glideImageLoader,
    saveForLaterExperimentEnabled,
    relativeTimeFormatter
) {

    /**
     * Declares NEWS_FEED_ITEM_CHANGED as the one event type this holder lists as supported.
     */
    override val supportedKeys: Set<EventType> = arraySetOf(EventType.NEWS_FEED_ITEM_CHANGED)

    /**
     * One movement state, OFF, is handed to the title, slug, bullet and category binders, so they
     * all share the same setting.
     */
    private val movementMethodState = MovementState.OFF

    /**
     * Stays null until the category view stub is first inflated. After that it holds that view for
     * the life of the holder, because a ViewStub can be inflated only once.
     */
    private var categoryTextView: TextView? = null
    private val titleUIComponentVH = createParagraphViewHolder(
        itemView = binding.root,
        textView = binding.textTitle,
        linkClickListener = linkClickHandler,
        movementState = movementMethodState
    )
    private val slugUIComponentVH = createParagraphViewHolder(
        itemView = binding.root,
        textView = binding.textTitleSlug,
        linkClickListener = linkClickHandler,
        movementState = movementMethodState
    )
    /**
     * Background of the tag chip. It is created for the first non-blank tag and recoloured in
     * place on later binds rather than rebuilt.
     */
    private var gradientDrawable: GradientDrawable? = null
    /**
     * Thumbnail options for the main media binder: a placeholder while loading, corner
     * transformations and the big-image feed size.
     */
    private val imageOptions = ImageOptions(
        placeholderResId = R.drawable.ic_placeholder,
        transformations = listOf(
            CornerSizeConstants.zero,
            RoundedCorner(thumbnailRadius)
        ),
        size = BaseNewsFeedFragment.IMAGE_SIZE_BIG_IMAGE_FEED,
    )
    /**
     * Carousel preview uses the same placeholder and size but applies no corner transformations.
     */
    private val carouselPreviewImageOptions = ImageOptions(
        placeholderResId = R.drawable.ic_placeholder,
        size = BaseNewsFeedFragment.IMAGE_SIZE_BIG_IMAGE_FEED,
    )
    private val bulletUIComponentVH = BulletUIComponentVH(
        view = binding.root,
        textView = binding.bulletTextView,
        linkClickListener = linkClickHandler,
        movementMethodState = movementMethodState
    )
    /**
     * The two media binders write into different image views, and neither has a caption or share
     * text view.
     */
    private val mediaUiComponentDelegateVH = MediaUiComponentVH(
        itemView = binding.root,
        imageView = binding.imageThumbnail, textView = null, shareTextView = null,
        mediaOptions = MediaOptions(imageOptions, false)
    )
    private val carouselPreviewMediaUiComponentDelegateVH = MediaUiComponentVH(
        itemView = binding.root,
        imageView = binding.imageCarouselPreview, textView = null, shareTextView = null,
        mediaOptions = MediaOptions(carouselPreviewImageOptions, false)
    )

    /**
     * Listeners that don't depend on item data are wired once here. The menu listener, which
     * captures the bound model, is set in bind and bindWith instead.
     */
    init {
        binding.btnShare.setOnClickListener {
            shareClicked()
        }
        binding.imagePlayIcon.setOnClickListener {
            playTapped()
        }
        // The converted offset is added to the top padding and taken off the bottom, so the tag
        // text moves vertically while the chip's total vertical padding stays the same.
        val leftPadding = DimensionUtils.dpToPx(0f)
        binding.textTitleTag.setPadding(
            binding.textTitleTag.paddingLeft,
            binding.textTitleTag.paddingTop + leftPadding.toInt(),
            binding.textTitleTag.paddingRight,
            binding.textTitleTag.paddingBottom - leftPadding.toInt(),
        )

        val bottomMargin = DimensionUtils.dpToPx(0f)
        // The as cast requires the tag layout's params to be MarginLayoutParams, and any other
        // type throws here. The new bottom margin is the existing margin plus three times the
        // converted amount; the right-hand side is read before the assignment, so the old value
        // counts once.
        val layoutParams = (binding.linerLayoutTag.layoutParams as ViewGroup.MarginLayoutParams).apply {
            this.bottomMargin = bottomMargin.toInt() * 3 +
                    ((binding.linerLayoutTag.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                        ?: 0)
        }
        binding.linerLayoutTag.layoutParams = layoutParams

        // A tap on the podcast text sends BackClicked, not a media message.
        binding.textPlayPodcast.setOnClickListener {
            backClicked()
        }
    }

    // region event listeners
    private fun shareClicked() {
        sendMessage(ShareClicked(true))
    }

    private fun playTapped() {
        // The bounce starts before the message is sent, so it plays on the tapped icon whatever
        // the receiver does with the message.
        binding.imagePlayIcon.startAnimation(tapPlayBounceAnimation)
        sendMessage(MediaPreviewClicked())
    }

    private fun backClicked() {
        sendMessage(BackClicked.INSTANCE)
    }

    /**
     * Bookmark state falls back to false when the model has no activity counts or no bookmark
     * flag.
     */
    private fun bindMenuClicked(data: NewsFeedParsedDataModel, view: View) {
        showMenuOption(
            anchorView = view,
            bookmarkUIState = data.activityCounts?.bookmark ?: false
        )
    }

    /**
     * Same behaviour as bindMenuClicked; this one is used by the partial-bind path.
     */
    private fun bindWithMenuClicked(data: NewsFeedParsedDataModel, view: View) {
        showMenuOption(
            anchorView = view,
            bookmarkUIState = data.activityCounts?.bookmark ?: false
        )
    }

    /**
     * Only the inline category layout wires this listener, so the date layout's label sends
     * nothing when tapped.
     */
    private fun categoryClicked() {
        sendMessage(DismissClicked.INSTANCE)
    }


    // endregion

    override fun unbind() {
        // Stops the live-blink animation when the holder is unbound; attachedToWindow applies it
        // again.
        clearAnimation(binding.ivLiveBlink)
    }

    override fun attachedToWindow() {
        // Base attach handling runs first. The live-blink animation is then reapplied, pairing
        // with the clear done in unbind.
        super.attachedToWindow()
        applyLiveBlinkerAnimationOnAttachToWindow(binding.ivLiveBlink)
    }

    /**
     * Full bind. The item is cast directly, so any other type throws ClassCastException. Every
     * section is then written unconditionally. Passing colorChanged = true forces the tag colours
     * to repaint, which matters when a recycled holder already holds a drawable from an earlier
     * item.
     */
    override fun bind(item: Any) { val data = item as NewsFeedParsedDataModel
        updateSlugTitle(data.header.slug, data.categoryColor)

        updateTagText(tag = data.header.tag, colorChanged = true)
        updateHeaderTitle(
            textview = binding.textTitle,
            titleUIComponentVH = titleUIComponentVH,
            title = data.header.title,
            slugTextColor = data.categoryColor, slugText = null, tag = null
        )

        updateArticleLockType(binding.textArticleFreeType, data.showFreeTag)

        // The listener is replaced on each bind so its closure reads this item's bookmark state,
        // not a previous item's.
        binding.ivOptionMenu.setOnClickListener {
            bindMenuClicked(data, it)
        }

        // The display name wins unless it is null or blank. For example, a display name of " "
        // with category name "Sport" shows "Sport".
        val categoryValueWithFallback = data.categoryDisplayName.takeIf {
                it.isNullOrBlank().not()
            } ?: data.categoryName

        // shouldShowDate picks the stub layout on the first inflate and is also passed as
        // isBullsEyeFeedItem.
        updateCategoryOrDate(
            textCategoryOrDate = getCategoryOrDateTextView(data.shouldShowDate),
            categoryUIComponentVH = getCategoryUIComponentVH(data.shouldShowDate),
            category = categoryValueWithFallback,
            isBullsEyeFeedItem = data.shouldShowDate,
            publishedAt = data.modifiedTime,
            tzOffset = data.cacheFormattedModifiedTime
        )

        bindSubHead(
            bulletTextView = binding.bulletTextView,
            bulletUIComponentVH = bulletUIComponentVH,
            bulletUIComponent = data.header.subHead,
            isSubHeadEnabled = subheadEnabled
        )
        checkAndUpdateVideoDuration(
            textVideoDuration = binding.textVideoDuration,
            attachedComponents = data.header.media,
            shouldShowVideoDuration = data.header.containsVideo
        )
        // Only the first media component is passed; an empty media list gives null.
        checkAndUpdateMediaComponent(
            containsVideo = data.header.containsVideo,
            mediaComponent = data.header.media.getOrNull(0),
            carouselPreview = data.header.carouselPreview,
        )

        // The button shows whenever a podcast exists. It is marked playing only when highlight is
        // true, with a null podcast counting as false.
        updatePodcastCta(
            podcastTextview = binding.textPlayPodcast,
            categoryTextview = getCategoryOrDateTextView(data.shouldShowDate),
            freeTagTextView = binding.textArticleFreeType,
            visible = data.podcast != null,
            isPlaying = data.podcast?.highlight == true
        )


        bindLiveBlog(liveNewsBinding = binding.layoutLiveBlog,
            feedBlog = data.blog,
            feedBlogRelativeTimeFormatter = feedBlogRelativeTimeFormatter,
            shouldShowLiveBlogPreLiveUI = data.blog != null
        )
        // The blink runs only when a blog exists and reports live; a null blog passes false.
        applyLiveBlinkAnimation(binding.ivLiveBlink, data.blog?.isLive == true)
    }

    /**
     * Partial bind that reads only the first payload. If that payload is not a
     * NewsFeedItemChangedPayload, or it carries no oldData, nothing is redrawn. Otherwise each
     * section is compared between the old and new models and rebound only when its inputs differ,
     * so unchanged views keep their current state.
     */
    override fun bindWith(
        item: Any,
        payloads: List<AdapterPayload>, position: Int
    ) { val data = item as NewsFeedParsedDataModel
        payloads.getOrNull(0)
            .let { payload ->
                payload as? NewsFeedItemChangedPayload
            }
            ?.let { payload ->
                payload.oldData?.let { oldData ->
                    // Bind slug only if slug has changed.
                    if (oldData.header.slug != data.header.slug) {
                        updateSlugTitle(data.header.slug, data.categoryColor)
                    }

                    // Colour counts as changed if either end of the gradient differs. For example,
                    // old start red with end null versus new start red with end blue gives true.
                    val colorChanged = oldData.header.tag?.bgColorStart != data.header.tag?.bgColorStart ||
                            oldData.header.tag?.bgColorEnd != data.header.tag?.bgColorEnd
                    // A text-only change also rebinds, but with colorChanged false, so the
                    // existing drawable keeps its colours.
                    if(oldData.header.tag?.text != data.header.tag?.text || colorChanged) {
                        updateTagText(tag = data.header.tag, colorChanged = colorChanged)
                    }
                    if (oldData.header.title != data.header.title) {
                        updateHeaderTitle(
                            textview = binding.textTitle,
                            titleUIComponentVH = titleUIComponentVH,
                            title = data.header.title,
                            slugTextColor = data.categoryColor, slugText = null, tag = null
                        )
                    }


                    // The check compares articleLockType while the view renders showFreeTag, so
                    // the free label updates only when the lock type value differs.
                    if (oldData.articleLockType != data.articleLockType) {
                        updateArticleLockType(binding.textArticleFreeType, data.showFreeTag)
                    }

                    // Reset on every changed payload so the menu reads the new model's bookmark
                    // state.
                    binding.ivOptionMenu.setOnClickListener {
                        bindWithMenuClicked(data, it)
                    }

                    // Both names use the same fallback as bind. A switch from display name to
                    // category name that shows the same text therefore does not rebind.
                    val categoryName = oldData.categoryDisplayName.takeIf {
                        it.isNullOrBlank().not()
                    } ?: oldData.categoryName
                    val newCategoryName = data.categoryDisplayName.takeIf {
                        it.isNullOrBlank().not()
                    } ?: data.categoryName
                    // The cached modified time matters only while the date is shown. When
                    // shouldShowDate is false on both sides, a time change alone is ignored.
                    if (categoryName != newCategoryName || oldData.shouldShowDate != data.shouldShowDate || (data.shouldShowDate && oldData.cacheFormattedModifiedTime != data.cacheFormattedModifiedTime)) {
                        updateCategoryOrDate(
                            textCategoryOrDate = getCategoryOrDateTextView(data.shouldShowDate),
                            categoryUIComponentVH = getCategoryUIComponentVH(data.shouldShowDate),
                            category = newCategoryName,
                            isBullsEyeFeedItem = data.shouldShowDate,
                            publishedAt = data.modifiedTime,
                            tzOffset = data.cacheFormattedModifiedTime
                        )
                    }

                    if (oldData.header.subHead != data.header.subHead) {
                        bindSubHead(
                            bulletTextView = binding.bulletTextView,
                            bulletUIComponentVH = bulletUIComponentVH,
                            bulletUIComponent = data.header.subHead,
                            isSubHeadEnabled = subheadEnabled
                        )
                    }

                    // Only the first media entry and the carousel preview drive the image. Changes
                    // further down the list reach only the duration check below.
                    val oldMedia = oldData.header.media.getOrNull(0)
                    val newMedia = data.header.media.getOrNull(0)
                    val oldCarouselPreview = oldData.header.carouselPreview
                    val newCarouselPreview = data.header.carouselPreview

                    if (oldMedia != newMedia || oldCarouselPreview != newCarouselPreview) {
                        // Calls updateMediaComponent directly, skipping the visibility resets that
                        // checkAndUpdateMediaComponent applies before delegating.
                        updateMediaComponent(
                            imageThumbnail = binding.imageThumbnail,
                            imagePlayIcon = binding.imagePlayIcon,
                            mediaUiComponentDelegateVH = mediaUiComponentDelegateVH,
                            mediaUiComponent = newMedia,
                            videoIconPositionFlag = data.header.containsVideo,
                            carouselPreview = newCarouselPreview,
                            textViewCarouselIndex = binding.carouselIndex,
                            imageCarouselPreview = binding.imageCarouselPreview,
                            carouselMediaUiComponentDelegateVH = carouselPreviewMediaUiComponentDelegateVH
                        )
                    }
                    // The whole list is compared, so a change in any media entry recomputes the
                    // duration label.
                    if (oldData.header.media != data.header.media) {
                        checkAndUpdateVideoDuration(
                            textVideoDuration = binding.textVideoDuration,
                            attachedComponents = data.header.media,
                            shouldShowVideoDuration = data.header.containsVideo
                        )
                    }
                    if (oldData.podcast != data.podcast) {
                        updatePodcastCta(
                            podcastTextview = binding.textPlayPodcast,
                            categoryTextview = getCategoryOrDateTextView(data.shouldShowDate),
                            freeTagTextView = binding.textArticleFreeType,
                            visible = data.podcast != null,
                            isPlaying = data.podcast?.highlight == true
                        )
                    }

                    if (oldData.blog != data.blog) {
                        bindLiveBlog(liveNewsBinding = binding.layoutLiveBlog,
                            feedBlog = data.blog,
                            feedBlogRelativeTimeFormatter = feedBlogRelativeTimeFormatter,
                            shouldShowLiveBlogPreLiveUI = data.blog != null
                        )
                        // Reapplied alongside the blog rebind, so a blog that stops being live, or
                        // becomes null, passes false.
                        applyLiveBlinkAnimation(binding.ivLiveBlink, data.blog?.isLive == true)
                    }
                }
            }
    }

    /**
     * Hides the carousel index and shows the thumbnail and its duration anchor before delegating,
     * so each full bind starts the delegate from the same visibility rather than whatever the
     * previous item left.
     */
    private fun checkAndUpdateMediaComponent(
        containsVideo: Boolean,
        mediaComponent: ComponentModel?,
        carouselPreview: CarouselPreview?,
    ) {
        binding.carouselIndex.isVisible = false
        binding.imageThumbnail.isVisible = true
        binding.anchorViewVideoDurationForImage.isVisible = true
        updateMediaComponent(
            imageThumbnail = binding.imageThumbnail,
            imagePlayIcon = binding.imagePlayIcon,
            mediaUiComponentDelegateVH = mediaUiComponentDelegateVH,
            mediaUiComponent = mediaComponent,
            videoIconPositionFlag = containsVideo,
            carouselPreview = carouselPreview,
            textViewCarouselIndex = binding.carouselIndex,
            imageCarouselPreview = binding.imageCarouselPreview,
            carouselMediaUiComponentDelegateVH = carouselPreviewMediaUiComponentDelegateVH
        )
    }

    /**
     * Returns the cached category view if one exists, otherwise inflates it. After the first call,
     * showDate no longer affects which view is returned.
     */
    private fun getCategoryOrDateTextView(showDate: Boolean): TextView {
        return categoryTextView ?: inflateCategory(showDate)
    }

    /**
     * Builds a new paragraph binder around the category view on every call rather than caching
     * one.
     */
    private fun getCategoryUIComponentVH(showDate: Boolean): ParagraphViewHolder {
        return createParagraphViewHolder(
            itemView = binding.root,
            textView = getCategoryOrDateTextView(showDate),
            linkClickListener = linkClickHandler,
            movementState = movementMethodState
        )
    }

    /**
     * The layout is chosen from showDate on the first inflate only. The date layout's text view is
     * looked up with !!, so a missing textViewCategoryOrDate throws. The inline layout's view gets
     * the category click listener. Either result is cached in categoryTextView through also.
     */
    private fun inflateCategory(showDate: Boolean): TextView {
        if (categoryTextView != null) {
            return categoryTextView!!
        }
        return binding.categoryOrDateViewStub.let { stub ->

            if (showDate) {
                stub.run {
                    if (layoutResource != R.layout.include_category_or_date_small_image_for_centre_aligned) layoutResource =
                        R.layout.include_category_or_date_small_image_for_centre_aligned
                    inflate().findViewById<TextView?>(R.id.textViewCategoryOrDate)!!
                }
            } else {
                stub.run {
                    if (layoutResource != R.layout.include_category_or_date_small_image_inline) layoutResource =
                        R.layout.include_category_or_date_small_image_inline
                    inflate().findViewById<TextView>(R.id.textViewCategory).also {
                        it.setOnClickListener {
                            categoryClicked()
                        }
                    }
                }
            }
        }.also { categoryTextView = it }
    }

    /**
     * A non-blank slug shows the slug and divider in the category colour, or in the default slug
     * colour when there is none. A null or blank slug hides both.
     */
    private fun updateSlugTitle(
        slug: String?,
        categoryColor: HexColor?,
    ) {
        if (slug.isNullOrBlank().not()) {
            binding.textTitleSlug.isVisible = true
            binding.viewSlugDivider.isVisible = true

            val color = categoryColor ?: defaultSlugColor
            // The !! is reached only after the non-blank check, which also proves slug is not
            // null.
            val component = ParagraphUiComponent(slug!!, emptyList())
            slugUIComponentVH.bind(component)


            binding.textTitleSlug.setTextColor(color.colorInt)
            binding.viewSlugDivider.setBackgroundColor(color.colorInt)
        }
        if (slug.isNullOrBlank()) {
            binding.textTitleSlug.isVisible = false
            binding.viewSlugDivider.isVisible = false
        }
    }

    /**
     * A null or blank tag hides the whole tag layout and leaves the drawable untouched for later
     * binds. A tag with an end colour gets a left-to-right gradient; one with only a start colour
     * gets a solid fill.
     */
    private fun updateTagText(
        tag: Tag?,
        colorChanged: Boolean,
    ) {
        if (tag != null && tag.text.isNotBlank()) {
            binding.linerLayoutTag.isVisible = true
            binding.textTitleTag.text = tag.text
            // The first creation picks gradient or solid based on the first tag seen. Later tags
            // change colors only when colorChanged is true, and a full bind always passes true,
            // so a recycled holder repaints the tag with the new item's colors.
            if (gradientDrawable == null) {
                if (tag.bgColorEnd != null) {
                    gradientDrawable = GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(tag.bgColorStart.colorInt, tag.bgColorEnd!!.colorInt)
                    )
                } else {
                    gradientDrawable = GradientDrawable()
                    gradientDrawable!!.setColor(tag.bgColorStart.colorInt)
                }

                // The corner radius is set only when the drawable is created, and later
                // recolouring keeps it.
                gradientDrawable?.cornerRadius = DimensionUtils.intDpToPx(4)
            } else {
                if (colorChanged) {
                    if (tag.bgColorEnd != null) {
                        gradientDrawable?.colors =
                            intArrayOf(
                                tag.bgColorStart.colorInt,
                                tag.bgColorEnd!!.colorInt
                            )
                    } else {
                        gradientDrawable?.setColor(tag.bgColorStart.colorInt)
                    }
                }
            }
            // Assigned on every visible bind, whether the drawable was just created, recoloured or
            // left as it was.
            binding.linerLayoutTag.background = gradientDrawable
        } else {
            binding.linerLayoutTag.isVisible = false
        }
    }

    companion object {
        /**
         * Inflates without attaching to the parent, since RecyclerView attaches item views itself.
         * Every other argument is passed straight through to the constructor.
         */
        fun create(
            parent: ViewGroup,
            subheadEnabled: Boolean,
            glideImageLoader: ImageLoader,
            feedBlogRelativeTimeFormatter: TimeFormatter,
            linkClickHandler: LinkClickListener,
            adapterMessageCallback: AdapterMessageCallback,
            saveForLaterExperimentEnabled: Boolean,
            relativeTimeFormatter: RelativeTimeFormatter,
        ): StoryCentreAlignedItemViewHolder {
            val binding = ItemCentreAlignedNewsFeedBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return StoryCentreAlignedItemViewHolder(
                binding,
                subheadEnabled,
                glideImageLoader,
                feedBlogRelativeTimeFormatter,
                linkClickHandler,
                adapterMessageCallback,
                saveForLaterExperimentEnabled,
                relativeTimeFormatter
            )
        }
    }

}
