package app.ui.actions

import android.view.ViewGroup
import callbacks.ItemClickCallback
import download.VideoDownloadRequestHandler
import feedlistener.VideoFeedListener
import videofeed.items.DownloadState
import feedmodel.VideoDetails
import videofeed.items.VideoFeedItem
import app.image2.GlideImageCache
import logging.Logger
import recycler.BaseRecyclerViewHolder
import recycler.FeedAdapterConfig
import recycler.FeedItemSource
import app.adapter.HeaderFooterPagedAdapter

class VideoFeedAdapter(
        val adapter: VideoFeedListener,
        val itemSource: FeedItemSource,
        feedConfig: FeedAdapterConfig,
        val firstLoadTimestamp: Long,
        val secondLoadTimestamp: Long,
        val autoPlayEnabled: Boolean,
        val imageLoader: GlideImageCache,
        val videoDownloadRequestHandler: VideoDownloadRequestHandler
) : HeaderFooterPagedAdapter<VideoFeedItem>(diffCallback, itemSource, feedConfig) {
        companion object {
                val diffCallback: FeedItemDiffCallback = FeedItemDiffCallback()

                /**
                 * Holders that are not video holders are ignored, since only they show a download
                 * icon.
                 */
                fun updateDownloadStatus(
                        baseHolder: BaseRecyclerViewHolder,
                        download: DownloadState
                ) {
                        if (baseHolder is VideoViewHolder)
                                baseHolder.run {
                                        val logTree = Logger.tree
                                        if (Logger.trees.isNotEmpty()) {
                                                logTree.log(
                                                        3,
                                                        null,
                                                        "VIDEO: download, updatedownloadstatus : $download"
                                                )
                                        }
                                        // The state is stored before the icon update, so the
                                        // holder and icon agree.
                                        downloadState = download
                                        updateDownloadIcon(download)
                                }
                }
        }

        /**
         * The kind numbers select the behaviour in each callback class and must match their
         * branches.
         */
        val onReadArticleClick = ItemClickCallback(this, 7)
        val onMediaClick = FeedItemActionCallback(this, 0)
        val onFavoriteChanged = FeedItemActionCallback(this, 1)
        val onVideoEvent = FeedItemEventCallback(this, 0)
        val onImageEvent = FeedItemEventCallback(this, 1)
        val onVideoCompleted = FeedItemActionCallback(this, 2)
        val onCtaClicked = FeedItemActionCallback(this, 3)
        /**
         * onShareClicked goes to the playback info branch of the event callback, not the share
         * action branch.
         */
        val onShareClicked = FeedItemEventCallback(this, 2)

        /**
         * Extra view types, such as headers and footers, come from the item source rather than the
         * paged list.
         */
        fun getItemAt(position: Int): VideoFeedItem? {
                val viewType = getItemViewType(position)
                return if (itemSource.isExtraViewType(viewType)) {
                        // The cast is not nullable, so an extra item that is not a VideoFeedItem
                        // fails here.
                        itemSource.getExtraItem(position).value as VideoFeedItem
                } else {
                        getItemFor(position)
                }
        }

        fun bindItem(baseHolder: BaseRecyclerViewHolder, position: Int, e: VideoDetails) {
                if (baseHolder is VideoViewHolder) {
                        val item = getItemAt(position)
                        // The holder is bound even when the item is null; the download state is
                        // applied only when a story id exists.
                        baseHolder.bindData(item, e, position)
                        val storyId = item?.storyId
                        if (storyId != null) {
                                val state = videoDownloadRequestHandler.downloadStatuses[storyId]
                                // An unknown story id falls back to DownloadState.NONE, so the
                                // icon resets to no download rather than keeping a recycled row's
                                // state.
                                updateDownloadStatus(baseHolder, state ?: DownloadState.NONE)
                        }
                }
        }

        fun refreshDownloadStatus(baseHolder: BaseRecyclerViewHolder, position: Int) {
                val logTree = Logger.tree
                if (Logger.trees.isNotEmpty()) {
                        logTree.log(
                                2,
                                null,
                                "VIDEO: download, videofeedadapter, updatedownloadstatus, pos: $position"
                        )
                }
                if (baseHolder is VideoViewHolder) {
                        // Only the download state is refreshed; the rest of the binding is kept.
                        val storyId = getItemAt(position)?.storyId
                        if (storyId != null) {
                                val state = videoDownloadRequestHandler.downloadStatuses[storyId]
                                updateDownloadStatus(baseHolder, state ?: DownloadState.NONE)
                        }
                }
        }

        override fun getViewType(position: Int): Int {
                val item = getItem(position)
                val mediaType = item?.videoSummary?.mediaType
                // Only media type "image" gets the article card; everything else, including a null
                // item, gets the video holder.
                if (mediaType == "image") {
                        return 1
                }
                return 2
        }

        override fun onCreateVH(group: ViewGroup, viewType: Int): BaseRecyclerViewHolder {
                // View type 1 must match the value returned for images in getViewType.
                if (viewType == 1) {
                        return ArticleCardFactory.create(
                                group,
                                imageLoader,
                                onReadArticleClick,
                                onMediaClick,
                                onImageEvent
                        )
                }
                return VideoViewHolder.create(
                        group,
                        adapter.playerPool(),
                        adapter.videoCardConfig(),
                        adapter.videoCardDependencies(),
                        onReadArticleClick,
                        onMediaClick,
                        onFavoriteChanged,
                        onVideoEvent,
                        onVideoCompleted,
                        firstLoadTimestamp,
                        onCtaClicked,
                        secondLoadTimestamp,
                        autoPlayEnabled,
                        onShareClicked
                )
        }
}
