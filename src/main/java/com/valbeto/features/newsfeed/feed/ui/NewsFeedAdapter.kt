/*
 * Turns a paged list of FeedItem objects into RecyclerView rows with headers and footers: it picks
 * a view type for each item, creates the matching view holder and routes holder messages to the
 * Callback. getViewType maps each item class to an integer, and for stories also the template id
 * and read state; onCreateVH maps that integer back to a holder factory, so the two must stay in
 * step. onBindItemVH and onBindItemVHWithPayload unwrap the model each holder is given, while
 * POST_COMPARATOR supplies the old item as a diff payload for partial rebinds. handleMessage casts
 * the item at a position to the class its message belongs to and forwards it to a single callback
 * method. The hideFreeTag flag and previousScrolledStateList are state shared across binding,
 * message handling and the holders.
 */
package com.valbeto.features.newsfeed.feed.ui

import android.os.Parcelable
import android.view.ViewGroup
import androidx.collection.LongSparseArray
import androidx.recyclerview.widget.DiffUtil
import app.ads2.AdViewManager
import app.ads2.AdsCallback
import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterManager
import app.adapter.HeaderFooterPagedAdapter
import app.adapter.HeadersManager
import app.clicks.BackClicked
import app.clicks.CloseClicked
import app.clicks.DismissClicked
import app.clicks.FeedHeadlineViewHolder
import app.clicks.FeedItemViewHolder
import app.clicks.ItemClicked
import app.clicks.MediaPreviewClicked
import app.clicks.NewsFeedItemChangedPayload
import app.clicks.NewsFeedItemViewHolderFactory
import app.clicks.RetryClicked
import app.clicks.ShareClicked
import app.feed.components.LinkClickListener
import app.image2.ImageLoader
import app.screen3.AdapterPayload
import app.screen3.AdapterViewHolder
import app.time.RelativeTimeFormatter
import app.time.TimeFormatter
import card.actions.DefaultInstanceHolder
import card.actions.CardClicked as VelsaVexClickedMessage
import card.actions.VelsaVexDismissedMessage
import card.actions.VelsaVexViewHolderFactory
import card.actions.VelsaVexViewHolderFirst
import card.actions.VelsaVexViewHolderSecond
import com.valbeto.libraries.velsavex.model.cardaction.GenericCardAction
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.feed.ui.electionfaces.ElectionFacesViewHolder
import com.valbeto.features.newsfeed.feed.ui.iconswidget.IconsWidgetViewHolder
import com.valbeto.features.newsfeed.feed.ui.imagestory.ImageStoryGalleryViewHolder
import com.valbeto.features.newsfeed.feed.ui.marketwatch.MarketWatchViewHolder
import com.valbeto.features.newsfeed.feed.ui.videoimagegallery.VideoImageGalleryViewHolder
import com.valbeto.libraries.velsavex.viewholder.ActionProp
import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.AdsFeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.SectionHeaderData
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.AutoRefreshWidgetData
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.DividerFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.ElectionFacesFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.VelsaVexFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.IconsWidgetFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.MarketWatchFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.ScoreFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.SectionHeaderFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.SeriesFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.StoryFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.UnknownFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.VideoListFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.VideoStory
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.baseitems.BaseStoryFeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.models.ImageStoryGalleryFeedItem
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.models.GalleryFeedItem
import logging.LoggerHolder

/**
 * Holds the collaborators handed to view holders in onCreateVH and the hook used when an item is
 * missing. headersManager is not stored as a property, so crashlogsWhenFeedItemNull reads it back
 * through the superclass; footerManager is kept here as well. previousScrolledStateList is one
 * shared instance: handleMessage writes to it and the series and gallery holders receive it.
 */
class NewsFeedAdapter(
    private val adsRequestLoadManager: AdViewManager,
    private val adsCallback: AdsCallback,
    private val defaultImageLoader: ImageLoader,
    private val feedBlogRelativeTimeFormatter: TimeFormatter,
    private val callback: Callback,
    private val sectionHeaderCallback: (position: Int, data: SectionHeaderData) -> Unit,
    private val linkClickHandler: (url: HyperlinkMarkup) -> Unit,
    headersManager: HeadersManager,
    private val footerManager: FooterManager,
    private val newsVideoIconPositionFlag: Boolean,
    private val adsAnimationType: Short,
    private val previousScrolledStateList: LongSparseArray<Parcelable?>,
    private val onFeedItemNotFound: (
        position: Int,
        headerCount: Int,
        footerCount: Int,
        previousItem: FeedItem?,
        nextItem: FeedItem?,
    ) -> Unit,
    private val relativeTimeFormatter: RelativeTimeFormatter,
) : HeaderFooterPagedAdapter<FeedItem>(POST_COMPARATOR, headersManager, footerManager) {

    /**
     * Receives every user action and visibility event that handleMessage decodes; each method gets
     * the adapter position plus the item or model data the event concerns. Some routes do not
     * match by name, for example DismissClicked reaches onCategoryClicked and BackClicked reaches
     * onPodcastClicked.
     */
    interface Callback {

        /**
         * scrollToLiveUpdate comes from the ItemClicked message. templateId is the value from
         * getRelativeTemplateID, so a read story reports the read-preview template instead of its
         * own.
         */
        fun onItemClicked(
            position: Int,
            model: NewsFeedParsedDataModel,
            templateId: String,
            scrollToLiveUpdate: Boolean = false,
        )

        fun onShareClicked(position: Int, data: NewsFeedParsedDataModel, isWhatsAppShare: Boolean)
        fun onGenericFeedCardDismissed(position: Int, itemView: VelsaVexFeedItem, actionProp: ActionProp?)
        fun onVelsaVexClicked(
            position: Int,
            item: VelsaVexFeedItem,
            action: GenericCardAction,
            prop: ActionProp?,
        )

        fun onVelsaVexShown(position: Int, item: VelsaVexFeedItem)

        fun onBookmarkIconClicked(position: Int, data: NewsFeedParsedDataModel, isBookmarked: Boolean)

        /**
         * templateId here is the item's own templateId, not the read-adjusted value that
         * onItemClicked receives.
         */
        fun onMediaPreviewClicked(position: Int, data: NewsFeedParsedDataModel, templateId: String?)

        fun onCategoryClicked(position: Int, data: NewsFeedParsedDataModel)

        fun onPodcastClicked(position: Int, data: NewsFeedParsedDataModel)

        fun onSeriesViewAllClicked(position: Int, item: SeriesFeedItem, source: String)

        fun onSeriesWidgetShown(position: Int, item: SeriesFeedItem)

        fun onSeriesWidgetScrolled(position: Int, item: SeriesFeedItem, lastVisibleItem: Int)

        fun onSeriesStoryItemClicked(
            position: Int,
            item: NewsFeedParsedDataModel,
            seriesItem: SeriesFeedItem,
            itemPosition: Int,
        )

        fun onVideoImageGalleryItemClicked(
            position: Int,
            itemIndex: Int,
            item: GalleryFeedItem,
            clickSource: String,
        )

        fun onVideoImageGalleryWidgetShown(position: Int, item: GalleryFeedItem)

        fun onVideoImageGalleryWidgetScrolled(position: Int, item: GalleryFeedItem, lastVisibleItem: Int)

        /**
         * The shown events for score, election-faces and market-watch cards carry the widget data
         * from the message, and their gone events carry only the widget id, never the feed item.
         */
        fun onScoreCardShown(position: Int, widgetData: AutoRefreshWidgetData)

        fun onScoreItemClicked(position: Int, item: ScoreFeedItem)

        fun onScoreItemShareClicked(position: Int, item: ScoreFeedItem)

        fun onScoreCardGone(position: Int, widgetId: Long)

        fun onElectionFacesCardShown(position: Int, widgetData: AutoRefreshWidgetData)

        fun onElectionFacesCardGone(position: Int, widgetId: Long)

        fun onElectionFacesItemClicked(position: Int, item: ElectionFacesFeedItem, cardPosition: Int)

        fun onElectionFacesAllItemClicked(position: Int, item: ElectionFacesFeedItem)
        fun onImageStoryGalleryItemClicked(
            position: Int,
            selectedStoryId: Long,
            item: ImageStoryGalleryFeedItem,
            itemIndex: Int,
            clickSource: String,
        )

        fun onImageStoryGalleryAllClicked(position: Int, item: ImageStoryGalleryFeedItem, clickSource: String)

        fun onImageStoryGalleryWidgetShown(position: Int, item: ImageStoryGalleryFeedItem)

        fun onImageStoryGalleryWidgetScrolled(position: Int, item: ImageStoryGalleryFeedItem, lastVisibleItem: Int)

        fun onMarketWatchShown(position: Int, widgetData: AutoRefreshWidgetData)

        fun onMarketWatchGone(position: Int, widgetId: Long)

        fun onMarketCardClicked(position: Int, item: MarketWatchFeedItem)

        fun onMarketChipClicked(position: Int, item: MarketWatchFeedItem, actionData: String?, categoryName: String)

        /**
         * Title and icon count come from the holder's message, not from the feed item.
         */
        fun onIconsWidgetShown(position: Int, widgetId: Long, widgetTitle: String, iconsCount: Int)

        fun onIconsWidgetGone(position: Int, widgetId: Long)

        fun onIconsWidgetItemClicked(
            position: Int,
            item: IconsWidgetFeedItem,
            actionData: String?,
            ctaIconTitle: String?,
            ctaIconIndex: Int,
            ctaIconType: String,
        )

        fun onIconsWidgetShareClicked(position: Int, item: IconsWidgetFeedItem, shareData: String)

        /**
         * videoStory is taken from the VideoListFeedItem's videoStories, using the index carried
         * in the message.
         */
        fun onVideoStoryClicked(position: Int, videoStory: VideoStory)

        fun onViewMoreVideosClicked(position: Int)
    }

    companion object {
        /**
         * Fixed view types run from 0 to 19, with READ_STORY_SUBTYPE at -10. Each must be unique
         * and must have a branch in both getViewType and onCreateVH, or creating the holder
         * throws.
         */
        const val ITEM_VIEW_TYPE_STORY = 0
        const val ITEM_VIEW_TYPE_VIDEO_LIST = 1
        const val ITEM_VIEW_TYPE_FEED_PLACEHOLDER = 2
        const val ITEM_VIEW_TYPE_SECTION_HEADER = 3
        const val ITEM_VIEW_TYPE_BIG_IMAGE_SUBTYPE = 4
        const val ITEM_VIEW_TYPE_BIG_IMAGE_WITH_SUBHEAD_SUBTYPE = 5
        const val ITEM_VIEW_TYPE_CENTRE_ALIGN_SUBTYPE = 6
        const val ITEM_VIEW_TYPE_CENTRE_ALIGN_WITH_SUBHEAD_SUBTYPE = 7
        const val ITEM_VIEW_TYPE_VERTICAL_IMAGE_SUBTYPE = 8
        const val ITEM_VIEW_TYPE_DIVIDER = 9
        /**
         * Generic card view types are 1000 plus the card's layout type, which keeps them above
         * every fixed view type here. For example, layout type 2 gives 1002, which
         * onCreateVelsaVexVH maps back to VelsaVexViewHolderFactory.
         */
        const val ITEM_VIEW_TYPE_GENERIC_CARD_START_INDEX = 1000
        const val ITEM_VIEW_TYPE_FOCUSED_IMAGE_ONLY_SUBTYPE = 10
        const val ITEM_VIEW_TYPE_NO_IMAGE_SMALL_PREVIEW_SUBTYPE = 11
        const val ITEM_VIEW_TYPE_SERIES_WIDGET = 12
        const val ITEM_VIEW_VIDEO_IMAGE_GALLERY = 13
        const val ITEM_VIEW_IMAGE_STORY_GALLERY = 14
        const val ITEM_VIEW_ADS = 15
        const val ITEM_VIEW_TYPE_SCORE = 16
        const val ITEM_VIEW_TYPE_ELECTION_FACES = 17
        const val ITEM_VIEW_TYPE_MARKET_WATCH = 18
        const val ITEM_VIEW_TYPE_ICONS_WIDGET = 19

        /**
         * A negative value, apart from the 0 to 19 fixed types and the range from 1000 up.
         * getStoryVariantType returns it for any story whose data is marked read, and onCreateVH
         * builds the same headline holder for it as for
         * ITEM_VIEW_TYPE_NO_IMAGE_SMALL_PREVIEW_SUBTYPE.
         */
        const val READ_STORY_SUBTYPE = -10

        /**
         * Drives the superclass diffing. Items match by id and contents by equals, and a changed
         * pair of the same widget class yields a payload holding the old state, so the holder can
         * update in place.
         */
        val POST_COMPARATOR: DiffUtil.ItemCallback<FeedItem> = object : DiffUtil.ItemCallback<FeedItem>() {
            // Identity is the id alone, so two items of different classes that share an id are
            // treated as one row and then compared for contents.
            override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean =
                oldItem.id == newItem.id

            // Relies on FeedItem.equals; a class that keeps the default identity equals counts a
            // freshly loaded but identical item as changed and triggers a rebind.
            override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean =
                oldItem.equals(newItem)

            // The payload wraps the old item, or the old story data for BaseStoryFeedItem, and
            // never the new one; the new item reaches the holder through onBindItemVHWithPayload.
            // Both items must be the same class to get a typed payload, so any other pair falls to
            // the default DiffUtil.ItemCallback result, which is null.
            override fun getChangePayload(oldItem: FeedItem, newItem: FeedItem): Any? {
                return when {
                    oldItem is BaseStoryFeedItem && newItem is BaseStoryFeedItem ->
                        NewsFeedItemChangedPayload(oldItem.data)

                    oldItem is ScoreFeedItem && newItem is ScoreFeedItem ->
                        ScoreCardViewHolder.Payload(oldItem)

                    oldItem is ElectionFacesFeedItem && newItem is ElectionFacesFeedItem ->
                        ElectionFacesViewHolder.Payload(oldItem)

                    oldItem is MarketWatchFeedItem && newItem is MarketWatchFeedItem ->
                        MarketWatchViewHolder.Payload(oldItem)

                    oldItem is IconsWidgetFeedItem && newItem is IconsWidgetFeedItem ->
                        IconsWidgetViewHolder.Payload(oldItem)

                    else -> super.getChangePayload(oldItem, newItem)
                }
            }
        }
    }

    /**
     * Wraps the constructor lambda in the LinkClickListener interface that the story, headline and
     * market-watch holders accept, so the holders created here share this one instance.
     */
    private val markupLinkClickHandler = object : LinkClickListener {
        override fun onLinkClicked(markup: HyperlinkMarkup) {
            linkClickHandler(markup)
        }
    }

    /**
     * Called just before a null item makes the caller throw. It gives onFeedItemNotFound the
     * position, the current header and footer counts, and the neighbours at position - 1 and
     * position + 1, so the report shows where in the list the gap was. At position 0 the previous
     * lookup asks for index -1 and relies on getItemByIndexOrNull to turn any throw into null.
     */
    private fun crashlogsWhenFeedItemNull(position: Int) {
        onFeedItemNotFound(
            position,
            headersManager.count(),
            footerManager.count(),
            getItemByIndexOrNull(position - 1),
            getItemByIndexOrNull(position + 1),
        )
    }

    /**
     * Catches any Exception from getItem and returns null, so building the crash report cannot
     * itself throw on a bad index.
     */
    private fun getItemByIndexOrNull(position: Int): FeedItem? {
        return try {
            getItem(position)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A read story always gets TemplateID.READ_NEWS_PREVIEW, whatever its own template. An unread
     * story uses its templateId, with null turned into an empty string by orEmpty.
     */
    private fun getRelativeTemplateID(item: BaseStoryFeedItem): String {
        return if (item.data.hadRead) {
            TemplateID.READ_NEWS_PREVIEW.value
        } else {
            item.templateId.orEmpty()
        }
    }

    /**
     * Compares the relative template id with the known TemplateID values. Because
     * getRelativeTemplateID replaces the template of any read story, a read story with the
     * big-image template returns READ_STORY_SUBTYPE (-10), not ITEM_VIEW_TYPE_BIG_IMAGE_SUBTYPE
     * (4). An id that matches none of the values falls back to ITEM_VIEW_TYPE_STORY (0).
     */
    private fun getStoryVariantType(item: BaseStoryFeedItem): Int {
        val relativeTemplateID = getRelativeTemplateID(item)
        return when {
            relativeTemplateID == TemplateID.READ_NEWS_PREVIEW.value ->
                READ_STORY_SUBTYPE

            relativeTemplateID == TemplateID.BIG_IMAGE_WITHOUT_SUBHEAD.value ->
                ITEM_VIEW_TYPE_BIG_IMAGE_SUBTYPE

            relativeTemplateID == TemplateID.BIG_IMAGE_WITH_SUBHEAD.value ->
                ITEM_VIEW_TYPE_BIG_IMAGE_WITH_SUBHEAD_SUBTYPE

            relativeTemplateID == TemplateID.CENTRE_ALIGNED_WITHOUT_SUBHEAD.value ->
                ITEM_VIEW_TYPE_CENTRE_ALIGN_SUBTYPE

            relativeTemplateID == TemplateID.CENTRE_ALIGNED_WITH_SUBHEAD.value ->
                ITEM_VIEW_TYPE_CENTRE_ALIGN_WITH_SUBHEAD_SUBTYPE

            relativeTemplateID == TemplateID.VERTICAL_IMAGE.value ->
                ITEM_VIEW_TYPE_VERTICAL_IMAGE_SUBTYPE

            relativeTemplateID == TemplateID.FOCUSED_IMAGE_ONLY.value ->
                ITEM_VIEW_TYPE_FOCUSED_IMAGE_ONLY_SUBTYPE

            relativeTemplateID == TemplateID.NO_IMAGE_PREVIEW.value ->
                ITEM_VIEW_TYPE_NO_IMAGE_SMALL_PREVIEW_SUBTYPE

            else -> ITEM_VIEW_TYPE_STORY
        }
    }

    /**
     * Decodes an AdapterMessage for the item at position and forwards it to callback or
     * sectionHeaderCallback. Inside with, this is the item, and each branch casts it to the class
     * its message belongs to; a message paired with an item of another class throws
     * ClassCastException. Every branch yields Unit, which is cast unchecked to R, and a message
     * with no branch falls to else and is ignored.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <R> handleMessage(
        position: Int,
        item: FeedItem?,
        message: AdapterMessage,
    ): R = with(
        item
            ?: run {
                // Runs only when item is null. The report goes out first because requireNotNull on
                // the same null item throws IllegalArgumentException right after, ending the
                // method before any branch runs.
                crashlogsWhenFeedItemNull(position)
                requireNotNull(item)
            },
    ) {
        // Branches are tested top to bottom. Single-instance messages such as
        // DismissClicked.INSTANCE are matched by equality, and message classes are matched with
        // is.
        when (message) {
            is ItemClicked ->
                callback.onItemClicked(
                    position,
                    (this as BaseStoryFeedItem).data,
                    getRelativeTemplateID(this),
                    message.scrollToLiveUpdate,
                )

            // DismissClicked is matched as a single instance, so it sends only the position and
            // the story data, through onCategoryClicked.
            DismissClicked.INSTANCE -> callback.onCategoryClicked(position, (this as BaseStoryFeedItem).data)
            // This message needs no item data, so the item is not cast here and any item class is
            // accepted.
            VideoStoriesViewHolder.ViewMoreVideoStoriesClicked -> callback.onViewMoreVideosClicked(position)
            is VideoStoriesViewHolder.VideoStoryClicked ->
                callback.onVideoStoryClicked(
                    position,
                    (this as VideoListFeedItem).data.videoStories[message.position],
                )

            // Section header data goes to the separate sectionHeaderCallback lambda, not to
            // Callback.
            SectionHeaderFeedItemViewHolder.ShowAllNewsItemClicked ->
                sectionHeaderCallback(position, (this as SectionHeaderFeedItem).data)

            is ShareClicked ->
                callback.onShareClicked(
                    position,
                    (this as BaseStoryFeedItem).data,
                    message.isWhatsAppShare,
                )

            is DefaultInstanceHolder -> callback.onVelsaVexShown(position, this as VelsaVexFeedItem)
            is VelsaVexDismissedMessage ->
                callback.onGenericFeedCardDismissed(
                    position,
                    this as VelsaVexFeedItem,
                    message.actionProp,
                )

            is VelsaVexClickedMessage ->
                callback.onVelsaVexClicked(
                    position,
                    this as VelsaVexFeedItem,
                    message.action,
                    message.actionProp,
                )

            // RetryClicked and CloseClicked both drive the bookmark icon: this line reports
            // isBookmarked as true and the next line reports false. Both cast the item to
            // BaseStoryFeedItem.
            RetryClicked.INSTANCE -> callback.onBookmarkIconClicked(position, (this as BaseStoryFeedItem).data, true)
            CloseClicked.INSTANCE -> callback.onBookmarkIconClicked(position, (this as BaseStoryFeedItem).data, false)
            is MediaPreviewClicked ->
                callback.onMediaPreviewClicked(
                    position,
                    (this as BaseStoryFeedItem).data,
                    this.templateId,
                )

            is SeriesWidgetViewHolder.ViewAllClicked ->
                callback.onSeriesViewAllClicked(position, this as SeriesFeedItem, message.source)

            is SeriesWidgetViewHolder.ItemCardClicked ->
                callback.onSeriesStoryItemClicked(position, message.item, this as SeriesFeedItem, message.position)

            is SeriesWidgetViewHolder.CardShown -> callback.onSeriesWidgetShown(position, this as SeriesFeedItem)
            is SeriesWidgetViewHolder.CardScrolled -> {
                // The bare cast smart-casts this to SeriesFeedItem for the two lines below, and
                // throws ClassCastException on any other item.
                this as SeriesFeedItem
                callback.onSeriesWidgetScrolled(position, this, message.lastVisibleItem)
                // Stores the inner list's scroll state under the item id in
                // previousScrolledStateList, the same instance passed to
                // SeriesWidgetViewHolder.create in onCreateVH. A later put for the same id
                // replaces the earlier state.
                previousScrolledStateList.put(this.id, message.scrollState)
            }

            is VideoImageGalleryViewHolder.VideoImageGalleryItemClicked ->
                callback.onVideoImageGalleryItemClicked(position, message.itemIndex, this as GalleryFeedItem, message.clickSource)

            is VideoImageGalleryViewHolder.CardShown -> callback.onVideoImageGalleryWidgetShown(position, this as GalleryFeedItem)
            is VideoImageGalleryViewHolder.CardScrolled -> {
                // Follows the series branch: the cast smart-casts this, then the callback fires
                // and the scroll state is stored under the gallery item's id in the shared
                // previousScrolledStateList.
                this as GalleryFeedItem
                callback.onVideoImageGalleryWidgetScrolled(position, this, message.lastVisibleItem)
                previousScrolledStateList.put(this.id, message.scrollState)
            }

            is ImageStoryGalleryViewHolder.ViewAllClicked ->
                callback.onImageStoryGalleryAllClicked(position, this as ImageStoryGalleryFeedItem, message.clickSource)

            is ImageStoryGalleryViewHolder.ImageStoryItemClicked ->
                callback.onImageStoryGalleryItemClicked(
                    position,
                    message.selectedStoryId,
                    this as ImageStoryGalleryFeedItem,
                    message.itemIndex,
                    message.clickSource,
                )

            is ImageStoryGalleryViewHolder.CardShown -> callback.onImageStoryGalleryWidgetShown(position, this as ImageStoryGalleryFeedItem)
            is ImageStoryGalleryViewHolder.CardScrolled ->
                callback.onImageStoryGalleryWidgetScrolled(position, this as ImageStoryGalleryFeedItem, message.lastVisibleItem)

            is BackClicked -> callback.onPodcastClicked(position, (this as StoryFeedItem).data)

            is ScoreCardViewHolder.CardShown ->
                callback.onScoreCardShown(
                    position,
                    message.widgetData,
                )

            is ScoreCardViewHolder.CardGone -> callback.onScoreCardGone(position, message.widgetId)
            is ScoreCardViewHolder.CardClicked ->
                callback.onScoreItemClicked(position, this as ScoreFeedItem)

            is ScoreCardViewHolder.ShareClicked ->
                callback.onScoreItemShareClicked(position, this as ScoreFeedItem)

            is ElectionFacesViewHolder.CardShown ->
                callback.onElectionFacesCardShown(
                    position,
                    message.widgetData,
                )

            is ElectionFacesViewHolder.CardGone ->
                callback.onElectionFacesCardGone(
                    position,
                    message.widgetId,
                )

            is ElectionFacesViewHolder.AllItemClicked ->
                callback.onElectionFacesAllItemClicked(
                    position,
                    this as ElectionFacesFeedItem,
                )

            is ElectionFacesViewHolder.ItemClicked ->
                callback.onElectionFacesItemClicked(
                    position,
                    this as ElectionFacesFeedItem,
                    message.cardPosition,
                )

            is MarketWatchViewHolder.CardShown ->
                callback.onMarketWatchShown(position, message.widgetData)

            is MarketWatchViewHolder.CardGone ->
                callback.onMarketWatchGone(position, message.widgetId)

            is MarketWatchViewHolder.MarketChipClicked ->
                callback.onMarketChipClicked(position, this as MarketWatchFeedItem, message.actionData, message.categoryName)

            is MarketWatchViewHolder.CardClicked ->
                callback.onMarketCardClicked(position, this as MarketWatchFeedItem)

            is IconsWidgetViewHolder.CardShown ->
                callback.onIconsWidgetShown(position, message.widgetId, message.widgetTitle, message.iconsCount)

            is IconsWidgetViewHolder.CardGone ->
                callback.onIconsWidgetGone(position, message.widgetId)

            is IconsWidgetViewHolder.ItemClicked ->
                run {
                    // Debug log, only when a logger is installed
                    if (LoggerHolder.trees.size > 0) {
                        LoggerHolder.logger.log(3, null, "IconsWidget: newsfeedadapter: itemclicked")
                    }
                    // Forwards the CTA title, index and type from the message together with the
                    // widget, cast to IconsWidgetFeedItem.
                    callback.onIconsWidgetItemClicked(
                        position,
                        this as IconsWidgetFeedItem,
                        message.actionData,
                        message.ctaIconTitle,
                        message.ctaIconIndex,
                        message.ctaIconType,
                    )
                }

            is IconsWidgetViewHolder.ShareClicked ->
                run {
                    if (LoggerHolder.trees.size > 0) {
                        LoggerHolder.logger.log(3, null, "IconsWidget: newsfeedadapter: shareclicked")
                    }
                    callback.onIconsWidgetShareClicked(position, this as IconsWidgetFeedItem, message.shareData)
                }
            else -> Unit
        } as R
    }

    /**
     * Reads getItem directly, unlike the bind methods. A null item, if getItem returns one,
     * matches no branch and yields ITEM_VIEW_TYPE_FEED_PLACEHOLDER, as does any item class not
     * listed. A VelsaVexFeedItem whose layout type is 1 yields 1000 + 1 = 1001.
     */
    override fun getViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is BaseStoryFeedItem -> {
                // Stories are split further by template and read state, so several view types
                // share the BaseStoryFeedItem class.
                getStoryVariantType(item)
            }

            is VideoListFeedItem -> ITEM_VIEW_TYPE_VIDEO_LIST
            is SectionHeaderFeedItem -> ITEM_VIEW_TYPE_SECTION_HEADER
            is VelsaVexFeedItem -> ITEM_VIEW_TYPE_GENERIC_CARD_START_INDEX + item.data.layout.layoutType
            is GalleryFeedItem -> ITEM_VIEW_VIDEO_IMAGE_GALLERY
            is DividerFeedItem -> ITEM_VIEW_TYPE_DIVIDER
            is SeriesFeedItem -> ITEM_VIEW_TYPE_SERIES_WIDGET
            is AdsFeedItem -> ITEM_VIEW_ADS
            is ImageStoryGalleryFeedItem -> ITEM_VIEW_IMAGE_STORY_GALLERY
            is ScoreFeedItem -> ITEM_VIEW_TYPE_SCORE
            is MarketWatchFeedItem -> ITEM_VIEW_TYPE_MARKET_WATCH
            is ElectionFacesFeedItem -> ITEM_VIEW_TYPE_ELECTION_FACES
            is IconsWidgetFeedItem -> ITEM_VIEW_TYPE_ICONS_WIDGET

            else -> ITEM_VIEW_TYPE_FEED_PLACEHOLDER
        }
    }

    // Generic card view types are the card's layout type offset by ITEM_VIEW_TYPE_GENERIC_CARD_START_INDEX
    private fun onCreateVelsaVexVH(
        viewType: Int,
        parent: ViewGroup,
        callback: AdapterMessageCallback,
    ): BaseMessageViewHolder<*> {
        // For example, viewType 1001 gives 1, which creates VelsaVexViewHolderSecond. Any
        // layout type other than 0, 1 or 2 throws.
        return when (viewType - ITEM_VIEW_TYPE_GENERIC_CARD_START_INDEX) {
            0 -> VelsaVexViewHolderFirst.create(parent, callback)
            1 -> VelsaVexViewHolderSecond.create(parent, callback)
            2 -> VelsaVexViewHolderFactory.create(parent, callback)
            else -> {
                throw IllegalArgumentException("generic card of layout type $viewType not yet implemented")
            }
        }
    }

    /**
     * Maps each integer from getViewType back to a holder, passing the shared image loader,
     * formatters and flags taken from the constructor. Most holders get adapterMessageCallback,
     * and the message classes that handleMessage matches are declared on these holder classes; the
     * ads holder instead gets adsRequestLoadManager and adsCallback. A view type with no branch
     * throws ClassCastException, so a new type added to getViewType needs a branch here too.
     */
    override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseMessageViewHolder<*> =
        when (viewType) {
            ITEM_VIEW_ADS ->
                AdsViewHolder.create(
                    parent,
                    adsRequestLoadManager,
                    adsCallback,
                    adsAnimationType,
                )

            // The series, video-image gallery and image-story gallery holders all receive the same
            // previousScrolledStateList instance that handleMessage writes to.
            ITEM_VIEW_TYPE_SERIES_WIDGET -> SeriesWidgetViewHolder.create(
                parent,
                defaultImageLoader,
                adapterMessageCallback,
                previousScrolledStateList,
            )
            ITEM_VIEW_TYPE_STORY -> NewsFeedItemViewHolderFactory.create(
                parent, defaultImageLoader, feedBlogRelativeTimeFormatter,
                markupLinkClickHandler, adapterMessageCallback, newsVideoIconPositionFlag, relativeTimeFormatter,
            )
            // Both big-image types use one holder class. The boolean argument is false here and
            // true for ITEM_VIEW_TYPE_BIG_IMAGE_WITH_SUBHEAD_SUBTYPE, and the centre-aligned pair
            // below uses the same scheme.
            ITEM_VIEW_TYPE_BIG_IMAGE_SUBTYPE -> StoryBigImageSubheadItemViewHolder.create(
                parent, false, defaultImageLoader,
                feedBlogRelativeTimeFormatter, markupLinkClickHandler, adapterMessageCallback,
                newsVideoIconPositionFlag, relativeTimeFormatter,
            )

            ITEM_VIEW_TYPE_BIG_IMAGE_WITH_SUBHEAD_SUBTYPE -> StoryBigImageSubheadItemViewHolder.create(
                parent, true, defaultImageLoader,
                feedBlogRelativeTimeFormatter, markupLinkClickHandler, adapterMessageCallback,
                newsVideoIconPositionFlag, relativeTimeFormatter,
            )

            ITEM_VIEW_TYPE_CENTRE_ALIGN_SUBTYPE -> StoryCentreAlignedItemViewHolder.create(
                parent, false, defaultImageLoader, feedBlogRelativeTimeFormatter,
                markupLinkClickHandler, adapterMessageCallback, newsVideoIconPositionFlag,
                relativeTimeFormatter,
            )

            ITEM_VIEW_TYPE_CENTRE_ALIGN_WITH_SUBHEAD_SUBTYPE -> StoryCentreAlignedItemViewHolder.create(
                parent, true, defaultImageLoader, feedBlogRelativeTimeFormatter,
                markupLinkClickHandler, adapterMessageCallback, newsVideoIconPositionFlag,
                relativeTimeFormatter,
            )

            ITEM_VIEW_TYPE_VERTICAL_IMAGE_SUBTYPE -> StoryVerticalImageItemViewHolder.create(
                parent, defaultImageLoader,
                feedBlogRelativeTimeFormatter, markupLinkClickHandler, adapterMessageCallback,
                newsVideoIconPositionFlag, relativeTimeFormatter,
            )

            // Unlike the other story holders, the focused-image holder takes neither
            // feedBlogRelativeTimeFormatter nor the link listener.
            ITEM_VIEW_TYPE_FOCUSED_IMAGE_ONLY_SUBTYPE -> StoryImageFocusedItemViewHolder.create(
                parent, defaultImageLoader, adapterMessageCallback,
                newsVideoIconPositionFlag, relativeTimeFormatter,
            )

            // The no-image preview type and the read-story type build the same
            // FeedHeadlineViewHolder with identical arguments, so a read story shows as a headline
            // whatever its own template.
            ITEM_VIEW_TYPE_NO_IMAGE_SMALL_PREVIEW_SUBTYPE -> FeedHeadlineViewHolder.create(
                parent, defaultImageLoader,
                markupLinkClickHandler, adapterMessageCallback, newsVideoIconPositionFlag, relativeTimeFormatter,
            )
            READ_STORY_SUBTYPE -> FeedHeadlineViewHolder.create(
                parent, defaultImageLoader,
                markupLinkClickHandler, adapterMessageCallback, newsVideoIconPositionFlag, relativeTimeFormatter,
            )

            ITEM_VIEW_TYPE_VIDEO_LIST -> VideoStoriesViewHolder.create(parent, adapterMessageCallback)
            // The placeholder holder serves every item class that getViewType does not list, and
            // also null items.
            ITEM_VIEW_TYPE_FEED_PLACEHOLDER -> NewsFeedPlaceHolder.create(parent, adapterMessageCallback)
            ITEM_VIEW_TYPE_SECTION_HEADER -> SectionHeaderFeedItemViewHolder.create(parent, adapterMessageCallback)
            in ITEM_VIEW_TYPE_GENERIC_CARD_START_INDEX..Int.MAX_VALUE -> onCreateVelsaVexVH(
                viewType,
                parent,
                adapterMessageCallback,
            )

            // The range branch above takes every view type from 1000 up, so fixed types such as
            // this one must stay below that value.
            ITEM_VIEW_TYPE_DIVIDER -> DividerFeedItemViewHolder.create(parent, adapterMessageCallback)

            ITEM_VIEW_VIDEO_IMAGE_GALLERY ->
                VideoImageGalleryViewHolder.create(
                    parent,
                    defaultImageLoader,
                    adapterMessageCallback,
                    previousScrolledStateList,
                )

            ITEM_VIEW_IMAGE_STORY_GALLERY ->
                ImageStoryGalleryViewHolder.create(
                    parent,
                    defaultImageLoader,
                    adapterMessageCallback,
                    previousScrolledStateList,
                )

            // The score, election-faces, market-watch and icons-widget holders are the ones that
            // receive the typed payloads from POST_COMPARATOR when their item changes.
            ITEM_VIEW_TYPE_SCORE ->
                ScoreCardViewHolder.create(
                    parent,
                    defaultImageLoader,
                    adapterMessageCallback,
                )

            ITEM_VIEW_TYPE_ELECTION_FACES ->
                ElectionFacesViewHolder.create(
                    parent,
                    defaultImageLoader,
                    adapterMessageCallback,
                )

            ITEM_VIEW_TYPE_MARKET_WATCH ->
                MarketWatchViewHolder.create(
                    parent,
                    defaultImageLoader,
                    adapterMessageCallback,
                    markupLinkClickHandler,
                )

            ITEM_VIEW_TYPE_ICONS_WIDGET ->
                IconsWidgetViewHolder.create(
                    parent,
                    defaultImageLoader,
                    adapterMessageCallback,
                )

            else -> throw ClassCastException("Unknown viewType $viewType")
        }

    /**
     * When true, binding forces showFreeTag to false on each story's data. It starts false, so
     * tags follow the data until overrideFreeTag(true) is called.
     */
    private var hideFreeTag: Boolean = false

    /**
     * Does nothing when the value is unchanged; otherwise notifyDataSetChanged rebinds the rows so
     * the flag takes effect. The adapter only ever writes false to showFreeTag, so a later call
     * with false leaves data changed under an earlier true as it is.
     */
    fun overrideFreeTag(hideFreeTag: Boolean) {
        if (this.hideFreeTag != hideFreeTag) {
            this.hideFreeTag = hideFreeTag
            notifyDataSetChanged()
        }
    }

    /**
     * Chooses what the holder is given: Unit for a missing item or an UnknownFeedItem; the inner
     * data for stories, video lists, section headers and dividers; the layout for generic cards;
     * and the item itself for every other widget. A null item here binds Unit and does not throw,
     * unlike the payload path.
     */
    override fun onBindItemVH(holder: BaseMessageViewHolder<Any>, position: Int) {
        val item = getItemFor(position)
        val data = when {
            item == null || item is UnknownFeedItem -> Unit
            item is BaseStoryFeedItem -> {
                if (hideFreeTag) {
                    // Set before holder.bind, so the holder sees the hidden tag in this same pass.
                    item.data.showFreeTag = false
                }
                item.data
            }

            item is VideoListFeedItem -> item.data
            item is SectionHeaderFeedItem -> item.data
            item is VelsaVexFeedItem -> item.data.layout
            item is DividerFeedItem -> item.data
            else -> item
        }
        if (item != null && item !is UnknownFeedItem) {
            // Tags the row view with its FeedItem under R.id.item. Rows bound with Unit get no new
            // tag.
            holder.itemView.setTag(R.id.item, item)
        }
        holder.bind(data)
    }

    /**
     * Partial rebind with the payloads the superclass has filtered. Unlike onBindItemVH, a null
     * item is reported and then requireNotNull throws, and no view tag is set. Only stories are
     * unwrapped to their data; every other item, including video lists and generic cards, goes to
     * bindWith as the whole FeedItem, along with the position.
     */
    override fun onBindItemVHWithPayload(holder: AdapterViewHolder<Any>, filteredPayloads: List<AdapterPayload>, position: Int) {
        val item = getItemFor(position)
        if (item == null) {
            crashlogsWhenFeedItemNull(position)
        }
        requireNotNull(item)
        val data = when (item) {
            is BaseStoryFeedItem -> {
                if (hideFreeTag) {
                    item.data.showFreeTag = false
                }
                item.data
            }

            else -> item
        }
        holder.bindWith(data, filteredPayloads, position)
    }
}
