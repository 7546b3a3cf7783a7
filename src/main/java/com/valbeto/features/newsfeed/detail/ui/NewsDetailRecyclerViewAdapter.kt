/*
 * Adapts a news article's detail list of DataItem variants into RecyclerView rows. getViewType
 * gives structural items a small fixed constant from ViewType and content UI components their
 * component index plus 1000, and onCreateVH decodes that number back into a holder factory.
 * onBindVH and onBindVHWithPayload unwrap the inner model for UI component, feed and feedback
 * items and pass other items whole. Clicks come back two ways. Listener lambdas handed to holders
 * at creation resolve an adapter position to a media model before calling constructor callbacks,
 * and AdapterMessages posted by holders are routed through handleMessage to FeedCallback or
 * PaywallPromptCallback.
 */
package com.valbeto.features.newsfeed.detail.ui

import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterListAdapter
import app.adapter.RetryStateItem
import app.ads2.AdViewManager
import app.ads2.AdsCallback
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.detail.ui.liveblog.BlogHighlightItemViewHolder
import com.valbeto.features.newsfeed.detail.ui.liveblog.BlogItemViewHolder
import com.valbeto.features.newsfeed.detail.ui.liveblog.diffCallback
import com.valbeto.features.newsfeed.detail.ui.paywall.PaywallBlockerViewHolder
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.subscriptioncommons.data.OfferPlan
import com.valbeto.libraries.uicomponents.models.Action
import app.feed.components.ActionClickListener
import app.feed.components.AdsViewHolder
import app.feed.components.AdsViewBinding
import app.feed.components.BulletListMarkupRenderer
import app.feed.components.ButtonFullHolder
import app.feed.components.ImageUiRenderer
import app.feed.components.InstagramWebRenderer
import app.feed.components.LinkClickListener
import app.feed.components.MediaOptions
import app.feed.components.OrderedListViewHolder
import app.feed.components.ParagraphViewHolder
import app.feed.components.QuoteViewHolder
import app.feed.components.TextComponentViewHolder
import app.feed.components.TwitterEmbedRenderer
import app.feed.components.UnknownUiComponentViewHolder
import app.feed.components.VideoShareTextProvider as VideoUiRenderer
import app.feed.components.WebViewOptions
import app.feed.components.YoutubeWebViewHolder
import app.features2.FeatureResolver as ConfigReader
import app.feed.components.ButtonBinding
import app.feed.components.HtmlWebViewHolder
import app.feed.components.inflateTypedBinding
import app.feedback3.FeedbackUpdateInfo
import org.imaginativeworld.whynotimagecarousel.listener.ScrollMethod
import app.config.keys.RemoteConfigKeys
import app.date.ShortDateFormatter
import app.feedback3.FeedbackWidgetViewBindingParams
import app.feedback3.FeedbackWidgetViewHolder
import feedback.databinding.FeedbackWidgetViewBinding
import app.clicks.BackClicked
import app.clicks.CloseClicked
import app.clicks.DismissClicked
import app.clicks.ItemClicked
import app.clicks.MediaPreviewClicked
import app.clicks.NewsFeedItemViewHolderFactory
import app.clicks.RetryClicked
import app.clicks.ShareClicked
import app.image2.ImageLoader
import app.image2.ImageOptions
import logging.LoggerHolder
import app.screen3.AdapterPayload
import app.screen3.AdapterViewHolder
import app.time.RelativeTimeFormatter
import app.time.TimeFormatter
import app.uicomponents.models.ComponentModel
import app.webbridge.BaseWebBridgeFragment

/**
 * The superclass receives the shared diffCallback and a RetryStateItem built from retryCallback.
 * Apart from the list held by the superclass, the adapter keeps only shared option objects and
 * listener lambdas, each created once, so every holder of a type gets the same instances.
 */
internal class NewsDetailRecyclerViewAdapter(
    private val lifecycleOwner: LifecycleOwner,
    val relativeTimeFormatter: RelativeTimeFormatter,
    val displayDateFormatter: ShortDateFormatter,
    val feedBlogRelativeTimeFormatter: TimeFormatter,
    val defaultImageLoader: ImageLoader,
    private val feedCallback: FeedCallback,
    private val detailActionCallback: DetailActionCallback,
    private val paywallPromptCallback: PaywallPromptCallback,
    private val mediaShareClickListener: (position: Int, model: ComponentModel) -> Unit,
    private val mediaClickListener: (position: Int, model: ComponentModel) -> Unit,
    private val retryCallback: () -> Unit,
    private val linkClickHandler: (HyperlinkMarkup) -> Unit,
    private val actionLinkClickHandler: (Action) -> Unit,
    private val feedbackUpdateListener: (FeedbackUpdateInfo) -> Unit,
    private val iAndroidWebInterface: BaseWebBridgeFragment,
    private val carouselMediaShareClickListener: (carouselPosition: Int, mediaPosition: Int, model: ComponentModel) -> Unit,
    private val carouselMediaClickListener: (carouselPosition: Int, mediaPosition: Int, model: ComponentModel) -> Unit,
    private val onCarouselScrollListener: (Int, ScrollMethod) -> Unit,
    private val adsRequestLoadManager: AdViewManager,
    private val adsCallback: AdsCallback,
    private val adsAnimationType: Short,
    private val suggestionItemClickListener: () -> Unit,
    private val extraInfoBundle: Bundle
) : FooterListAdapter<DataItem>(diffCallback, RetryStateItem(retryCallback)) {

    // Built during construction; getTemplateMediaOptions reads extraInfoBundle, which is a
    // constructor property and so is already set when this initializer runs.
    private val templateMediaOptions = getTemplateMediaOptions()
    // One WebViewOptions instance is shared by the HTML, Twitter, Instagram and YouTube holders
    // created in onCreateVH.
    private val webConfigurationOptions = WebViewOptions(extraInfo = extraInfoBundle)

    // The first argument is forwarded as carouselItemPosition (the row's adapter position) and the
    // second as mediaItemPosition (the slide index inside the carousel), whatever the parameter is
    // called.
    private val onCarouselMediaShareClickListener =
        { percentViewed: Int, position: Int ->
            onCarouselMediaShareClick(
                carouselItemPosition = percentViewed,
                mediaItemPosition = position
            )
        }

    // Same argument mapping as the share listener above, but it leads to onCarouselMediaClick,
    // which special-cases a leading video.
    private val onCarouselMediaClickListener =
        { percentViewed: Int, position: Int ->
            onCarouselMediaClick(
                carouselItemPosition = percentViewed,
                mediaItemPosition = position
            )
        }

    // Holders pass only an adapter position; onMediaItemClick turns it into a ComponentModel
    // before calling mediaClickListener.
    private val onMediaItemClickListener: (Int) -> Unit = {
        onMediaItemClick(it)
    }

    // Position-only share hook; onMediaShareAction resolves the model the same way as the click
    // path.
    private val onMediaShareClickListener: (Int) -> Unit = {
        onMediaShareAction(it)
    }

    // Takes no arguments because the podcast action is screen-wide and not tied to a row.
    private val onPodcastClickListener: () -> Unit = {
        onPodcastClick()
    }

    // Given to blog item holders; onBlogShareAction looks up the blog title for the position.
    private val onBlogShareClickListener: (Int) -> Unit = {
        onBlogShareAction(it)
    }

    // Payload-free AdapterMessage marker.
    object BookmarkClicked : AdapterMessage

    // Placeholder drawable and detail image size used by the image and video component holders
    // (component indices 7 and 8).
    private fun getTemplateMediaOptions(): MediaOptions {
        val imageOptions = ImageOptions(
            placeholder = R.drawable.bg_image_placeholder,
            size = NewsDetailFragment.IMAGE_SIZE_DETAIL
        )
        return MediaOptions(imageOptions = imageOptions, extraInfoBundle = extraInfoBundle)
    }

    // Wraps the function-typed linkClickHandler in the LinkClickListener interface that the
    // header, feed and text-component holders expect; one shared instance.
    private val markupLinkClickHandler = object : LinkClickListener {
        override fun onLinkClicked(markup: HyperlinkMarkup) = linkClickHandler(markup)
    }

    // Interface wrapper around actionLinkClickHandler for the full-width button holder (component
    // index 16).
    private val actionButtonButtonClickHandler = object : ActionClickListener {
        override fun onButtonClicked(action: Action) = actionLinkClickHandler(action)
    }

    // Posted by a paywall prompt holder; handlePromptClick adds the row position and the clicked
    // PaywallPromptComponent before forwarding these fields.
    data class PaywallPromptClicked(
        val ctaType: String,
        val ctaText: String,
        val selectedPlan: OfferPlan?
    ) : AdapterMessage

    // Routed by handlePromptClick to PaywallPromptCallback.termsAndConditionClicked, with no
    // position.
    object TermsAndConditionClicked : AdapterMessage

    // Screen-level actions. In this adapter onShareBlogItem is reached from onBlogShareAction and
    // onPodcastClicked from onPodcastClick; onBookmark is not called here.
    interface DetailActionCallback {
        fun onBookmark(isBookmarkClicked: Boolean, url: String)
        fun onShareBlogItem(blogTitle: String)
        fun onPodcastClicked()
    }

    // Linear scan of currentList that returns the index of the first BlogComponent, or -1 when
    // there is none. Example: [MyHeader, TitleComponent, BlogComponent, BlogComponent] gives 2.
    fun getTopBlogIndex(): Int {

        currentList.forEachIndexed { index, dataItem ->
            if(dataItem is DataItem.BlogComponent){
                // A return inside the inlined forEachIndexed lambda is non-local: it exits
                // getTopBlogIndex at the first match instead of continuing the loop.
                return index
            }
        }
        return -1
    }

    // Receives clicks on embedded feed rows via handleNewsFeedClick; position is the local
    // position that handleMessage was given.
    interface FeedCallback {
        fun onBookmarkIconClicked(
            position: Int,
            bookmarkClicked: Boolean,
            feed: NewsFeedParsedDataModel
        )

        fun onCategoryClicked(position: Int, feed: NewsFeedParsedDataModel)
        fun onItemClicked(position: Int, feed: NewsFeedParsedDataModel)
        fun onMediaPreviewFeedClicked(position: Int, feed: NewsFeedParsedDataModel)
        fun onShareClicked(position: Int, feed: NewsFeedParsedDataModel, isWhatsAppShare: Boolean)
        fun onFeedPodcastClicked(position: Int, feed: NewsFeedParsedDataModel)
    }

    // Receives paywall prompt actions via handlePromptClick.
    interface PaywallPromptCallback {
        fun onPaywallClicked(
            position: Int,
            ctaType: String,
            ctaText: String,
            model: DataItem.PaywallPromptComponent,
            selectedPlan: OfferPlan?
        )

        fun termsAndConditionClicked()
    }

    // Read once when the adapter is constructed and passed to the header and feed holders, so a
    // later config change only takes effect in a new adapter.
    private val videoIconPositionFlag: Boolean =
        ConfigReader.get<Boolean>(RemoteConfigKeys.newsVideoIconPositionFlag)

    // Types below 1000 must equal a ViewType constant or an exception is thrown. Types of 1000 and
    // above are component indices offset by 1000, and unknown ones fall back to a placeholder
    // holder. messageCallback is passed only to holders that post AdapterMessages back to
    // handleMessage.
    override fun onCreateVH(
        parent: ViewGroup,
        viewType: Int,
        messageCallback: AdapterMessageCallback
    ): BaseMessageViewHolder<*> {
        return when (viewType) {
            // The header receives the position-resolving wrappers, not the raw constructor
            // lambdas, so its clicks go through onMediaItemClick, onCarouselMediaClick and the
            // other resolvers below.
            ViewType.HEADER -> NewsDetailViewHolder.from(
                lifecycleOwner = lifecycleOwner,
                relativeTimeFormatter = relativeTimeFormatter,
                displayDateFormatter = displayDateFormatter,
                parent = parent,
                onMediaItemClickListener = onMediaItemClickListener,
                onMediaShareClickListener = onMediaShareClickListener,
                onPodcastClickListener = onPodcastClickListener,
                linkClickHandler = markupLinkClickHandler,
                messageCallback = messageCallback,
                isVideoIconToShowInMiddleFlag = videoIconPositionFlag,
                onCarouselMediaShareClickListener = onCarouselMediaShareClickListener,
                onCarouselMediaClickListener = onCarouselMediaClickListener,
                onCarouselScrollListener = onCarouselScrollListener
            )

            ViewType.TITLE -> NewsDetailTitleViewHolder.from(parent)

            // Embedded feed rows post AdapterMessages through messageCallback; those end up in
            // handleNewsFeedClick.
            ViewType.FEED_DATA -> NewsFeedItemViewHolderFactory.create(
                parent,
                defaultImageLoader,
                feedBlogRelativeTimeFormatter,
                markupLinkClickHandler,
                messageCallback,
                videoIconPositionFlag,
                relativeTimeFormatter

            )

            // Inflated with attachToParent false because RecyclerView attaches the item view
            // itself.
            ViewType.FEEDBACK -> {
                val inflater = LayoutInflater.from(parent.context)

                val binding = FeedbackWidgetViewBinding.inflate(inflater, parent, false)
                val params = FeedbackWidgetViewBindingParams(
                    suggestionItemClickListener = suggestionItemClickListener,
                    feedbackUpdateListener = feedbackUpdateListener
                )
                FeedbackWidgetViewHolder(binding, params)
            }

            ViewType.NEXT_ARTICLE -> NextArticleTitleViewHolder.from(parent)

            // The blocker gets messageCallback, so its clicks can reach handleMessage and then
            // handlePromptClick for PaywallPromptComponent rows.
            ViewType.ROADBLOCK -> {
                PaywallBlockerViewHolder.from(
                    parent,
                    adapterMessageCallback = messageCallback
                )
            }

            ViewType.HEADING_TITLE -> HeadingTitleViewHolder.from(
                parent = parent,
            )

            // Blog holders get the raw constructor lambdas that take a model, so they supply the
            // ComponentModel themselves instead of relying on the adapter's position lookup.
            ViewType.BLOG_HIGHLIGHT -> BlogHighlightItemViewHolder.from(
                adapterMessageCallback = messageCallback,
                parent = parent,
                mediaShareClickListener = mediaShareClickListener,
                mediaClickListener = mediaClickListener,
                retryCallback = retryCallback,
                linkClickHandler = linkClickHandler,
                iAndroidWebInterface = iAndroidWebInterface,
                extraInfoBundle = extraInfoBundle
            )

            // Also gets onBlogShareClickListener, the only blog listener that resolves data
            // through this adapter's list.
            ViewType.BLOG_ITEM -> BlogItemViewHolder.from(
                adapterMessageCallback = messageCallback,
                parent = parent,
                mediaShareClickListener = mediaShareClickListener,
                mediaClickListener = mediaClickListener,
                retryCallback = retryCallback,
                linkClickHandler = linkClickHandler,
                iAndroidWebInterface = iAndroidWebInterface,
                feedBlogRelativeTimeFormatter = feedBlogRelativeTimeFormatter,
                blogShareClickListener = onBlogShareClickListener,
                extraInfoBundle = extraInfoBundle
            )

            ViewType.DIVIDER -> DividerViewHolder.from(parent)

            ViewType.SECTION_DIVIDER -> SectionDividerViewHolder.from(parent)

            else -> {
                // Only ViewType constants 0 to 10 are handled above, so any other value below 1000
                // is rejected here.
                if (viewType < 1000) {
                    throw ClassCastException("Unknown viewType $viewType")
                }
                // ui component view types are offset by 1000
                when (viewType - 1000) {

                    // Component index 0 (view type 1000) gets the unknown-component holder. The
                    // warning is logged only when a logging tree is present.
                    0 -> {
                        if (LoggerHolder.trees.isNotEmpty()) {
                            LoggerHolder.logger.log(
                                2,
                                null,
                                "Previously we are throwing exception here. Be careful for older builds"
                            )
                        }
                        UnknownUiComponentViewHolder.createViewHolder(parent, viewType)
                    }

                    // Index 1: HTML content rendered in a web view, with iAndroidWebInterface as
                    // the JavaScript bridge.
                    1 -> {
                        HtmlWebViewHolder.factory.inflateHolder(
                            parent = parent,
                            javascriptCallback = iAndroidWebInterface,
                            configurationOptions = webConfigurationOptions
                        )
                    }

                    // Index 2: paragraph text with the default movement method and shared link
                    // handler. Indices 3 and 4, and any index not listed, fall through to the
                    // final else.
                    2 -> {
                        ParagraphViewHolder.createTextViewHolder(
                            parent = parent,
                            movementMethodState = TextComponentViewHolder.DEFAULT_MOVEMENT_METHOD_STATE,
                            linkClickHandler = markupLinkClickHandler
                        )
                    }

                    5 -> BulletListMarkupRenderer.createTextViewHolder(
                        parent,
                        TextComponentViewHolder.DEFAULT_MOVEMENT_METHOD_STATE,
                        linkClickHandler = markupLinkClickHandler
                    )

                    6 -> OrderedListViewHolder.createTextViewHolder(
                        parent,
                        TextComponentViewHolder.DEFAULT_MOVEMENT_METHOD_STATE,
                        linkClickHandler = markupLinkClickHandler
                    )

                    // Index 7: the listeners read adapterPosition at click time, not at creation,
                    // so a recycled holder reports its current row. NO_POSITION is filtered out in
                    // the handlers. footerView is optional, and when it is null there is no share
                    // listener.
                    7 -> ImageUiRenderer.createMediaViewHolder(
                        parent = parent,
                        mediaOptions = templateMediaOptions
                    ).apply {
                        imageView.setOnClickListener { onMediaItemClickListener(adapterPosition) }
                        footerView?.setOnClickListener { onMediaShareClickListener(adapterPosition) }
                    }

                    // Index 8 uses the same wiring as images, so clicks and shares go through
                    // onMediaItemClick and onMediaShareAction.
                    8 -> VideoUiRenderer.createMediaViewHolder(
                        parent = parent,
                        mediaOptions = templateMediaOptions
                    ).apply {
                        imageView.setOnClickListener { onMediaItemClickListener(adapterPosition) }
                        footerView?.setOnClickListener { onMediaShareClickListener(adapterPosition) }
                    }

                    // Indices 9, 10 and 11 share the same bridge and web options as the HTML
                    // holder.
                    9 -> TwitterEmbedRenderer.inflateHolder(
                        parent = parent,
                        javascriptCallback = iAndroidWebInterface,
                        configurationOptions = webConfigurationOptions
                    )

                    10 -> InstagramWebRenderer.inflateHolder(
                        parent = parent,
                        javascriptCallback = iAndroidWebInterface,
                        configurationOptions = webConfigurationOptions
                    )

                    11 -> YoutubeWebViewHolder.factory.inflateHolder(
                        parent,
                        iAndroidWebInterface,
                        webConfigurationOptions
                    )

                    // Index 15: an inline ad holder whose binding is inflated from the inline ads
                    // layout and cast to AdsViewBinding. It loads through the shared AdViewManager
                    // and animates with adsAnimationType.
                    15 -> {
                        AdsViewHolder.createAdViewHolder(
                            AdsViewHolder.createViewBinding(parent.inflateTypedBinding(R.layout.content_inline_ads_layout)) as AdsViewBinding,
                            adsLoader = adsRequestLoadManager,
                            adsListener = adsCallback,
                            animationType = adsAnimationType
                        )
                    }

                    // Index 16: full-width action button, with clicks forwarded to
                    // actionLinkClickHandler.
                    16 -> {
                        ButtonFullHolder(
                            ButtonFullHolder.factory.createViewBinding(parent.inflateTypedBinding(R.layout.feed_item_button_full)) as ButtonBinding,
                            buttonClickHandler = actionButtonButtonClickHandler
                        )
                    }

                    // Component index 20001 arrives as view type 21001 and renders a quote.
                    20001 -> {
                        QuoteViewHolder.createTextViewHolder(parent, TextComponentViewHolder.DEFAULT_MOVEMENT_METHOD_STATE, linkClickHandler = markupLinkClickHandler)
                    }

                    else -> {
                        if (LoggerHolder.trees.isNotEmpty()) {
                            LoggerHolder.logger.log(
                                2,
                                null,
                                "Previously we are throwing exception here. Be careful for older builds"
                            )
                        }
                        UnknownUiComponentViewHolder.createViewHolder(parent, viewType)
                    }
                }
            }
        }
    }

    // UI component, feed and feedback rows bind their inner model; every other item is bound as
    // the DataItem itself. A null item fails at the non-null assertion.
    override fun onBindVH(holder: BaseMessageViewHolder<Any>, position: Int) {
        when (val item = getItem(position)) {
            is DataItem.MyUiComponent -> holder.bind(item.uiComponent)

            is DataItem.FeedDataComponent -> holder.bind(item.feed)

            is DataItem.FeedbackDataComponent -> holder.bind(item.feedbackWidget)

            else -> holder.bind(item!!)
        }
    }

    // Only feed and paywall prompt rows accept messages; a message from any other row type throws
    // NotImplementedError. The returned value is the callback's result cast unchecked to R.
    override fun <R> handleMessage(
        localPos: Int,
        dataItem: DataItem,
        message: AdapterMessage
    ): R {
        return when (dataItem) {
            is DataItem.FeedDataComponent -> handleNewsFeedClick(
                pos = localPos,
                feed = dataItem.feed,
                message = message
            )

            is DataItem.PaywallPromptComponent -> handlePromptClick(
                pos = localPos,
                component = dataItem,
                message = message
            )

            else -> throw NotImplementedError("click handling not implemented")
        }
    }

    // The mapping is fixed by this when: ItemClicked opens the item, DismissClicked opens the
    // category, ShareClicked shares with the WhatsApp flag, RetryClicked bookmarks (true),
    // CloseClicked un-bookmarks (false), MediaPreviewClicked previews media, and BackClicked opens
    // the podcast. Any other message throws.
    private fun <R> handleNewsFeedClick(
        pos: Int,
        feed: NewsFeedParsedDataModel,
        message: AdapterMessage
    ): R {
        return when (message) {
            is ItemClicked -> feedCallback.onItemClicked(pos, feed) as R
            is DismissClicked -> feedCallback.onCategoryClicked(pos, feed) as R
            is ShareClicked -> feedCallback.onShareClicked(
                pos,
                feed,
                message.isWhatsAppShare
            ) as R

            is RetryClicked -> feedCallback.onBookmarkIconClicked(
                pos,
                true,
                feed
            ) as R

            is CloseClicked -> feedCallback.onBookmarkIconClicked(
                pos,
                false,
                feed
            ) as R

            is MediaPreviewClicked -> feedCallback.onMediaPreviewFeedClicked(
                pos,
                feed
            ) as R

            is BackClicked -> feedCallback.onFeedPodcastClicked(
                pos,
                feed
            ) as R

            else -> throw NotImplementedError("click handling not implemented")
        }
    }

    // Separate type parameter, same unchecked cast pattern. Only PaywallPromptClicked and
    // TermsAndConditionClicked are accepted.
    private fun <R1> handlePromptClick(
        pos: Int,
        component: DataItem.PaywallPromptComponent,
        message: AdapterMessage
    ): R1 {
        return when (message) {
            is PaywallPromptClicked -> paywallPromptCallback.onPaywallClicked(
                pos,
                message.ctaType,
                message.ctaText,
                component,
                message.selectedPlan
            ) as R1

            is TermsAndConditionClicked -> paywallPromptCallback.termsAndConditionClicked() as R1
            else -> throw NotImplementedError("click handling not implemented")
        }
    }

    // Ignores NO_POSITION. A null item fails requireNotNull. Non-blog rows, or blog rows without
    // blogItem, are silently skipped.
    private fun onBlogShareAction(mediaItemPosition: Int) {
        if (mediaItemPosition == RecyclerView.NO_POSITION)
            return

        val data = requireNotNull(getItem(mediaItemPosition))
        val blogItemData = (data as? DataItem.BlogComponent)?.blogUiData?.blogItem

        blogItemData?.let {
            detailActionCallback.onShareBlogItem(it.title)
        }
    }

    // Example: when the header has containsVideo set, slide 0 resolves to header.media[0] and goes
    // to mediaClickListener. Slide 2 resolves to carousel.media[2] and goes to
    // carouselMediaClickListener. Without a video, slide 0 resolves to carousel.media[0].
    private fun onCarouselMediaClick(carouselItemPosition: Int, mediaItemPosition: Int) {
        if (carouselItemPosition == RecyclerView.NO_POSITION)
            return
        val dataItem = requireNotNull(getItem(carouselItemPosition))

        var componentModel: ComponentModel? = null
        var containsVideo = false
        if (dataItem is DataItem.MyHeader) {
            val model = dataItem
            containsVideo = model.header.containsVideo
            componentModel = if (mediaItemPosition == 0 && containsVideo) {
                model.header.media.getOrNull(0)
            } else {
                model.header.carousel?.media?.getOrNull(mediaItemPosition)
            }
        }

        // Reached with null for non-header rows and for slide indices outside the media list,
        // because getOrNull returns null instead of throwing.
        componentModel ?: return

        if (mediaItemPosition == 0 && containsVideo) {
            mediaClickListener(carouselItemPosition, componentModel)
        } else {
            carouselMediaClickListener(carouselItemPosition, mediaItemPosition, componentModel)
        }

    }

    // Unlike the click path there is no video special case. The slide index is looked up in
    // carousel media, and when that is missing the carouselPreview media is used instead.
    private fun onCarouselMediaShare(carouselItemPosition: Int, mediaItemPosition: Int) {
        if (carouselItemPosition == RecyclerView.NO_POSITION)
            return
        val dataItem = requireNotNull(getItem(carouselItemPosition))

        var componentModel: ComponentModel? = null
        if (dataItem is DataItem.MyHeader) {
            componentModel = dataItem.let { item ->
                item.header.carousel?.media?.getOrNull(mediaItemPosition)
                    ?: item.header.carouselPreview?.media
            }
        }
        // Non-header rows, or headers with neither carousel nor preview media, stop here, so the
        // non-null assertion below is only reached when a model was found.
        componentModel ?: return
        carouselMediaShareClickListener(carouselItemPosition, mediaItemPosition, componentModel!!)
    }

    private fun onCarouselMediaShareClick(carouselItemPosition: Int, mediaItemPosition: Int) {
        onCarouselMediaShare(carouselItemPosition, mediaItemPosition)
    }

    // Header rows yield their first media item and UI component rows yield the component when it
    // is a ComponentModel; all other rows yield null and nothing is called. The when has no else,
    // so every DataItem subtype must be listed, and a new subtype has to be added here and in
    // onMediaShareAction.
    private fun onMediaItemClick(position: Int) {
        if (position == RecyclerView.NO_POSITION)
            return
        val dataItem = requireNotNull(getItem(position))
        val componentModel: ComponentModel? = when (dataItem) {
            is DataItem.MyHeader -> {
                dataItem.header.media.getOrNull(0)
            }

            is DataItem.MyUiComponent -> {
                dataItem.uiComponent as? ComponentModel
            }

            is DataItem.FeedbackDataComponent,
            is DataItem.TitleComponent,
            is DataItem.NextArticleTitleComponent,
            is DataItem.FeedDataComponent,
            is DataItem.PaywallPromptComponent,
            is DataItem.HeadingTitleComponent,
            is DataItem.HighlightsComponent,
            is DataItem.BlogComponent,
            is DataItem.DividerComponent,
            is DataItem.SectionDividerComponent -> null
        }
        if (componentModel != null) {
            mediaClickListener(position, componentModel)
        }


    }

    // Resolves the model exactly as onMediaItemClick does but reports through
    // mediaShareClickListener.
    private fun onMediaShareAction(position: Int) {
        if (position == RecyclerView.NO_POSITION)
            return

        val dataItem = requireNotNull(getItem(position))
        val componentModel: ComponentModel? = when (dataItem) {
            is DataItem.MyHeader -> {
                dataItem.header.media.getOrNull(0)
            }

            is DataItem.MyUiComponent -> {
                dataItem.uiComponent as? ComponentModel
            }

            is DataItem.FeedbackDataComponent,
            is DataItem.TitleComponent,
            is DataItem.NextArticleTitleComponent,
            is DataItem.FeedDataComponent,
            is DataItem.PaywallPromptComponent,
            is DataItem.HeadingTitleComponent,
            is DataItem.HighlightsComponent,
            is DataItem.BlogComponent,
            is DataItem.DividerComponent,
            is DataItem.SectionDividerComponent -> null
        }

        if (componentModel != null) {
            mediaShareClickListener(position, componentModel)
        }
    }

    // Forwards to the screen callback; no row or model is involved.
    private fun onPodcastClick() {
        detailActionCallback.onPodcastClicked()
    }


    // Mirrors onBindVH's unwrapping (feedback and feed rows pass their inner model) but also
    // passes the filtered payloads and position. It fails fast through requireNotNull if the item
    // is null.
    override fun onBindVHWithPayload(
        holder: AdapterViewHolder<Any>,
        filteredPayloads: List<AdapterPayload>,
        position: Int
    ) {
        when (val item = requireNotNull(getItem(position))) {

            is DataItem.FeedbackDataComponent ->
                holder.bindWith(item.feedbackWidget, filteredPayloads, position)

            is DataItem.FeedDataComponent -> {
                holder.bindWith(item.feed, filteredPayloads, position)
            }

            else -> holder.bindWith(item, filteredPayloads, position)
        }
    }

    // Structural rows map to ViewType constants. UI component rows use optionalIndex when set,
    // otherwise index, plus 1000. Any other item, including null, throws.
    override fun getViewType(position: Int): Int {
        val dataItem = getItem(position)
        return when {
            dataItem is DataItem.MyHeader -> ViewType.HEADER
            dataItem is DataItem.TitleComponent -> ViewType.TITLE
            dataItem is DataItem.NextArticleTitleComponent -> ViewType.NEXT_ARTICLE
            dataItem is DataItem.MyUiComponent -> {
                val uiComponent = dataItem.uiComponent
                // Example: index 7 with no optionalIndex gives 1007, an image holder;
                // optionalIndex 20001 gives 21001, a quote holder, whatever index holds.
                return (if (uiComponent.optionalIndex != null) uiComponent.optionalIndex!! else uiComponent.index) + 1000
            }
            dataItem is DataItem.FeedbackDataComponent -> ViewType.FEEDBACK
            dataItem is DataItem.FeedDataComponent -> ViewType.FEED_DATA
            dataItem is DataItem.PaywallPromptComponent -> ViewType.ROADBLOCK
            dataItem is DataItem.HeadingTitleComponent -> ViewType.HEADING_TITLE
            dataItem is DataItem.HighlightsComponent -> ViewType.BLOG_HIGHLIGHT
            dataItem is DataItem.BlogComponent -> ViewType.BLOG_ITEM
            dataItem is DataItem.DividerComponent -> ViewType.DIVIDER
            dataItem is DataItem.SectionDividerComponent -> ViewType.SECTION_DIVIDER
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // All values stay below the 1000 offset used for UI components, so the two ranges cannot
    // collide. A new constant needs a matching branch in both getViewType and onCreateVH.
    private object ViewType {
        const val HEADER = 0
        const val TITLE = 1
        const val FEED_DATA = 2
        const val FEEDBACK = 3
        const val NEXT_ARTICLE = 4
        const val ROADBLOCK = 5
        const val HEADING_TITLE = 6
        const val BLOG_HIGHLIGHT = 7
        const val BLOG_ITEM = 8
        const val DIVIDER = 9
        const val SECTION_DIVIDER = 10
    }

}
