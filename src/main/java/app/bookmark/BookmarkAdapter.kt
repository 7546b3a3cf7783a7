/*
 * Bookmarked feed items are shown in a paged list with headers and footers. Each story row gets
 * view type 0, and its card holder comes from NewsFeedItemViewHolderFactory. The bind methods hand
 * the holder the item's inner data rather than the wrapper. Card clicks come back as
 * AdapterMessage values to handleMessage, which takes the story data and passes it to a
 * BookmarkFragment method chosen by message type. freeTagHidden is read at every bind, and list
 * diffing uses the shared FeedItemDiffCallback, whose payloads reach onBindItemVHWithPayload.
 */
package app.bookmark

import android.view.ViewGroup
import app.adapter.AdapterMessage
import app.screen3.AdapterViewHolder
import app.screen3.AdapterPayload
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterManager
import app.adapter.HeaderFooterPagedAdapter
import app.adapter.HeadersManager
import app.clicks.BackClicked
import app.clicks.CloseClicked
import app.clicks.DismissClicked
import app.clicks.ItemClicked
import app.clicks.MediaPreviewClicked
import app.clicks.NewsFeedItemViewHolderFactory
import app.clicks.RetryClicked
import app.clicks.ShareClicked
import app.feed.components.LinkClickListener
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.ktx.toHyperLink
import links.launchLinkAction
import app.image2.GlideImageCache
import app.time.RelativeTimeFormatter
import app.time.TimeFormatter
import com.valbeto.features.bookmark.R
import com.valbeto.features.bookmark.ui.BookmarkFragment
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.VelsaVexFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.SectionHeaderFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.StoryFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.UnknownFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.VideoListFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.baseitems.BaseStoryFeedItem

/**
 * Constructor arguments are copied into fields by the init block at the end of the class; the
 * superclass has already received the shared diffCallback and the header and footer managers.
 */
class BookmarkAdapter
    (
    feedSource: GlideImageCache,
    feedBlogRelativeTimeFormatter: TimeFormatter,
    bookmarkFragment: BookmarkFragment,
    blogDataSource: (NewsFeedParsedDataModel) -> Unit,
    analytics: () -> Unit,
    relativeTimeFormatter: RelativeTimeFormatter,
    headersManager: HeadersManager,
    footerManager: FooterManager
) : HeaderFooterPagedAdapter<FeedItem>(diffCallback, headersManager, footerManager) {
    private val feedSource : GlideImageCache
    private val feedBlogRelativeTimeFormatter : TimeFormatter
    private val bookmarkFragment : BookmarkFragment
    private val blogDataSource : (NewsFeedParsedDataModel) -> Unit
    // Public and mutable; while true, every bind clears showFreeTag on the bound story data, and
    // nothing here sets it back to true.
    var freeTagHidden : Boolean = false
    private val headerClickListener: LinkClickListener
    private val podcastEnabled: Boolean
    private val relativeTimeFormatter: RelativeTimeFormatter
    // Only BaseStoryFeedItem rows get a type, 0, the one type onCreateVH accepts; any other item
    // type at an item position throws here.
    override fun getViewType(position: Int): Int =
        when (val feedItem = getItem(position) as FeedItem) {
            is BaseStoryFeedItem -> {
                // every story template shares the same view type
                feedItem.templateId
                0
            }
            else -> throw NoWhenBranchMatchedException()
        }

        // Each branch casts the item to BaseStoryFeedItem, or to StoryFeedItem for BackClicked,
        // and throws if it is another type or null. An unmatched message throws
        // NoWhenBranchMatchedException, and the result is Unit whatever R is. Example:
        // RetryClicked at position 3 calls onBookmarkIconClicked(3, data, true), and CloseClicked
        // makes the same call with false.
        @Suppress("UNCHECKED_CAST")
        override fun <R> handleMessage(
            position: Int,
            data: FeedItem?,
            message: AdapterMessage
        ): R  {
        val feedItem = data as FeedItem
        when (message) {
            is ItemClicked -> {
                val item = feedItem as BaseStoryFeedItem
                bookmarkFragment.openNewsDetail(position, item.data, item.templateId)
            }

            // The single-instance messages are matched by equality, the typed ones with is.
            DismissClicked.INSTANCE -> {
                val data = (feedItem as BaseStoryFeedItem).data
                bookmarkFragment.openCategory(position, data)
            }

            RetryClicked.INSTANCE -> {
                val data = (feedItem as BaseStoryFeedItem).data
                bookmarkFragment.onBookmarkIconClicked(position, data, true)
            }

            CloseClicked.INSTANCE -> {
                val data = (feedItem as BaseStoryFeedItem).data
                bookmarkFragment.onBookmarkIconClicked(position, data, false)
            }

            is ShareClicked -> {
                val data = (feedItem as BaseStoryFeedItem).data
                bookmarkFragment.onShareClicked(data, message.isWhatsAppShare)
            }

            is MediaPreviewClicked -> {
                val item = feedItem as BaseStoryFeedItem
                bookmarkFragment.onVideoClicked(position, item.data, item.templateId)
            }

            is BackClicked -> {
                val data = (feedItem as StoryFeedItem).data
                bookmarkFragment.onPodcastBackClicked(data)
            }

            else -> throw NoWhenBranchMatchedException()
        }
        return Unit as R
    }

    // A null position or an UnknownFeedItem binds Unit, so the holder must accept it. Story rows
    // bind their data, video lists and section headers their data, VelsaVexFeedItem its layout,
    // and other items themselves. The R.id.item_data view tag always holds the whole FeedItem.
    override fun onBindItemVH(viewHolder: BaseMessageViewHolder<Any>, position: Int) {
        val feedItem = getItemFor(position) as FeedItem?
        if (feedItem != null && feedItem !is UnknownFeedItem) {
            val data: Any?
            data = if (feedItem is BaseStoryFeedItem) {
                if (freeTagHidden) {
                    // This changes the list's own data object, so the cleared tag stays on that
                    // item even if freeTagHidden later turns false.
                    feedItem.data.showFreeTag = false
                }
                feedItem.data
            } else {
                when (feedItem) {
                    is VideoListFeedItem -> feedItem.data
                    is SectionHeaderFeedItem -> feedItem.data
                    is VelsaVexFeedItem -> feedItem.data.layout
                    else -> feedItem
                }
            }
            viewHolder.itemView.setTag(R.id.item_data, feedItem)
            viewHolder.bind(data)
        } else {
            viewHolder.bind(Unit)
        }
    }

    // Unlike onBindItemVH, a null item throws IllegalArgumentException instead of binding Unit.
    // Story rows pass their data and other rows the whole item, along with payloads such as the
    // NewsFeedItemChangedPayload from FeedItemDiffCallback.
    override fun onBindItemVHWithPayload(viewHolder: AdapterViewHolder<Any>, payloads: List<AdapterPayload>, position: Int) {
        val baseStoryFeedItem = getItemFor(position) as FeedItem?
            ?: throw IllegalArgumentException("Required value was null.")
        if (baseStoryFeedItem is BaseStoryFeedItem) {
            if (freeTagHidden) {
                baseStoryFeedItem.data.showFreeTag = false
            }
            viewHolder.bindWith(baseStoryFeedItem.data, payloads, position)
        } else {
            viewHolder.bindWith(baseStoryFeedItem, payloads, position)
        }

    }

    // Only type 0, the value getViewType gives story rows, builds a holder; any other type throws
    // ClassCastException.
    override fun onCreateVH(parent: ViewGroup, viewType: Int): BaseMessageViewHolder<*> =
        if (viewType == 0) {
            NewsFeedItemViewHolderFactory.create(
                parent, feedSource, feedBlogRelativeTimeFormatter,
                headerClickListener,
                adapterMessageCallback, podcastEnabled, relativeTimeFormatter
            )
        } else {
            throw ClassCastException("Unknown viewType $viewType")
        }

    companion object {
        /**
         * Kept in the companion because the superclass constructor needs it before this instance's
         * fields exist; one instance is shared by every adapter.
         */
        val diffCallback = FeedItemDiffCallback()

    }

    init {
        this.feedSource = feedSource
        this.feedBlogRelativeTimeFormatter = feedBlogRelativeTimeFormatter
        this.bookmarkFragment = bookmarkFragment
        this.blogDataSource = blogDataSource
        // A link inside a card opens as the feed opens links, with the bookmark screen as source.
        this.headerClickListener = LinkClickListener {
            // requireActivity throws if the fragment is detached when the link is clicked.
            launchLinkAction(bookmarkFragment.requireActivity(), it.toHyperLink(), bookmarkFragment.screenInfo.current)
        }
        // No remote config key of this build names the podcast flag; the cards go without it.
        this.podcastEnabled = false
        this.relativeTimeFormatter = relativeTimeFormatter
    }
}
