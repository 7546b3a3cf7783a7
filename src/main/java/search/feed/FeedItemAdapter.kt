/*
 * Turns feed items into list rows for a search tab, and the base adapter adds a footer retry row.
 * Both view types are built by the same holder factory. onBindVH unwraps story items to their data
 * before binding, and it tags the row view with the full item. Clicks from holders come back
 * through handleMessage, which casts the row's item to a story type and forwards the action and
 * position to the section fragment. Diffing uses one shared FeedItemDiffCallback, and its story
 * payloads reach onBindVHWithPayload.
 */
package search.feed

import android.view.ViewGroup
import app.adapter.AdapterMessage
import app.adapter.AdapterMessageCallback
import app.adapter.BaseMessageViewHolder
import app.adapter.FooterListAdapter
import app.adapter.RetryStateItem
import app.clicks.BackClicked
import app.clicks.CloseClicked
import app.clicks.DismissClicked
import app.clicks.ItemClicked
import app.clicks.MediaPreviewClicked
import app.clicks.NewsFeedItemViewHolderFactory
import app.clicks.RetryClicked
import app.clicks.ShareClicked
import search.feed.ResultLinkClickListener
import com.valbeto.R
import app.image2.ImageLoader
import app.screen3.AdapterViewHolder
import app.screen3.AdapterPayload
import app.time.RelativeTimeFormatter
import app.time.TimeFormatter
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.StoryFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.WebStoryFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.baseitems.BaseStoryFeedItem

class FeedItemAdapter(
    defaultImageLoader: ImageLoader,
    retryStateItem: RetryStateItem,
    blogRelativeTimeFormatter: TimeFormatter,
    private val clickListener: (FeedEvent) -> Unit,
    private val sectionFragment: SearchFeedTabItemFragment,
    private val relativeTimeFormatter: RelativeTimeFormatter,
) : FooterListAdapter<Any>(DIFF_CALLBACK, retryStateItem) {

    private val imageLoader = defaultImageLoader

    private val blogTimeFormatter = blogRelativeTimeFormatter

    private val messageCallback = ResultLinkClickListener(sectionFragment)

    override fun getViewType(position: Int): Int {
        // Web stories get their own view type, so RecyclerView keeps them in a separate recycling
        // pool even though onCreateVH builds both types through one factory.
        return if (getItem(position) is WebStoryFeedItem) NEWS_ITEM_WEBVIEW else NEWS_ITEM_TYPE
    }

    override fun onCreateVH(parent: ViewGroup, viewType: Int, messageCallback: AdapterMessageCallback): BaseMessageViewHolder<Any> {
        return when (viewType) {
            // The factory receives two callbacks: this adapter's ResultLinkClickListener field and
            // the base adapter's message callback passed into onCreateVH. The false flag is passed
            // through as a fixed argument.
            NEWS_ITEM_TYPE,
            NEWS_ITEM_WEBVIEW,
            -> NewsFeedItemViewHolderFactory.create(
                parent,
                imageLoader,
                blogTimeFormatter,
                this@FeedItemAdapter.messageCallback,
                messageCallback,
                false,
                relativeTimeFormatter,
            )
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onBindVH(holder: BaseMessageViewHolder<Any>, position: Int) {
        // A null slot binds Unit instead of a feed model, so the holder receives Unit for that
        // position.
        val item = getItem(position) as FeedItem?
        if (item == null) {
            holder.bind(Unit)
            return
        }
        // Story and web story wrappers are unwrapped to their data, and any other FeedItem is
        // bound as it is.
        val message = when (item) {
            is StoryFeedItem -> item.data
            is WebStoryFeedItem -> item.data
            else -> item
        }
        // The view keeps the full wrapper item under the card_view tag, while the holder only sees
        // the unwrapped message.
        holder.itemView.setTag(R.id.card_view, item)
        holder.bind(message)
    }

    override fun onBindVHWithPayload(holder: AdapterViewHolder<Any>, filteredPayloads: List<AdapterPayload>, position: Int) {
        // Unlike onBindVH, a null item here throws instead of binding Unit.
        val item = getItem(position) as FeedItem? ?: throw IllegalArgumentException("Required value was null.")
        // Any BaseStoryFeedItem is unwrapped here, which covers more types than the two that
        // onBindVH unwraps.
        when (item) {
            is BaseStoryFeedItem -> holder.bindWith(item.data, filteredPayloads, position)
            else -> holder.bindWith(item, filteredPayloads, position)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <R> handleMessage(position: Int, dataItem: Any, message: AdapterMessage): R {
        // Messages are routed by type. Each cast throws ClassCastException if the row holds a
        // non-story item, and BackClicked needs a StoryFeedItem specifically.
        val feedItem = dataItem as FeedItem
        when (message) {
            is ItemClicked -> {
                sectionFragment.onItemClicked(position, (feedItem as BaseStoryFeedItem).data)
            }
            DismissClicked.INSTANCE -> {
                sectionFragment.onCategoryClicked(position, (feedItem as BaseStoryFeedItem).data)
            }

            // RetryClicked and CloseClicked both call onBookmarkClicked, passing true and false
            // respectively as the third argument.
            RetryClicked.INSTANCE -> {
                sectionFragment.onBookmarkClicked(position, (feedItem as BaseStoryFeedItem).data, true)
            }

            CloseClicked.INSTANCE -> {
                sectionFragment.onBookmarkClicked(position, (feedItem as BaseStoryFeedItem).data, false)
            }

            is ShareClicked -> {
                // The share message carries its isWhatsAppShare flag through to the fragment.
                sectionFragment.onShareClicked(position, (feedItem as BaseStoryFeedItem).data, message.isWhatsAppShare)
            }

            is MediaPreviewClicked -> {
                sectionFragment.onMediaPreviewClicked(position, (feedItem as BaseStoryFeedItem).data)
            }

            is BackClicked -> sectionFragment.onPodcastClicked(position, (feedItem as StoryFeedItem).data)
            else -> throw NoWhenBranchMatchedException()
        }
        // Every handled message yields Unit, cast unchecked to R.
        return Unit as R
    }

    companion object {

        /**
         * onCreateVH accepts only these two view type ids.
         */
        private const val NEWS_ITEM_TYPE = 0
        private const val NEWS_ITEM_WEBVIEW = 1

        /**
         * A single diff callback instance is shared by every FeedItemAdapter.
         */
        private val DIFF_CALLBACK = FeedItemDiffCallback()
    }
}
