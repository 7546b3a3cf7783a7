/*
 * Binds shared parts of a news-feed card to views: the header title with tag and slug, the
 * category or date line, media thumbnails and carousels, video duration, sub-head bullets, the
 * podcast button, the live-blink icon, the bookmark/share popup and the live-blog strip.
 * Subclasses call these update methods while binding, passing their own views and binders.
 * Colours, colour filters, the bounce animation and the tag padding are resolved once in init from
 * the item view's context. Because the holder is reused across items, flags and cached fields
 * track what was already applied: extra top padding, the live-blink animation, the bookmark state
 * and the live text properties.
 */
package app.clicks

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.SpannableString
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.arraySetOf
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import com.valbeto.libraries.uicomponents.models.formatDuration
import app.color.HexColor
import com.valbeto.R
import com.valbeto.libraries.markupprocessor.markup.models.Markup
import app.feed.components.ParagraphViewHolder
import app.image2.ImageLoader
import app.image2.ImageSize
import app.image2.ImageSizes
import app.logging.printLog
import app.screen3.AdapterViewHolder
import app.screen3.EventType
import app.theme.ThemeUtils
import app.time.RelativeTimeFormatter
import app.time.TimeFormatter
import ui.binding.CardItemBinding
import ui.markup.MarkupSpanFactory
import ui.markup.TextProperties
import app.ui.markup.TextViewUtils
import app.ui.menu.PopupMenuHelper
import app.ui.menu.PopupMenuItem
import app.uicomponents.binding.ListUiComponentBinder
import app.uicomponents.binding.MediaUiComponentBinder
import app.uicomponents.models.BaseModel
import app.uicomponents.models.ComponentModel
import app.util.DimensionUtils
import com.valbeto.libraries.markupprocessor.markup.models.AbsoluteSizeMarkup
import com.valbeto.libraries.markupprocessor.markup.models.BoldMarkup
import com.valbeto.libraries.markupprocessor.markup.models.ForegroundColorMarkup
import com.valbeto.libraries.markupprocessor.markup.models.RoundedWithGradientMarkup
import com.valbeto.libraries.newscommonmodels.detail.data.CarouselPreview
import com.valbeto.libraries.newscommonmodels.detail.data.Tag
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedBlog
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedBlogItem
import com.valbeto.libraries.uicomponents.models.ParagraphUiComponent
import com.valbeto.libraries.uicomponents.models.VideoUiComponent
import java.util.Date

abstract class FeedItemViewHolder(
    binding: ViewBinding,
    adapterMessageCallback: AdapterMessageCallback,
    private val glideImageLoader: ImageLoader,
    private val videoIconPositionFlag: Boolean,
    private val relativeTimeFormatter: RelativeTimeFormatter
) : BaseMessageViewHolder<Any>(binding.root, adapterMessageCallback), AdapterViewHolder<Any> {

    /**
     * Last bookmark state shown on the icon; null until first set, and the menu toggle treats null
     * as not bookmarked.
     */
    var bookmarkIconSelectUIState:Boolean? = null
    /**
     * Non-null only while a live-blink animation has been started and not cleared; keeps the
     * animation from restarting on each rebind and lets it resume after reattach.
     */
    private var animationLiveBlink: Animation? = null

    /**
     * Built lazily from the first live-blog binding and reused; buildLiveHeadline returns unstyled
     * text until it exists.
     */
    private var liveTextProperties: TextProperties? = null

    private val podcastTextColor: HexColor
    private val podcastTextColorHighlighted: HexColor



    val thumbnailRadius: Int

    /**
     * Extra top padding added once to the lock, category and title views, and passed to the tag
     * gradient markup.
     */
    private val tempFontTopPadding: Float
    /**
     * Each of these flags makes its padding increase run once per holder, so rebinding a reused
     * holder does not keep adding to paddingTop.
     */
    private var isArticleLockTypeAdditionalPaddingApplied = false
    private var isClickableCategoryAdditionalPaddingApplied = false
    private var isTagAdditionalPaddingApplied = false
    private var isVideoDurationAdditionalPaddingApplied = false

    val tapPlayBounceAnimation: Animation
    private val liveTintColor: HexColor
    private val liveTintColorFilter: PorterDuffColorFilter
    private val notLiveTintColor: HexColor
    private val notLiveTintColorFilter: PorterDuffColorFilter
    private val markupProcessor: MarkupSpanFactory

    val defaultSlugColor: HexColor
    open fun shouldApplySlugColor() = true

    /**
     * The holder handles only this one event type.
     */
    override val supportedKeys: Set<EventType> = arraySetOf(EventType.NEWS_FEED_ITEM_CHANGED)

    init {
        // A tap on the card body sends ItemClicked(false); live-blog taps send ItemClicked(true).
        itemView.setOnClickListener { sendMessage(ItemClicked(false)) }
        val context = itemView.context
        defaultSlugColor = HexColor.fromColorInt(ThemeUtils.resolveColorAttr(R.attr.colorOnSurface, context))
        podcastTextColor = HexColor.fromColorInt(ThemeUtils.resolveColorAttr(R.attr.PodcastCta, context))
        podcastTextColorHighlighted = HexColor.fromColorInt(ThemeUtils.resolveColorAttr(R.attr.PodcastCtaTextPlaying, context))
        thumbnailRadius = DimensionUtils.roundToInt(
            itemView.context.resources.getDimension(R.dimen.image_corner_radius)
        )
        // The constant is kept as a string, so it is parsed to a number and then scaled.
        tempFontTopPadding = DimensionUtils.scaledFloat(TEMP_VARIABLE_TOP_PADDING_FOR_HINDI_FONT_SIZE.toFloat())
        tapPlayBounceAnimation = AnimationUtils.loadAnimation(binding.root.context, R.anim.bounce_tap_play)
        liveTintColor = HexColor.fromColorInt(
            ContextCompat.getColor(
                binding.root.context,
                R.color.bb_red
            )
        )
        // SRC_ATOP paints the colour only over the image's opaque pixels, tinting the icon while
        // keeping its shape; both filters are built once and shared by every bind.
        liveTintColorFilter = PorterDuffColorFilter(
            liveTintColor.colorInt,
            PorterDuff.Mode.SRC_ATOP
        )
        notLiveTintColor = HexColor.fromColorInt(
            ContextCompat.getColor(
                binding.root.context,
                R.color.bb_grey
            )
        )
        notLiveTintColorFilter = PorterDuffColorFilter(
            notLiveTintColor.colorInt,
            PorterDuff.Mode.SRC_ATOP
        )
        markupProcessor = MarkupSpanFactory()
    }



    /**
     * Visibility follows the flag on every call, but the padding bump is applied only on the first
     * call.
     */
    fun updateArticleLockType(textview: TextView, visible: Boolean) {

        textview.isVisible = visible
        if (!isArticleLockTypeAdditionalPaddingApplied) {
            textview.setPadding(
                textview.paddingLeft,
                textview.paddingTop + tempFontTopPadding.toInt(),
                textview.paddingRight,
                textview.paddingBottom
            )
            isArticleLockTypeAdditionalPaddingApplied = true
        }
    }

    /**
     * Showing the podcast button hides the category and free-tag views; hiding it leaves those two
     * as they were. The playing state picks the highlighted background and text colour.
     */
    fun updatePodcastCta(
        podcastTextview: TextView,
        categoryTextview: TextView,
        freeTagTextView: TextView,
        visible: Boolean,
        isPlaying: Boolean
    ) {
        if (visible) {
            podcastTextview.isVisible = true
            categoryTextview.isVisible = false
            freeTagTextView.isVisible = false
            if (isPlaying) {
                podcastTextview.setBackgroundResource(R.drawable.bg_cta_playing)
                podcastTextview.setTextColor(podcastTextColorHighlighted.colorInt)
            } else {
                podcastTextview.setBackgroundResource(R.drawable.bg_cta)
                podcastTextview.setTextColor(podcastTextColor.colorInt)
            }
        } else {
            podcastTextview.isVisible = false
        }
    }

    /**
     * Bulls-eye items show a relative publish time and skip the padding; others show the category
     * and get the one-time padding. With no date the view is hidden, and a null formatter result
     * becomes an empty string.
     */
    fun updateCategoryOrDate(
        textCategoryOrDate: TextView,
        categoryUIComponentVH: ParagraphViewHolder,
        category: String?,
        isBullsEyeFeedItem: Boolean,
        publishedAt: Date?,
        tzOffset: String?,
    ) {
        if (isBullsEyeFeedItem) {
            if (publishedAt != null)
                textCategoryOrDate.text = relativeTimeFormatter.format(publishedAt.time, tzOffset) ?: ""
            textCategoryOrDate.isVisible = publishedAt != null
        } else {
            // A blank or null category hides the view without rebinding, so the old text stays but
            // is not visible.
            if (!category.isNullOrBlank()) {
                textCategoryOrDate.isVisible = true
                categoryUIComponentVH.bind(ParagraphUiComponent(category, emptyList()))
            }
            if (category.isNullOrBlank()) {
                textCategoryOrDate.isVisible = false
            }
            if (!isClickableCategoryAdditionalPaddingApplied) {
                textCategoryOrDate.setPadding(
                    textCategoryOrDate.paddingLeft,
                    textCategoryOrDate.paddingTop + tempFontTopPadding.toInt(),
                    textCategoryOrDate.paddingRight,
                    textCategoryOrDate.paddingBottom
                )
                isClickableCategoryAdditionalPaddingApplied = true
            }
        }
    }

    open fun  getTagTextColor(tag:Tag): HexColor {
        return  HexColor.fromColorInt(Color.WHITE)
    }

    open fun getTagBackgroundColorStart(tag: Tag): HexColor {
        return tag.bgColorStart
    }

    /**
     * Converts 14 sp to pixels and truncates; at a scaled density of 2.0 this gives 28.
     */
    open fun getTagFontSize(context: Context): Int {
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            14f,
            context.resources.displayMetrics
        )
        return px.toInt();
    }
    /**
     * Subclasses may override these to restyle the tag; the end colour is null when there is no
     * tag.
     */
    open fun getTagBackgroundColorEnd(tag: Tag?): HexColor? {
        return if (tag!=null)tag.bgColorEnd else null
    }

    /**
     * Builds one string of tag, slug and title with markups placed at character offsets. Example:
     * tag "LIVE", slug "Sport", title "Goal" gives "LIVE  Sport: Goal"; the tag markups get length
     * 4, and the slug colour spans 6 to 13. A blank title hides the view and returns before
     * anything is bound.
     */
    fun updateHeaderTitle(
        textview: TextView,
        titleUIComponentVH: ParagraphViewHolder,
        title: String,
        slugText: String?,
        slugTextColor: HexColor?,
        tag: Tag?
    ) {

        if (title.isBlank()) {
            textview.isVisible = false
            return
        } else {
            textview.isVisible = true
        }

        val markups: MutableList<Markup> = mutableListOf()
        val sb = StringBuilder()

        // Tag markups are added first, so their ranges begin at offset 0 of the string.
        if (tag != null && !tag.text.isBlank()) {
            if (!isTagAdditionalPaddingApplied) {
                textview.setPadding(
                    textview.paddingLeft,
                    textview.paddingTop + tempFontTopPadding.toInt(),
                    textview.paddingRight,
                    textview.paddingBottom
                )
                isTagAdditionalPaddingApplied = true
            }

            // Background Gradient
            markups.add(
                RoundedWithGradientMarkup(
                    tag.text.length,
                    getTagBackgroundColorStart(tag),
                    getTagBackgroundColorEnd(tag),
                    getTagTextColor(tag),
                    DimensionUtils.dpToPx(6, textview.context),
                    DimensionUtils.dpToPx(4, textview.context).toFloat(),
                    tempFontTopPadding
                )
            )
            // Font size
            markups.add(
                AbsoluteSizeMarkup(
                    tag.text.length,
                    getTagFontSize(textview.context)
                )
            )

            // Two spaces separate the tag from the text that follows.
            sb.append(tag.text).append("  ")
        }

        if (!slugText.isNullOrBlank()) {
            // Offsets are taken from sb.length before appending, so with no tag the slug colour
            // starts at 0.
            val suffix = "$slugText: "
            // If a subclass turns off slug colouring, the slug text is still added, just
            // uncoloured; a null slug colour falls back to the theme colour.
            if (shouldApplySlugColor()) {
                markups.add(
                    ForegroundColorMarkup(
                        sb.length,
                        sb.length + suffix.length,
                        slugTextColor ?: defaultSlugColor,
                    )
                )
            }

            sb.append(suffix)
        }
        sb.append(title)

        titleUIComponentVH.bind(ParagraphUiComponent(sb.toString(),markups))
    }


    /**
     * The play icon shows for any media when the parameter flag is set, otherwise only for video
     * components; the parameter is read, not the constructor property of the same name.
     */
    fun updateMediaComponent(
        imageThumbnail: ImageView,
        imagePlayIcon: ImageView,
        mediaUiComponentDelegateVH: MediaUiComponentBinder,
        mediaUiComponent: ComponentModel?,
        videoIconPositionFlag: Boolean
    ) {
        if (mediaUiComponent != null) {
            imageThumbnail.isVisible = true
            imagePlayIcon.isVisible = videoIconPositionFlag || mediaUiComponent is VideoUiComponent
            mediaUiComponentDelegateVH.bind(mediaUiComponent)
        }
        // With no media, both views are hidden and the image loader is asked to cancel work on the
        // thumbnail so a reused view is not left loading.
        if (mediaUiComponent == null) {
            imageThumbnail.isVisible = false
            imagePlayIcon.isVisible = false
            glideImageLoader.cancel(imageThumbnail)
        }
    }

    /**
     * A carousel preview takes precedence over the single media component. Both media binders get
     * the carousel's media and the main thumbnail is hidden; the play icon still depends on
     * mediaUiComponent. Without a carousel this behaves like the shorter overload and hides the
     * carousel views.
     */
    fun updateMediaComponent(
        imageThumbnail: ImageView,
        imagePlayIcon: ImageView,
        mediaUiComponentDelegateVH: MediaUiComponentBinder,
        mediaUiComponent: ComponentModel?,
        videoIconPositionFlag: Boolean,
        carouselPreview: CarouselPreview?,
        textViewCarouselIndex: TextView,
        imageCarouselPreview: ImageView,
        carouselMediaUiComponentDelegateVH: MediaUiComponentBinder
    ) {
        if (carouselPreview != null) {
            // The index always starts at the first item, e.g. count 5 shows "1/5"; a count of 0
            // sets "1/0" but hides the view.
            textViewCarouselIndex.text = "1/${carouselPreview.count}"
            textViewCarouselIndex.isVisible = carouselPreview.count > 0
            imageCarouselPreview.isVisible = true

            imageThumbnail.isVisible = false
            imagePlayIcon.isVisible = videoIconPositionFlag || mediaUiComponent is VideoUiComponent
            mediaUiComponentDelegateVH.bind(carouselPreview.media)
            carouselMediaUiComponentDelegateVH.bind(carouselPreview.media)
        }

        if (carouselPreview == null) {
            textViewCarouselIndex.isVisible = false
            imageCarouselPreview.isVisible = false

            if (mediaUiComponent != null) {
                imageThumbnail.isVisible = true
                imagePlayIcon.isVisible = videoIconPositionFlag || mediaUiComponent is VideoUiComponent
                mediaUiComponentDelegateVH.bind(mediaUiComponent)
            }
            if (mediaUiComponent == null) {
                imageThumbnail.isVisible = false
                imagePlayIcon.isVisible = false
                glideImageLoader.cancel(imageThumbnail)
            }
        }
    }

    /**
     * singleOrNull yields null when there are zero or several video components, so the duration
     * shows only when exactly one exists and showing is allowed.
     */
    fun checkAndUpdateVideoDuration(
        textVideoDuration: TextView,
        attachedComponents: List<ComponentModel>,
        shouldShowVideoDuration: Boolean
    ) {
        if (shouldShowVideoDuration) {
            val duration = attachedComponents.filterIsInstance<VideoUiComponent>().singleOrNull()
                ?.formatDuration()
            if (duration != null) {
                textVideoDuration.isVisible = true
                textVideoDuration.text = duration
            } else {
                textVideoDuration.isVisible = false
            }
        } else {
            textVideoDuration.isVisible = false
        }
    }

    /**
     * Bullets are shown only when sub-heads are enabled and a component is given; otherwise the
     * view is hidden without rebinding.
     */
    fun bindSubHead(
        bulletTextView: TextView,
        bulletUIComponentVH: ListUiComponentBinder,
        bulletUIComponent: BaseModel?,
        isSubHeadEnabled: Boolean
    ) {
        var anyBulletsPrinted = false
        if (isSubHeadEnabled) {
            if (bulletUIComponent != null) {
                bulletUIComponentVH.bind(bulletUIComponent)
                anyBulletsPrinted = true
            }
        }
        bulletTextView.isVisible = anyBulletsPrinted
    }

    /**
     * Starts the blink only when none is cached, so repeated live binds keep the running animation
     * instead of restarting it. A non-live bind clears it, so the next live bind loads a fresh
     * one.
     */
    fun  applyLiveBlinkAnimation(liveBlinkImageView: ImageView, isLive: Boolean) {
        printLog("applyLiveBlinkAnimation isLive $isLive , animation ${animationLiveBlink}")

        if (isLive){
            liveBlinkImageView.visibility = View.VISIBLE
            if (animationLiveBlink == null) {
                animationLiveBlink =
                    AnimationUtils.loadAnimation(itemView.context, R.anim.live_blinker)
                liveBlinkImageView.startAnimation(animationLiveBlink)
            }
        } else {
            clearAnimation(liveBlinkImageView)
        }
    }

    /**
     * Resets the cache to null so applyLiveBlinkAnimation starts again on the next live bind.
     */
    fun clearAnimation(liveBlinkImageView: ImageView){
        liveBlinkImageView.visibility = View.GONE
        liveBlinkImageView.clearAnimation()
        animationLiveBlink = null
    }


    /**
     * With a null parent only the stored state changes, since the image lookup and icon update are
     * skipped through the safe calls.
     */
    fun updateBookmarkIcon(parentView: View?, isBookmarked: Boolean) {
        val bookmarkImage = parentView?.findViewById<ImageView>(R.id.iv_more_Option)

        if (isBookmarked) {
            bookmarkImage?.setImageResource(R.drawable.ic_bookmark_filled)
            bookmarkIconSelectUIState = true
        } else {
            bookmarkImage?.setImageResource(R.drawable.ic_bookmark)
            bookmarkIconSelectUIState = false
        }
    }

    /**
     * Syncs the stored bookmark state with the caller's value before building the menu, so the
     * toggle in onMenuItemClicked flips from that value.
     */
    fun showMenuOption(anchorView: View, bookmarkUIState:Boolean){
        updateBookmarkIcon(null, bookmarkUIState)

        val menuItems = mutableListOf<PopupMenuItem>()
        val bookmarkIcon = if(bookmarkUIState) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark

        menuItems.add(
            PopupMenuItem(
                /* id = */ MENU_ITEM_ID_BOOKMARK,
                /* iconRes = */ bookmarkIcon,
                /* text = */ anchorView.resources.getString(R.string.save),

            )
        )


        menuItems.add(
            PopupMenuItem(
                /* id = */ MENU_ITEM_ID_SHARE,
                /* iconRes = */ R.drawable.ic_share,
                /* text = */ anchorView.resources.getString(R.string.share),
            )
        )
        PopupMenuHelper.showPopup(
            anchor = anchorView,
            items = menuItems,
            onItemClick = { v, menuItem ->
                onMenuItemClicked(v, menuItem)
            },
        )
    }

    /**
     * Restarts the cached blink animation when the view is reattached; does nothing if no
     * animation is cached.
     */
    fun applyLiveBlinkerAnimationOnAttachToWindow(liveBlinkImageView: ImageView){
        if (animationLiveBlink != null){
            liveBlinkImageView.startAnimation(animationLiveBlink)
        }
    }

    /**
     * Bookmark flips the stored state, updates the icon under the clicked view, and sends
     * RetryClicked when now bookmarked or CloseClicked otherwise. Share sends ShareClicked(false);
     * other ids are ignored.
     */
    private fun onMenuItemClicked(view: View, menuItem: PopupMenuItem) {
        when (menuItem.itemId) {
            MENU_ITEM_ID_BOOKMARK -> {
                val isBookMarked = !(bookmarkIconSelectUIState ?: false)
                bookmarkIconSelectUIState = isBookMarked
                updateBookmarkIcon(view, isBookMarked)
                sendMessage(if (isBookMarked) RetryClicked.INSTANCE else CloseClicked.INSTANCE)
            }
            MENU_ITEM_ID_SHARE -> {
                sendMessage(ShareClicked(false))
            }
        }
    }



    /**
     * Click listeners are set before the null checks, so they are attached even when feedBlog is
     * null. The first update becomes the "published" row and the second the "upcoming" row; a
     * missing entry hides that row's views. Null updates hide the whole strip, even when pre-live
     * UI is requested.
     */
    fun bindLiveBlog(
        liveNewsBinding: CardItemBinding,
        feedBlog: FeedBlog?,
        feedBlogRelativeTimeFormatter: TimeFormatter,
        shouldShowLiveBlogPreLiveUI:Boolean
    ) {
        val root = liveNewsBinding.root
        root.isVisible = shouldShowLiveBlogPreLiveUI
        if (liveTextProperties == null) {
            // Built from the binding only once and then reused for every later headline.
            liveTextProperties = TextViewUtils.buildTextProperties(liveNewsBinding)
        }
        liveNewsBinding.textFour.setOnClickListener { sendMessage(ItemClicked(true)) }
        root.setOnClickListener { sendMessage(ItemClicked(true)) }
        if (feedBlog == null) return
        val blogUpdates = feedBlog.updates
        if (blogUpdates == null) root.isVisible = false
        if (blogUpdates != null) {
            val data = blogUpdates.data
            val publishedBlogItem: FeedBlogItem? = data.getOrNull(0)
            val currentlyPublishing = publishedBlogItem != null
            liveNewsBinding.imageOne.isVisible = currentlyPublishing
            liveNewsBinding.textTwo.isVisible = currentlyPublishing
            val upcomingBlogItem: FeedBlogItem? = data.getOrNull(1)
            val upcoming = upcomingBlogItem != null
            liveNewsBinding.imageTwo.isVisible = upcoming
            liveNewsBinding.imageThree.isVisible = upcoming
            liveNewsBinding.textThree.isVisible = upcoming
            liveNewsBinding.textOne.text = blogUpdates.sectionHeader
            // Live blogs tint both icons and the time labels red; others use grey.
            if (feedBlog.isLive) {
                liveNewsBinding.imageOne.colorFilter = liveTintColorFilter
                liveNewsBinding.imageTwo.colorFilter = liveTintColorFilter
            } else {
                liveNewsBinding.imageOne.colorFilter = notLiveTintColorFilter
                liveNewsBinding.imageTwo.colorFilter = notLiveTintColorFilter
            }
            liveNewsBinding.textTwo.text = buildLiveHeadline(
                publishedBlogItem,
                feedBlog.isLive,
                feedBlogRelativeTimeFormatter
            )
            liveNewsBinding.textThree.text = buildLiveHeadline(
                upcomingBlogItem,
                feedBlog.isLive,
                feedBlogRelativeTimeFormatter
            )
        }
    }

    /**
     * Prefixes the item's title with the relative time plus ": ", coloured and bold. Example: "5m"
     * gives "5m: Title" with both markups over 0 to 4. A blank time adds no prefix or markups. A
     * null item gives an empty string.
     */
    fun buildLiveHeadline(
        feedBlogItem: FeedBlogItem?,
        isLive: Boolean,
        feedBlogRelativeTimeFormatter: TimeFormatter
    ): SpannableString {
        val headline = StringBuilder()
        if (feedBlogItem != null) {
            val headlineMarkups: MutableList<Markup> = ArrayList()
            val createdTime = feedBlogItem.createdTime
            val liveTag: String =
                feedBlogRelativeTimeFormatter.formatRelative(createdTime)
            if (!liveTag.isBlank()) {
                val headlineText = "$liveTag: "
                headlineMarkups.add(
                    ForegroundColorMarkup(
                        headline.length,
                        headline.length + headlineText.length,
                        if (isLive) liveTintColor else notLiveTintColor
                    )
                )
                headlineMarkups.add(
                    BoldMarkup(
                        headline.length,
                        headline.length + headlineText.length
                    )
                )
                headline.append(headlineText)
            }
            headline.append(feedBlogItem.title)
            // Copied to a local so the null check also covers its use in the call below.
            val liveTextProperties = liveTextProperties
            if (liveTextProperties != null) {
                return markupProcessor.buildSpannedText(headline.toString(), headlineMarkups, liveTextProperties)
            }
        }
        return SpannableString(headline)
    }

    companion object {
        private const val TEMP_VARIABLE_TOP_PADDING_FOR_HINDI_FONT_SIZE = "0"

        const val DEFAULT_SETTINGS_REQ_CODE = 12345
        @JvmField
        val IMAGE_SIZE_FEED =
            ImageSize(256, 2, 0)
        /**
         * Chosen once, when the class is first initialised, from ImageSizes.selectImageSize().
         */
        private val IMAGE_SIZE_BIG_IMAGE_FEED: ImageSize =
            ImageSize(ImageSizes.selectImageSize(), 2, 0)

        /**
         * Ids that onMenuItemClicked matches to tell the two popup entries apart.
         */
        private const val MENU_ITEM_ID_BOOKMARK = 1
        private const val MENU_ITEM_ID_SHARE = 2
    }

}
