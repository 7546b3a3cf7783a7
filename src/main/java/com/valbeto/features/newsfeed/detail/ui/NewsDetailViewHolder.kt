/*
 * Binds the header item of a news detail list: a title built from an optional tag pill, a colored
 * slug and the headline, plus author, timestamp, location, the dividers between them, a subhead, a
 * podcast row, a live indicator and one media area. The media area is either a single image or
 * video, inflated lazily from one ViewStub, or an auto-playing carousel inflated from another, and
 * each bind hides one root while showing the other. bind renders everything from scratch, while
 * bindWith compares the payload's old header with the new one and rebinds only the parts that
 * differ. carouselItemStateData is shared between binding and the carousel's scroll listener,
 * which reads the slide count, the video flag and the duration after binding has returned. Window
 * attach and detach restart or stop carousel autoplay and the blink animation, and unbind clears
 * the live indicator.
 */
package com.valbeto.features.newsfeed.detail.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.collection.arraySetOf
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.date.ShortDateFormatter
import app.feed.components.LinkClickListener
import app.feed.components.MediaOptions
import app.feed.components.TextComponentViewHolder
import app.image2.ImageOptions
import app.image2.ImageSize
import app.image2.ImageSizes
import app.screen3.AdapterPayload
import app.screen3.AdapterViewHolder
import app.screen3.EventType
import app.time.RelativeTimeFormatter
import app.uicomponents.binding.ListUiComponentBinder
import app.uicomponents.binding.MediaUiComponentBinder
import app.uicomponents.models.BaseModel
import app.uicomponents.models.ComponentModel
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.databinding.LayoutDetailCarouselBinding
import com.valbeto.features.newsfeed.databinding.LayoutDetailMediaBinding
import com.valbeto.libraries.markupprocessor.markup.models.AbsoluteSizeMarkup
import com.valbeto.libraries.markupprocessor.markup.models.ForegroundColorMarkup
import app.color.HexColor
import com.valbeto.libraries.markupprocessor.markup.models.Markup
import com.valbeto.libraries.markupprocessor.markup.models.RoundedWithGradientMarkup
import com.valbeto.libraries.newscommonmodels.detail.data.Carousel
import com.valbeto.libraries.newscommonmodels.detail.data.CarouselPreview
import com.valbeto.libraries.newscommonmodels.detail.data.Tag
import com.valbeto.libraries.uicomponents.models.ParagraphUiComponent
import com.valbeto.libraries.uicomponents.models.VideoUiComponent
import dimensions.toDP
import logging.LoggerHolder
import mediautils.videoDuration
import org.imaginativeworld.whynotimagecarousel.listener.CarouselListener
import org.imaginativeworld.whynotimagecarousel.listener.CarouselOnScrollListener
import app.carousel.CarouselItem
import app.theme.ThemeUtils.resolveColorAttr as themeColor
import app.paragraph.createParagraphViewHolder
import org.imaginativeworld.whynotimagecarousel.listener.ScrollMethod as d_2
import app.text.showCaption
import java.util.Date

/**
 * Media and share callbacks receive this holder's adapter position, and carousel callbacks also
 * receive a slide index. videoIconPositionFlag picks one of two video layouts: when false, the
 * separate play icon and plain duration text are used; when true, the combined icon-and-duration
 * layout is shown instead.
 */
class NewsDetailViewHolder(
    private val lifecycleOwner: LifecycleOwner,
    private val relativeTimeFormatter: RelativeTimeFormatter,
    private val displayDateFormatter: ShortDateFormatter,
    view: View,
    private val onMediaItemClickListener: (Int) -> Unit,
    private val onMediaShareClickListener: (Int) -> Unit,
    podcastClickListener: () -> Unit,
    linkClickHandler: LinkClickListener,
    messageCallback: AdapterMessageCallback,
    private val videoIconPositionFlag: Boolean,
    private val onCarouselMediaShareClickListener: (Int, Int) -> Unit,
    val onCarouselMediaClickListener: (Int, Int) -> Unit,
    val onCarouselScrollListener: (Int, d_2) -> Unit,
) : BaseMessageViewHolder<DataItem.MyHeader>(view, messageCallback), AdapterViewHolder<DataItem.MyHeader> {

    companion object {
        const val MAX_LINE_CAPTION = 3
        /**
         * DEFAULT_CAROUSEL_TIMER is in seconds and is multiplied by MS_IN_SECOND to get the
         * autoplay delay, so a carousel without a timer advances every 8 * 1000 = 8000 ms.
         */
        const val MS_IN_SECOND = 1000
        const val DEFAULT_CAROUSEL_TIMER = 8
        const val MAX_VISIBLE_DOT_COUNT = 7
        /**
         * The only slide index at which the carousel may show the play icon and video duration.
         */
        const val POSITION_TO_SHOW_VIDEO_ICON_IN_CAROUSEL = 0
        val IMAGE_SIZE_BIG_IMAGE_FEED =
            ImageSize(ImageSizes.selectImageSize(), 2, 0)

        /**
         * Inflates item_detail_news_feed with attachToRoot false, because RecyclerView attaches
         * item views itself. Every other argument is forwarded unchanged, and
         * isVideoIconToShowInMiddleFlag becomes videoIconPositionFlag.
         */
        fun from(
            lifecycleOwner: LifecycleOwner,
            relativeTimeFormatter: RelativeTimeFormatter,
            displayDateFormatter: ShortDateFormatter,
            parent: ViewGroup,
            onMediaItemClickListener: (position: Int) -> Unit,
            onMediaShareClickListener: (position: Int) -> Unit,
            onPodcastClickListener: () -> Unit,
            linkClickHandler: LinkClickListener,
            messageCallback: AdapterMessageCallback,
            isVideoIconToShowInMiddleFlag: Boolean,
            onCarouselMediaShareClickListener: (position: Int, carouselItemPosition: Int) -> Unit,
            onCarouselMediaClickListener: (position: Int, carouselItemPosition: Int) -> Unit,
            onCarouselScrollListener: (position: Int, scrollMethod: d_2) -> Unit,
        ): NewsDetailViewHolder = NewsDetailViewHolder(
            lifecycleOwner = lifecycleOwner,
            relativeTimeFormatter = relativeTimeFormatter,
            displayDateFormatter = displayDateFormatter,
            view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_detail_news_feed, parent, false),
            onMediaItemClickListener = onMediaItemClickListener,
            onMediaShareClickListener = onMediaShareClickListener,
            podcastClickListener = onPodcastClickListener,
            linkClickHandler = linkClickHandler,
            messageCallback = messageCallback,
            videoIconPositionFlag = isVideoIconToShowInMiddleFlag,
            onCarouselMediaShareClickListener = onCarouselMediaShareClickListener,
            onCarouselMediaClickListener = onCarouselMediaClickListener,
            onCarouselScrollListener = onCarouselScrollListener,
        )
    }

    /**
     * Only NEWS_DETAIL_HEADER_CHANGED is handled, which is the same key that Payload reports, so
     * partial updates reach bindWith through that event.
     */
    override val supportedKeys: Set<EventType> =
        arraySetOf(EventType.NEWS_DETAIL_HEADER_CHANGED)

    /**
     * Stays null until the first single-media bind inflates the stub. A ViewStub can be inflated
     * only once, so this binding is kept and reused for the rest of the holder's life.
     */
    private var mediaViewStubBinding: LayoutDetailMediaBinding? = null
    /**
     * Inflated on the first carousel bind and reused afterwards, for the same one-inflation reason
     * as the media binding.
     */
    var carouselViewStubBinding: LayoutDetailCarouselBinding? = null
    /**
     * Created on the first single-media bind around the views of mediaViewStubBinding, then reused
     * for each later media item.
     */
    private var mediaUiComponentDelegateVH: MediaUiComponentBinder? = null

    // basic views
    private val titleTextView = itemView.findViewById<TextView>(R.id.text_title)
    private val locationTextView = itemView.findViewById<TextView>(R.id.text_location)
    private val timeStampTextView =
        itemView.findViewById<TextView>(R.id.text_timestamp)
    private val authorTextView =
        itemView.findViewById<TextView>(R.id.author_text_view)
    private val bulletTextView =
        itemView.findViewById<TextView>(R.id.bullet_text_view)

    private val ivLiveBlink =
        itemView.findViewById<ImageView>(R.id.iv_live_blink)

    /**
     * Separators between the meta texts. Their visibility is derived in bindDividers from the
     * visibility of the neighbouring text views.
     */
    private val locationTimeStampDivider =
        itemView.findViewById<View>(R.id.view_location_timestamp_divider)
    private val authorLocationDivider =
        itemView.findViewById<View>(R.id.view_author_location_divider)

    private val podcastLayout =
        itemView.findViewById<ConstraintLayout>(R.id.podcast_layout)

    /**
     * Resolved once from the theme's colorPrimary and used whenever a slug has no color of its
     * own.
     */
    private val defaultSlugColor =
        HexColor.fromColorInt(themeColor(R.attr.colorPrimary, titleTextView.context))
    /**
     * Image settings for the single-media area only. Carousel slides are loaded by the carousel
     * view from their URLs.
     */
    private val imageOptions = ImageOptions(
        placeholder = R.drawable.ic_placeholder,
        size = NewsDetailFragment.IMAGE_SIZE_DETAIL,
        thumbSize = ImageSize(256, 2, 0),
    )

    // uiComponent VH
    private val titleUIComponentVH =
        itemView.createParagraphViewHolder(titleTextView, linkClickHandler, TextComponentViewHolder.DEFAULT_MOVEMENT_METHOD_STATE)
    /**
     * Each meta text gets its own paragraph holder, so markups and link taps on it all go through
     * linkClickHandler.
     */
    private val locationUIComponentVH =
        itemView.createParagraphViewHolder(locationTextView, linkClickHandler, TextComponentViewHolder.DEFAULT_MOVEMENT_METHOD_STATE)
    private val timeStampUIComponentVH =
        itemView.createParagraphViewHolder(timeStampTextView, linkClickHandler, TextComponentViewHolder.DEFAULT_MOVEMENT_METHOD_STATE)
    private val authorUIComponentVH =
        itemView.createParagraphViewHolder(authorTextView, linkClickHandler, TextComponentViewHolder.DEFAULT_MOVEMENT_METHOD_STATE)
    /**
     * The subhead uses a list binder because it arrives as a generic BaseModel rather than as
     * plain text.
     */
    private val bulletUIComponentVH = ListUiComponentBinder(
        itemView, bulletTextView, linkClickHandler, TextComponentViewHolder.DEFAULT_MOVEMENT_METHOD_STATE
    )

    /**
     * Bounces once and is played when a play icon is tapped. playBounceAnimation is the one
     * started on bind and when the carousel settles on slide 0.
     */
    private val tapPlayBounceAnimation =
        AnimationUtils.loadAnimation(itemView.context, R.anim.play_bounce_animation_once)
    val playBounceAnimation =
        AnimationUtils.loadAnimation(itemView.context, R.anim.play_bounce_animation)

    /**
     * Non-null means the live blink has been started. attachedToWindow relies on this to restart
     * the blink, and clearAnimation resets it.
     */
    private var animationLiveBlinker: Animation? = null
    /**
     * Guards the extra top padding so it is added only once per holder; each application adds to
     * the current padding, so repeating it would grow the padding on every rebind. The flag is
     * never reset.
     */
    private var isTagAdditionalPaddingApplied: Boolean = false
    private var isVideoDurationAdditionalPaddingApplied: Boolean = false

    /**
     * Added to the top padding of the title and of the combined duration text, and passed to the
     * tag pill markup.
     */
    val tempFontTopPadding: Float = "0".toFloat().toDP()

    /**
     * Holds state that the carousel scroll listener reads after binding. The slide list is filled
     * when a carousel is populated, and the video flag and duration are refreshed at the start of
     * every bind and bindWith.
     */
    data class CarouselItemData(
        val carouselItemList: MutableList<CarouselItem> = mutableListOf(),
        var containsVideoStateReference: Boolean = false,
        var videoDuration: String? = null
    )

    /**
     * A single instance per holder. An empty carouselItemList is the signal bindCarousel uses to
     * (re)populate the carousel, and a non-empty one tells attachedToWindow to resume autoplay.
     */
    val carouselItemStateData = CarouselItemData()

    init {
        // Set once, because the click only forwards to the constructor callback and needs no bound
        // data.
        podcastLayout.setOnClickListener { podcastClickListener() }
    }

    /**
     * Builds one string, tag pill then "slug: " then title, with markup ranges computed on it.
     * Example: tag "LIVE", slug "Sport", title "Win" gives the pill "   LIVE   " (10 chars) with
     * size and gradient markups over its 10 characters, then two spaces (length 12), then "Sport:
     * " colored over [12, 19), then "Win".
     */
    private fun bindTitle(
        title: String, slug: String?, slugColor: HexColor?, tag: Tag?
    ) {
        // An empty title hides the view and skips all formatting, so the tag and slug are not
        // shown on their own.
        titleTextView.isVisible = title.isNotEmpty()
        if (titleTextView.isVisible) {
            val formattingList = mutableListOf<Markup>()
            val stringBuilder = StringBuilder()

            // Handle tag formatting first (it comes before slug)
            if (tag != null && !tag.text.isBlank()) {
                // The padding runs only the first time a tag appears. It stays after later binds,
                // including ones without a tag.
                if (!isTagAdditionalPaddingApplied) {
                    titleTextView.setPadding(
                        titleTextView.paddingLeft,
                        titleTextView.paddingTop + tempFontTopPadding.toInt(),
                        titleTextView.paddingRight,
                        titleTextView.paddingBottom
                    )
                    isTagAdditionalPaddingApplied = true
                }
                // Three spaces on each side give the rounded background room around the tag text.
                // Both markups span exactly this padded text, which starts at index 0 because the
                // tag is appended first.
                val displayText = "   ${tag.text}   "
                formattingList += AbsoluteSizeMarkup(
                    end = displayText.length, textSize = 16f.toDP().toInt()
                )
                formattingList += RoundedWithGradientMarkup(
                    displayText.length,
                    tag.bgColorStart,
                    tag.bgColorEnd,
                    null,
                    0,
                    4.toDP(),
                    tempFontTopPadding
                )
                // The two trailing spaces separate the pill from the slug or title and lie outside
                // every markup range.
                stringBuilder.append(displayText).append("  ")
            }

            // Handle slug formatting
            if (slug != null && !slug.isBlank()) {
                // The slug's color range starts at the builder's current length, so it lands after
                // the pill when a tag is present, or at 0 when there is none.
                val displayText = "$slug: "
                formattingList += ForegroundColorMarkup(
                    stringBuilder.length,
                    stringBuilder.length + displayText.length,
                    slugColor ?: defaultSlugColor
                )
                stringBuilder.append(displayText)
            }

            // Append the title
            stringBuilder.append(title)

            // The title text view stays visible here, and the paragraph holder applies the
            // collected markups to the combined string.
            titleUIComponentVH.bindComponent(
                ParagraphUiComponent(
                    text = stringBuilder.toString(),
                    markups = formattingList
                )
            )
        }
    }

    /**
     * Null or empty author hides the view without binding. Otherwise the text is bound with no
     * markups.
     */
    private fun bindAuthor(author: String?) {
        authorTextView.isVisible = !author.isNullOrEmpty()
        if (authorTextView.isVisible) {
            authorUIComponentVH.bindComponent(
                ParagraphUiComponent(
                    text = author ?: "",
                    markups = emptyList()
                )
            )
        }
    }

    /**
     * The relative formatter receives the epoch milliseconds and an absolute date string from
     * displayDateFormatter. If it returns null, the view stays visible with empty text.
     */
    private fun bindTimeStamp(date: Date?) {
        timeStampTextView.isVisible = date != null
        if (date != null) {
            timeStampUIComponentVH.bindComponent(
                ParagraphUiComponent(
                    text = relativeTimeFormatter.format(
                        date.time,
                        displayDateFormatter.format.format(date)
                    ) ?: "",
                    markups = emptyList()
                )
            )
        }
    }

    /**
     * Same visibility rule as the author: null or empty hides the view and skips binding.
     */
    private fun bindLocation(location: String?) {
        locationTextView.isVisible = !location.isNullOrEmpty()
        if (locationTextView.isVisible) {
            locationUIComponentVH.bindComponent(
                ParagraphUiComponent(
                    text = location ?: "",
                    markups = emptyList()
                )
            )
        }
    }

    /**
     * Reads the visibility set by bindAuthor, bindTimeStamp and bindLocation, so it must run after
     * them, as both bind and bindWith do.
     */
    private fun bindDividers() {
        authorLocationDivider.isVisible =
            authorTextView.isVisible && locationTextView.isVisible
        locationTimeStampDivider.isVisible =
            locationTextView.isVisible && timeStampTextView.isVisible
        authorLocationDivider.isVisible =
            authorTextView.isVisible && timeStampTextView.isVisible
    }

    /**
     * A null subhead hides the bullet view. Otherwise the list binder renders the whole model.
     */
    private fun bindSubHead(subhead: BaseModel?) {
        bulletTextView.isVisible = subhead != null
        if (subhead != null) {
            bulletUIComponentVH.bind(subhead)
        }
    }

    /**
     * A true isLive shows the indicator and starts the blink only if none is running; a bind while
     * live leaves a running blink alone. False or null hides the view, stops the blink and forgets
     * it, so the next live bind reloads and starts it again.
     */
    private fun applyLiveBlinkAnimation(ivLiveBlink: ImageView, isLive: Boolean?) {
        if (isLive == true) {
            ivLiveBlink.visibility = View.VISIBLE
            if (animationLiveBlinker == null) {
                animationLiveBlinker =
                    AnimationUtils.loadAnimation(itemView.context, R.anim.blink_animation)
                ivLiveBlink.startAnimation(animationLiveBlinker)
            }
        } else {
            clearAnimation(ivLiveBlink)
        }
    }

    /**
     * Clears the carousel slides so a later carousel bind repopulates from scratch. A null item
     * hides whichever media areas have been inflated; stubs not yet inflated stay as stubs.
     */
    private fun bindMedia(
        mediaUiComponent: ComponentModel?,
        showSmallThumb: Boolean,
        listOfUiComponents: List<ComponentModel>,
    ) {
        carouselItemStateData.carouselItemList.clear()
        if (mediaUiComponent != null) {
            bindMediaComponent(
                showSmallThumb = showSmallThumb,
                mediaUiComponent = mediaUiComponent,
                listOfUiComponents = listOfUiComponents
            )
        }
        if (mediaUiComponent == null) {
            carouselViewStubBinding?.root?.isVisible = false
            mediaViewStubBinding?.root?.isVisible = false
        }
    }

    /**
     * Inflates the media stub on first use and wires its click listeners once. Every call then
     * hides the carousel, shows the media root, sets the caption, share and play-icon visibility,
     * binds the item, updates the duration and starts the bounce animation.
     */
    private fun bindMediaComponent(
        showSmallThumb: Boolean,
        mediaUiComponent: ComponentModel,
        listOfUiComponents: List<ComponentModel>
    ) {
        if (mediaViewStubBinding == null) {
            mediaViewStubBinding =
                LayoutDetailMediaBinding.bind(itemView.findViewById<ViewStub>(R.id.view_stub_media).inflate()).apply {
                    imageThumbnail.setOnClickListener {
                        onMediaThumbnailItemClick(
                            it
                        )
                    }
                    imagePlayIcon.setOnClickListener { view ->
                        onMediaPlayClick(
                            this,
                            view
                        )
                    }
                    layoutVideoIconDuration.setOnClickListener {
                        onMediaItemClick(
                            it
                        )
                    }
                    shareTextView.setOnClickListener {
                        onMediaShareClick(
                            it
                        )
                    }
                }
        }
        // The carousel root is hidden because only one media area is shown at a time.
        carouselViewStubBinding?.root?.isVisible = false
        mediaViewStubBinding?.apply {
            root.isVisible = true
            // The caption is shown only when the item has a non-empty subtitle.
            textImageCaption.isVisible = mediaUiComponent.subtitle.isNullOrEmpty().not()
            shareTextView.isVisible = true

            // The separate play icon is used only for video items when the flag is false. With the
            // flag true, the combined duration layout stands in for it.
            imagePlayIcon.isVisible =
                !videoIconPositionFlag && mediaUiComponent is VideoUiComponent

            if (mediaUiComponentDelegateVH == null) {

                mediaUiComponentDelegateVH = MediaUiComponentBinder(
                    itemView = root,
                    imageView = imageThumbnail,
                    textView = textImageCaption,
                    shareTextView = shareTextView,
                    mediaOptions = MediaOptions(imageOptions)
                )
            }
            mediaUiComponentDelegateVH?.bind(mediaUiComponent)

            // The duration comes from the whole media list, not from the item being bound, so it
            // can appear alongside an image item.
            bindVideoDuration(listOfUiComponents, textVideoDuration, textVideoDurationNew, layoutVideoIconDuration)
            // The bounce is started on every bind, whether or not the play icon is visible.
            imagePlayIcon.startAnimation(playBounceAnimation)
        }
    }

    /**
     * A carousel with no media does nothing, so both media areas keep whatever visibility they
     * already had.
     */
    private fun bindCarouselComponent(carousel: Carousel, listOfUiComponents: List<ComponentModel>) {
        if (carousel.media.isNotEmpty()) {
            if (LoggerHolder.trees.isNotEmpty()) {
                LoggerHolder.logger.log(2, null, "carousel :  isNotEmpty")
            }
            bindCarousel(carousel, listOfUiComponents)
        }
    }

    /**
     * Shows the preview's single media in the plain media area. The slide list is cleared so a
     * later real carousel bind reloads its slides.
     */
    private fun bindCarouselPreviewComponent(
        showSmallThumb: Boolean,
        carouselPreview: CarouselPreview,
        listOfUiComponents: List<ComponentModel>
    ) {
        carouselItemStateData.carouselItemList.clear()
        bindMediaComponent(showSmallThumb, carouselPreview.media, listOfUiComponents)
    }

    /**
     * A duration is shown only when the list holds exactly one VideoUiComponent and its duration
     * is non-null; zero or several videos hide both duration views. The carousel passes only the
     * plain text view, so the combined layout parts are skipped there.
     */
    private fun bindVideoDuration(
        listOfUiComponents: List<ComponentModel>,
        videoDuration: TextView,
        videoDurationNew: TextView? = null,
        layoutVideoDuration: ViewGroup? = null
    ) {
        // With the flag false, the plain duration is shown and the layout is hidden. With the flag
        // true, the reverse applies.
        listOfUiComponents.filterIsInstance<VideoUiComponent>().singleOrNull()
            ?.videoDuration?.let { duration ->
                videoDuration.isVisible = videoIconPositionFlag == false

                videoDuration.text = duration

                layoutVideoDuration?.isVisible = videoIconPositionFlag == true

                videoDurationNew?.text = duration
                // As with the title, this padding is added once per holder so repeated binds do
                // not keep enlarging it.
                if (! isVideoDurationAdditionalPaddingApplied) {
                    videoDurationNew?.setPadding(
                        videoDurationNew.paddingLeft,
                        videoDurationNew.paddingTop + tempFontTopPadding.toInt(),
                        videoDurationNew.paddingRight,
                        videoDurationNew.paddingBottom
                    )
                    isVideoDurationAdditionalPaddingApplied = true
                }

            } ?: run {
            // The combined text view's own visibility is not changed here. Hiding its parent
            // layout hides it anyway.
            videoDuration.isVisible = false
            layoutVideoDuration?.isVisible = false
        }
    }

    /**
     * Carries the previously bound header. bindWith reads only the first payload and compares it
     * field by field with the new data.
     */
    data class Payload(val oldData: DataItem.MyHeader) : AdapterPayload {
        override val key: EventType = EventType.NEWS_DETAIL_HEADER_CHANGED
    }

    /**
     * Full bind. The sub-binds are independent, except that bindDividers must follow the three
     * meta text binds.
     */
    override fun bind(data: DataItem.MyHeader) {

        // These are refreshed before any media bind because the carousel scroll listener,
        // registered earlier, reads them on later scrolls.
        carouselItemStateData.containsVideoStateReference = data.header.containsVideo
        carouselItemStateData.videoDuration =
            data.header.media.filterIsInstance<VideoUiComponent>().singleOrNull()
                ?.videoDuration

        bindTitle(data.header.title, data.header.slug, data.slugColor, data.header.tag)
        bindAuthor(data.author?.text)
        bindTimeStamp(data.modifiedTime)
        bindLocation(data.location?.text)
        bindDividers()
        bindSubHead(data.header.subHead)

        // Only the first media item is shown in the plain media area. The full list is still
        // passed along for the duration lookup.
        val iniMedia = data.header.media.getOrNull(0)

        val carousel = data.header.carousel
        val carouselPreview = data.header.carouselPreview
        // Precedence: a carousel wins over a preview, which wins over plain media. A header with
        // none of them hides the media areas through bindMedia(null).
        when {
            carousel != null -> bindCarouselComponent(carousel, data.header.media)
            carouselPreview != null -> bindCarouselPreviewComponent(
                data.showSmallThumb,
                carouselPreview,
                data.header.media
            )

            else -> {
                bindMedia(
                    iniMedia, data.showSmallThumb, data.header.media
                )
            }
        }

        // The podcast row is shown whenever any podcast is present.
        podcastLayout.isVisible = data.podcast != null

        applyLiveBlinkAnimation(ivLiveBlink, data.isLive)
    }

    /**
     * Partial rebind. If the first payload is not a Payload, only the carousel state fields are
     * refreshed and nothing is redrawn. The trailing Int is not read.
     */
    override fun bindWith(data: DataItem.MyHeader, payloads: List<AdapterPayload>, i: Int) {

        carouselItemStateData.containsVideoStateReference = data.header.containsVideo
        carouselItemStateData.videoDuration =
            data.header.media.filterIsInstance<VideoUiComponent>().singleOrNull()
                ?.videoDuration

        (payloads.getOrNull(0) as? Payload)?.let { payload ->
            payload.oldData.let { oldData ->

                if ((oldData.header.title != data.header.title) || (data.header.slug != oldData.header.slug) || (data.header.tag?.text != oldData.header.tag?.text)) {
                    // The title is rebound only when the title, the slug or the tag text changes.
                    // A change in slug color or tag colors alone keeps the old rendering.
                    bindTitle(data.header.title, data.header.slug, data.slugColor, data.header.tag)
                }
                if (oldData.author?.text != data.author?.text) {
                    bindAuthor(data.author?.text)
                }
                if (oldData.modifiedTime != data.modifiedTime) bindTimeStamp(data.modifiedTime)
                if (oldData.location?.text != data.location?.text) {
                    bindLocation(data.location?.text)
                }
                // Always recomputed, because any of the three text binds above may have changed a
                // visibility.
                bindDividers()

                // The subhead is compared by equality of the whole model, so any field change
                // causes a full rebind of it.
                if (oldData.header.subHead != data.header.subHead) bindSubHead(data.header.subHead)

                val iniMediaOld = oldData.header.media.getOrNull(0)
                val iniMediaNew = data.header.media.getOrNull(0)

                val carouselOld = oldData.header.carousel
                val carouselNew = data.header.carousel

                val carouselPreviewOld = oldData.header.carouselPreview
                val carouselPreviewNew = data.header.carouselPreview

                // Precedence follows bind: a present carousel, else a present preview, else plain
                // media. Each is rebound only when it changed, the carousel after its old slides
                // are cleared.
                when {
                    carouselNew != null -> if (carouselOld?.media != carouselNew.media) {
                        // bindCarousel repopulates only from an empty list, so without this clear
                        // the new slides would never be loaded.
                        carouselItemStateData.carouselItemList.clear()
                        bindCarouselComponent(carouselNew, data.header.media)
                    }

                    // The whole preview is compared, so any change in it rebinds the media area
                    // and clears the slide list.
                    carouselPreviewNew != null -> if (carouselPreviewOld != carouselPreviewNew) {
                        bindCarouselPreviewComponent(
                            data.showSmallThumb, carouselPreviewNew, data.header.media
                        )
                    }

                    // Plain media is rebound only when the first item differs. A new media list
                    // with the same first item keeps the current view, including the duration
                    // shown.
                    iniMediaOld != iniMediaNew -> bindMedia(
                        iniMediaNew, data.showSmallThumb, data.header.media
                    )
                }

                // Visibility is touched only when the podcast value changed.
                if (oldData.podcast != data.podcast) podcastLayout.isVisible =
                    data.podcast != null
                // The blink is restarted or cleared only when the live flag changes, so a running
                // blink continues across unrelated updates.
                if (oldData.isLive != data.isLive) applyLiveBlinkAnimation(ivLiveBlink, data.isLive)
            }
        }
    }

    /**
     * Inflates the carousel stub on first use and wires its listeners once, then hides the media
     * area and shows the carousel. Slides, duration, timer, scroll listener, indicator and
     * autoplay are set only when the slide list is empty. A call with slides already loaded
     * changes only visibility.
     */
    private fun bindCarousel(
        carousel: Carousel?,
        listOfUiComponents: List<ComponentModel>
    ) {
        if (carouselViewStubBinding == null) {

            carouselViewStubBinding =
                LayoutDetailCarouselBinding.bind(itemView.findViewById<ViewStub>(R.id.view_stub_carousel).inflate())
                    .apply {
                        // The carousel is tied to the holder's lifecycle owner, given at
                        // construction, rather than to the view tree's owner.
                        this.carousel.registerLifecycle(this@NewsDetailViewHolder.lifecycleOwner)
                        // Both share buttons report the same pair, the holder position and the
                        // carousel's current slide. Which of them is visible depends on whether
                        // the slide has a caption.
                        carouselCaptionContainer.textShare.setOnClickListener {
                            onCarouselMediaShareClick(
                                this,
                                it,
                            )
                        }
                        carouselCaptionContainer.textShareHorizontal.setOnClickListener {
                            onCarouselCaptionMediaShareClick(
                                this,
                                it,
                            )
                        }
                        imagePlayIconCarousel.setOnClickListener {
                            onCarouselMediaPlayClick(
                                this,
                                it,
                            )
                        }
                        this.carousel.carouselListener = object : CarouselListener {
                            override fun onBindViewHolder(
                                binding: ViewBinding, item: CarouselItem, i: Int
                            ) = Unit

                            override fun onClick(i: Int, carouselItem: CarouselItem) {
                                // A slide tap reports the holder's binding-adapter position and
                                // the tapped slide index.
                                onCarouselMediaClickListener(bindingAdapterPosition, i)
                            }

                            override fun onCreateViewHolder(
                                layoutInflater: LayoutInflater, parent: ViewGroup
                            ): ViewBinding? = null

                            override fun onLongClick(i: Int, carouselItem: CarouselItem) = Unit
                        }
                    }
        }

        mediaViewStubBinding?.root?.isVisible = false

        carouselViewStubBinding?.let { binding ->

            binding.root.isVisible = true

            when {
                carouselItemStateData.carouselItemList.isEmpty() -> {
                    mediaViewStubBinding?.root?.isVisible = false
                    carouselViewStubBinding?.root?.isVisible = true
                    // Only the carousel's duration text is passed, so the combined
                    // icon-and-duration layout plays no part here.
                    bindVideoDuration(
                        listOfUiComponents,
                        binding.textVideoDurationCarousel,
                    )

                    // The timer is in seconds: a timer of 5 gives 5000 ms, and a null carousel or
                    // timer falls back to 8000 ms.
                    binding.carousel.setAutoPlayDelay((carousel?.timer ?: DEFAULT_CAROUSEL_TIMER) * MS_IN_SECOND)

                    // Each repopulation replaces the scroll listener. The listener reads
                    // carouselItemStateData at scroll time, so it sees the latest video flag and
                    // duration.
                    binding.carousel.setOnScrollListener(object : CarouselOnScrollListener {
                        override fun onScrolled(
                            recyclerView: RecyclerView,
                            dx: Int,
                            dy: Int,
                            position: Int,
                            currentItem: CarouselItem?
                        ) {
                        }

                        // Only manual scrolls are forwarded to the screen callback. Automatic ones
                        // are only logged.
                        override fun onScrolled(i: Int, scrollMethod: d_2) {
                            if (LoggerHolder.trees.isNotEmpty()) {
                                LoggerHolder.logger.log(
                                    2,
                                    null,
                                    "onScrolled position : $i, scrollMethod : ${scrollMethod.value} "
                                )
                            }
                            if (scrollMethod == d_2.MANUAL) {
                                this@NewsDetailViewHolder.onCarouselScrollListener(i, scrollMethod)
                            }
                        }

                        override fun onScrollStateChanged(
                            recyclerView: RecyclerView,
                            newState: Int,
                            position: Int,
                            currentItem: CarouselItem?
                        ) {
                            // The index label is 1-based against the current slide count: position
                            // 2 of 5 slides shows "3/5".
                            binding.carouselIndex?.text =
                                (position + 1).toString() + "/" + carouselItemStateData.carouselItemList.size
                            // Update the play icon, duration and caption visibility here
                            // based on the position being transitioned to
                            if (position == POSITION_TO_SHOW_VIDEO_ICON_IN_CAROUSEL && carouselItemStateData.containsVideoStateReference) {
                                // The bounce plays only when newState is 0, RecyclerView's idle
                                // state, so it starts once the slide has settled instead of during
                                // the swipe.
                                binding.imagePlayIconCarousel?.isVisible = true
                                if (carouselItemStateData.videoDuration != null) {
                                    binding.textVideoDurationCarousel?.isVisible = true
                                    if (newState == 0) {
                                        binding.imagePlayIconCarousel?.startAnimation(
                                            playBounceAnimation
                                        )
                                    }
                                } else binding.textVideoDurationCarousel?.isVisible = false
                            } else {
                                // Every other slide, and slide 0 in a header without video, hides
                                // both the play icon and the duration.
                                binding.textVideoDurationCarousel?.isVisible = false
                                binding.imagePlayIconCarousel.isVisible = false
                            }
                            // An empty caption makes the caption invisible while keeping its
                            // space. Exactly one share button is visible: the caption-row share
                            // when a caption exists, the horizontal one when it does not.
                            binding.carouselCaptionContainer?.textImageCaption?.isInvisible =
                                currentItem?.caption.isNullOrEmpty()

                            binding.carouselCaptionContainer?.textShare?.isVisible =
                                !currentItem?.caption.isNullOrEmpty()
                            binding.carouselCaptionContainer?.textShareHorizontal?.isVisible =
                                currentItem?.caption.isNullOrEmpty()
                            // A tap on the caption reports the same holder position and slide
                            // index as a tap on the slide itself.
                            currentItem?.let { item ->
                                binding.carouselCaptionContainer?.textImageCaption?.let { view ->
                                    view.showCaption(item.caption.orEmpty(), true, true) {
                                        onCarouselMediaClickListener(bindingAdapterPosition, position)
                                    }
                                }
                            }
                        }
                    })

                    // Each media item becomes a slide whose image URL comes from its title and
                    // whose caption comes from its subtitle. A null carousel adds nothing.
                    carousel?.media?.forEach {
                        carouselItemStateData.carouselItemList.add(
                            CarouselItem(
                                imageUrl = it.title, caption = it.subtitle
                            )
                        )
                    }

                    binding.carousel.setData(carouselItemStateData.carouselItemList)
                    binding.carousel.setIndicator(binding.scrollingIndicator)
                    // Autoplay is turned on only after data and indicator are set, so it starts
                    // with the slides in place.
                    binding.carousel.setAutoPlay(true)
                }
            }
        }
    }

    // region onClick

    private fun onCarouselMediaShareClick(binding: LayoutDetailCarouselBinding, view: View) {
        // Reports the holder position and whichever slide is current at tap time, not the slide
        // shown when the listener was set.
        onCarouselMediaShareClickListener(
            bindingAdapterPosition, binding.carousel.currentPosition
        )
    }

    private fun onCarouselCaptionMediaShareClick(binding: LayoutDetailCarouselBinding, view: View) {
        // Forwards exactly the same pair as the other share button, so both buttons reach the same
        // callback with the same meaning.
        onCarouselMediaShareClickListener(
            bindingAdapterPosition, binding.carousel.currentPosition
        )
    }

    /**
     * The carousel play icon reports a plain media click with the holder position only, with no
     * slide index, after starting the one-shot bounce.
     */
    private fun onCarouselMediaPlayClick(binding: LayoutDetailCarouselBinding, view: View) {
        binding.imagePlayIconCarousel.startAnimation(tapPlayBounceAnimation)
        onMediaItemClickListener(adapterPosition)
    }

    private fun onMediaThumbnailItemClick(view: View) {
        // The thumbnail, play icon and duration layout all report the same media-item callback
        // with the holder position.
        onMediaItemClickListener(adapterPosition)
    }

    private fun onMediaPlayClick(binding: LayoutDetailMediaBinding, view: View) {
        // The one-shot bounce is started before the callback so it plays even if the callback
        // navigates away.
        binding.imagePlayIcon.startAnimation(tapPlayBounceAnimation)
        onMediaItemClickListener(adapterPosition)
    }

    private fun onMediaItemClick(view: View) {
        onMediaItemClickListener(adapterPosition)
    }

    private fun onMediaShareClick(view: View) {
        // The single-media share reports only the holder position, unlike the carousel share,
        // which adds a slide index.
        onMediaShareClickListener(adapterPosition)
    }
    // endregion

    override fun attachedToWindow() {
        // Autoplay is resumed only for a carousel whose slides are loaded. A blink that was
        // running before detach is restarted, because the view drops it while off-window.
        super.attachedToWindow()
        if (carouselItemStateData.carouselItemList.isNotEmpty()) {
            if (LoggerHolder.trees.isNotEmpty()) {
                LoggerHolder.logger.log(2, null, "carousel : attachedToWindow")
            }
            carouselViewStubBinding?.let {
                it.carousel.setAutoPlay(true)
            }
        }

        if (animationLiveBlinker != null) {
            ivLiveBlink.startAnimation(animationLiveBlinker)
        }

    }

    /**
     * When the carousel has a view tree lifecycle owner and autoplay is on, every pending autoplay
     * callback is removed. The autoplay flag itself is left on for attachedToWindow to resume.
     */
    override fun detachedFromWindow() {
        if (LoggerHolder.trees.isNotEmpty()) {
            LoggerHolder.logger.log(2, null, "carousel : detachedFromWindow")
        }
        super.detachedFromWindow()
        carouselViewStubBinding?.carousel?.takeIf { it.findViewTreeLifecycleOwner() != null }
            ?.let {
                carouselViewStubBinding?.carousel?.takeIf { it.autoPlay }?.let {
                    it.autoPlayHandler.removeCallbacksAndMessages(null)
                }
            }
    }

    /**
     * Only the live blink is cleared. The carousel and media views keep their state for the next
     * bind.
     */
    override fun unbind() {
        clearAnimation(ivLiveBlink)
    }

    /**
     * Nulling the animation makes the next live bind load and start a fresh blink, and it stops
     * attachedToWindow from restarting the old one.
     */
    private fun clearAnimation(ivLiveBlink: ImageView) {
        ivLiveBlink.visibility = View.GONE
        ivLiveBlink.clearAnimation()
        animationLiveBlinker = null
    }
}
