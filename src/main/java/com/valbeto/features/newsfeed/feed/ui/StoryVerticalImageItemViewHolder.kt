/*
 * Binds a news feed story shown with a vertical image inside a recycler list. A full bind fills
 * the tag, lock label, category or date, thumbnail media, video duration, podcast button and live
 * blog section. A payload bind compares the old and new models and redraws only the parts that
 * differ. Two pieces of view state last across binds: the category text view, inflated once from a
 * stub, and the tag background drawable, created once and recolored later. attachedToWindow starts
 * the live blink animation and unbind clears it.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.collection.arraySetOf
import app.adapter.AdapterMessageCallback
import app.clicks.BackClicked
import app.clicks.DismissClicked
import app.clicks.FeedItemViewHolder
import app.clicks.MediaPreviewClicked
import app.clicks.MediaType
import app.clicks.NewsFeedItemChangedPayload
import app.clicks.ShareClicked
import app.util.DimensionUtils
import app.feed.components.LinkClickListener
import app.feed.components.MediaOptions
import app.feed.components.MovementState
import app.feed.components.ParagraphViewHolder
import app.image2.ImageLoader
import app.image2.ImageOptions
import app.paragraph.createParagraphViewHolder
import app.screen3.AdapterPayload
import app.screen3.EventType
import app.time.RelativeTimeFormatter
import app.time.TimeFormatter
import app.ui.corner.CornerSizeConstants.zero as DefaultTransformation
import app.ui.corner.RoundedCorner
import app.uicomponents.binding.MediaUiComponentBinder
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.databinding.ItemVerticalImageNewsFeedBinding
import com.valbeto.libraries.newscommonmodels.detail.data.Tag
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel

class StoryVerticalImageItemViewHolder(
    private val binding: ItemVerticalImageNewsFeedBinding,
    glideImageLoader: ImageLoader,
    private val feedBlogRelativeTimeFormatter: TimeFormatter,
    private val linkClickHandler: LinkClickListener,
    adapterMessageCallback: AdapterMessageCallback,
    showDate: Boolean,
    relativeTimeFormatter: RelativeTimeFormatter
) : FeedItemViewHolder(
    binding,
    adapterMessageCallback,
    glideImageLoader,
    showDate,
    relativeTimeFormatter
) {

    companion object {
        fun create(
            parent: ViewGroup,
            glideImageLoader: ImageLoader,
            feedBlogRelativeTimeFormatter: TimeFormatter,
            linkClickHandler: LinkClickListener,
            adapterMessageCallback: AdapterMessageCallback,
            showDate: Boolean,
            relativeTimeFormatter: RelativeTimeFormatter
        ): StoryVerticalImageItemViewHolder {
            // attachToParent is false because the recycler list adds the item view to the parent
            // itself.
            val binding = ItemVerticalImageNewsFeedBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return StoryVerticalImageItemViewHolder(
                binding, glideImageLoader, feedBlogRelativeTimeFormatter,
                linkClickHandler, adapterMessageCallback, showDate, relativeTimeFormatter
            )
        }
    }

    /**
     * Null until the first inflateCategory call; after that it is the single view used for
     * category or date for the life of this holder.
     */
    private var categoryTextView: TextView? = null
    /**
     * Created on the first tag that has text and then reused, so later binds only change its
     * colors instead of allocating a new drawable.
     */
    private var gradientDrawable: GradientDrawable? = null
    /**
     * Payload binds are handled only for this one event type.
     */
    override val supportedKeys: Set<EventType> = arraySetOf(EventType.NEWS_FEED_ITEM_CHANGED)
    private val movementMethodState = MovementState.OFF
    private val imageOptions: ImageOptions
    private val mediaUiComponentDelegateVH: MediaUiComponentBinder

    init {
        // The default corner comes first and the rounded corner second, so the thumbnail gets both
        // transformations in that order.
        val cornerSizes = listOf(DefaultTransformation, RoundedCorner(thumbnailRadius))
        imageOptions = ImageOptions(
            placeholderResId = R.drawable.ic_card_image_placeholder_fullscreen,
            transformations = cornerSizes,
            size = BaseNewsFeedFragment.IMAGE_SIZE_BIG_IMAGE_FEED,
        )

        mediaUiComponentDelegateVH = MediaUiComponentBinder(
            itemView = binding.root,
            imageView = binding.imageThumbnail,
            null,
            null,
            mediaOptions = MediaOptions(imageOptions, true)
        )

        binding.btnShare.setOnClickListener(::onShareClick)
        binding.imagePlayIcon.setOnClickListener(::onPlayIconClick)

        // The top padding grows and the bottom padding shrinks by the same amount, so the tag's
        // total height stays the same whatever this offset is.
        val x = 0f
        val additionalX = DimensionUtils.dpToPx(x).toInt()

        binding.textTitleTag.setPadding(
            binding.textTitleTag.paddingLeft,
            binding.textTitleTag.paddingTop + additionalX,
            binding.textTitleTag.paddingRight,
            binding.textTitleTag.paddingBottom - additionalX
        )
    }


    /**
     * Returns the cached view when there is one, so the stub is inflated at most once.
     */
    private fun getCategoryOrDateTextView(showDate: Boolean): TextView {
        return categoryTextView ?: inflateCategory(showDate)
    }

    /**
     * Calls createParagraphViewHolder on each call, always wrapping the same cached text view.
     */
    private fun getCategoryUIComponentVH(showDate: Boolean): ParagraphViewHolder {
        val categoryOrDateTextView = getCategoryOrDateTextView(showDate)
        return createParagraphViewHolder(
            binding.root,
            categoryOrDateTextView, linkClickHandler, movementMethodState
        )
    }

    /**
     * A ViewStub can be inflated only once, so this returns the cached view when one exists. The
     * layout is chosen by the first showDate value seen, and a later different value keeps the
     * first layout.
     */
    private fun inflateCategory(showDate: Boolean): TextView {
        categoryTextView?.let {
            return it
        }

        val categoryOrDateViewStub = binding.categoryOrDateViewStub

        val rtn: TextView
        if (showDate) {
            // Changes the layout resource only when it differs, and always before inflate, which
            // reads it.
            if (categoryOrDateViewStub.layoutResource != R.layout.layout_category_stub_date_only) {
                categoryOrDateViewStub.layoutResource = R.layout.layout_category_stub_date_only
            }
            val inflate = categoryOrDateViewStub.inflate()

            rtn = inflate.findViewById(R.id.categoryTextViewDateOnly)
        } else {
            if (categoryOrDateViewStub.layoutResource != R.layout.layout_category_stub) {
                categoryOrDateViewStub.layoutResource = R.layout.layout_category_stub
            }
            val inflate = categoryOrDateViewStub.inflate()
            rtn = inflate.findViewById(R.id.categoryTextView)
            // Only the category layout gets a click handler; the date-only view stays without one.
            rtn.setOnClickListener(::onCategoryClick)
        }

        categoryTextView = rtn

        return rtn
    }

    /**
     * A null tag or blank text hides the whole tag row. With text, colorsChanged matters only once
     * the drawable exists, because the first creation already uses the current colors.
     */
    private fun updateTagText(tag: Tag?, colorsChanged: Boolean) {
        if (tag == null || tag.text.isBlank()) {
            binding.linerLayoutTag.visibility = View.GONE
        } else {
            binding.linerLayoutTag.visibility = View.VISIBLE
            binding.textTitleTag.text = tag.text
            if (gradientDrawable == null) {
                // When there is an end color, a left-to-right gradient from start to end is drawn;
                // otherwise the background is a solid start color.
                gradientDrawable = if (tag.bgColorEnd != null) {
                    GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        intArrayOf(tag.bgColorStart.colorInt, tag.bgColorEnd!!.colorInt)
                    )
                } else {
                    GradientDrawable().apply {
                        setColor(tag.bgColorStart.colorInt)
                    }
                }
                gradientDrawable?.cornerRadius = DimensionUtils.dpToPx(4).toFloat()
            } else if (colorsChanged) {
                // Setting colors turns the drawable into a gradient, while setColor makes it
                // solid, so a tag can switch between the two modes when its colors change.
                if (tag.bgColorEnd != null) {
                    gradientDrawable?.colors = intArrayOf(
                        tag.bgColorStart.colorInt, tag.bgColorEnd!!.colorInt
                    )
                } else {
                    gradientDrawable?.setColor(
                        tag.bgColorStart.colorInt
                    )
                }
            }
            binding.linerLayoutTag.background = gradientDrawable
        }
        // Set on every call, even when the tag row is hidden.
        binding.textPlayPodcast.setOnClickListener(::onTagClick)
    }

    /**
     * Paired with unbind, which clears the same animation.
     */
    override fun attachedToWindow() {
        applyLiveBlinkerAnimationOnAttachToWindow(binding.ivLiveBlink)
    }

    override fun unbind() {
        clearAnimation(binding.ivLiveBlink)
    }

    /**
     * Full bind: every section is set from the model, whatever the view showed before.
     */
    override fun bind(item: Any) { val data = item as NewsFeedParsedDataModel
        binding.ivOptionMenu.setOnClickListener { view ->
            onBindMenuClick(data, view)
        }
        val tag = data.header.tag
        // Passes true so an existing drawable is always recolored to this item's colors.
        updateTagText(tag, true)
        updateArticleLockType(binding.textArticleFreeType, data.showFreeTag)
        // A null or blank display name falls back to categoryName; for example "  " becomes
        // categoryName.
        val categoryDisplayName =
            data.categoryDisplayName?.takeUnless { it.isBlank() } ?: data.categoryName

        updateCategoryOrDate(
            getCategoryOrDateTextView(data.shouldShowDate),
            getCategoryUIComponentVH(data.shouldShowDate), categoryDisplayName,
            data.shouldShowDate, data.modifiedTime, data.cacheFormattedModifiedTime
        )

        // Only the first template media entry is shown; an empty list gives null.
        val componentModel = data.header.templateMedia.getOrNull(0)

        updateMediaComponent(
            binding.imageThumbnail, binding.imagePlayIcon,
            mediaUiComponentDelegateVH, componentModel,
            data.header.containsVideo
        )

        checkAndUpdateVideoDuration(
            binding.textVideoDuration,
            data.header.media, data.header.containsVideo
        )
        // Uses the same cached category view as updateCategoryOrDate above.
        updatePodcastCta(
            binding.textPlayPodcast,
            getCategoryOrDateTextView(data.shouldShowDate),
            binding.textArticleFreeType,
            data.podcast != null,
            data.podcast?.highlight == true,
        )

        bindLiveBlog(binding.layoutLiveBlog, data.blog, feedBlogRelativeTimeFormatter, data.blog != null)
        // Blinks only when a blog exists and isLive is true; a null blog gives false.
        applyLiveBlinkAnimation(binding.ivLiveBlink, data.blog?.isLive == true)
    }

    override fun bindWith(
        item: Any,
        payloads: List<AdapterPayload>,
        position: Int
    ) { val data = item as NewsFeedParsedDataModel
        // Only the first payload is read. When it is not a changed payload or has no old data, the
        // method returns and nothing is updated.
        val payload = payloads.getOrNull(0) as? NewsFeedItemChangedPayload
        val old = payload?.oldData ?: return

        val oldTag = old.header.tag
        val newTag = data.header.tag
        // Colors count as changed when either the start or the end color differs. For example, an
        // old null tag and a new tag with a start color give null versus that color, so the colors
        // are updated; two null tags give no update.
        val colorUpdateRequired = !(oldTag?.bgColorStart == newTag?.bgColorStart && oldTag?.bgColorEnd == newTag?.bgColorEnd)
        val updateTagRequired = oldTag?.text != newTag?.text || colorUpdateRequired
        if (updateTagRequired) {
            updateTagText(newTag, colorUpdateRequired)
        }

        if (old.articleLockType != data.articleLockType) {
            updateArticleLockType(binding.textArticleFreeType, data.showFreeTag)
        }

        // Always reset so the menu click sees the new model and not the one captured in an earlier
        // bind.
        binding.ivOptionMenu.setOnClickListener { view ->
            onBindWithMenuClick(data, view)
        }

        // Uses the same fallback as bind, so a change that only moves a name between displayName
        // and categoryName is compared by the resulting text.
        val oldCategory = old.categoryDisplayName?.takeUnless { it.isBlank() } ?: old.categoryName
        val newCategory = data.categoryDisplayName?.takeUnless { it.isBlank() } ?: data.categoryName
        val categoryChanged = oldCategory != newCategory

        val oldShowDate = old.shouldShowDate
        val newShowDate = data.shouldShowDate
        val showDateChanged = oldShowDate != newShowDate

        val oldModifiedTime = old.cacheFormattedModifiedTime
        val newModifiedTime = data.cacheFormattedModifiedTime
        // A new formatted time counts only when the date is shown, so time changes under a
        // category label cause no redraw.
        val modifiedTimeChanged = newShowDate && oldModifiedTime != newModifiedTime

        if (categoryChanged || showDateChanged || modifiedTimeChanged) {
            updateCategoryOrDate(
                getCategoryOrDateTextView(newShowDate),
                getCategoryUIComponentVH(newShowDate), newCategory,
                data.shouldShowDate, data.modifiedTime,
                data.cacheFormattedModifiedTime
            )
        }

        val oldMedia = old.header.templateMedia.getOrNull(0)
        val newMedia = data.header.templateMedia.getOrNull(0)
        // Compared by equality, so equal media models do not reload the thumbnail.
        if (oldMedia != newMedia) {
            updateMediaComponent(
                binding.imageThumbnail, binding.imagePlayIcon,
                mediaUiComponentDelegateVH, newMedia, data.header.containsVideo
            )
        }

        // Runs on every payload bind, unlike the sections above.
        checkAndUpdateVideoDuration(
            binding.textVideoDuration,
            data.header.media, data.header.containsVideo
        )

        if (old.podcast != data.podcast) {
            updatePodcastCta(
                binding.textPlayPodcast,
                getCategoryOrDateTextView(data.shouldShowDate),
                binding.textArticleFreeType,
                data.podcast != null,
                data.podcast?.highlight == true,
            )
        }

        // Both the blog section and the blink animation follow the blog, so they are refreshed
        // together.
        if (old.blog != data.blog) {
            bindLiveBlog(binding.layoutLiveBlog, data.blog, feedBlogRelativeTimeFormatter, data.blog != null)
            applyLiveBlinkAnimation(binding.ivLiveBlink, data.blog?.isLive == true)
        }

    }

    /**
     * Event handlers
     */
    private fun onCategoryClick(view: View) {
        // Reached only from the category layout, because the date-only layout has no listener.
        sendMessage(DismissClicked.INSTANCE)
    }

    private fun onBindWithMenuClick(
        data: NewsFeedParsedDataModel,
        view: View
    ) {
        // Treats a missing activity count as not bookmarked.
        showMenuOption(view, data.activityCounts?.bookmark ?: false)
    }

    private fun onShareClick(view: View) {
        sendMessage(ShareClicked(true))
    }

    private fun onTagClick(view: View) {
        sendMessage(BackClicked.INSTANCE)
    }

    private fun onPlayIconClick(view: View) {
        // The bounce starts on the tapped view before the message is sent.
        view.startAnimation(tapPlayBounceAnimation)
        sendMessage(MediaPreviewClicked())
    }

    private fun onBindMenuClick(
        data: NewsFeedParsedDataModel,
        view: View
    ) {
        // Same rule as onBindWithMenuClick: a null activityCounts gives false.
        showMenuOption(view, data.activityCounts?.bookmark ?: false)
    }
}
