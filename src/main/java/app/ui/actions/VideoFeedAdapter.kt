/*
 * Drives the video feed list. Items whose media type is "image" become article cards, and every
 * other item becomes a video row. Taps on either holder are mapped from position to item and
 * handed to adapterCallback, while share and download taps go straight to the screen's callbacks.
 * Download icons are kept in step by looking up each row's story id in the download manager's
 * pending requests.
 */
package app.ui.actions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.download.DownloadManager as VideoDownloadRequestHandler
import videofeed.items.DownloadState
import app.galnemex.VideoPlaybackInfo
import videofeed.items.PlaybackStateHolder as VideoDetails
import videofeed.items.VideoFeedItem
import app.image2.GlideImageCache
import app.time.RelativeTimeFormatter
import logging.Logger
import app.adapter.BaseMessageViewHolder as BaseRecyclerViewHolder
import app.adapter.FooterManager
import app.adapter.HeadersManager
import app.adapter.HeaderFooterPagedAdapter
import com.valbeto.features.videofeed.databinding.ItemVideoFeedBinding

/**
 * The threshold values and the download switch are only passed through to every video holder this
 * adapter creates.
 */
class VideoFeedAdapter(
        val adapterCallback: (VideoFeedItem) -> Unit,
        val onShareClick: (Int, VideoPlaybackInfo?, Boolean) -> Unit,
        val onDownloadClick: (Int, DownloadState, VideoPlaybackInfo?) -> Unit,
        headersManager: HeadersManager,
        footerManager: FooterManager,
        val threshold: Long,
        val timerThreshold: Long,
        val isDownloadEnabled: Boolean,
        val imageLoader: GlideImageCache,
        val downloadManager: VideoDownloadRequestHandler,
        val playerFactory: PlayerFactory,
        val volumeSettings: VolumeSettings,
) : HeaderFooterPagedAdapter<VideoFeedItem>(diffCallback, headersManager, footerManager) {
        companion object {
                /**
                 * Shared by all instances, because it must exist before the superclass constructor
                 * runs.
                 */
                val diffCallback: FeedItemDiffCallback = FeedItemDiffCallback()

                /**
                 * A video row over [parent]: its read-article and category taps hand on the row's
                 * position, its share and download taps go to the screen's share and download
                 * callbacks.
                 */
                fun createVideoHolder(
                        parent: ViewGroup,
                        playerFactory: PlayerFactory,
                        volumeSettings: VolumeSettings,
                        threshold: Long,
                        timerThreshold: Long,
                        isDownloadEnabled: Boolean,
                        onShareClick: (Int, VideoPlaybackInfo?, Boolean) -> Unit,
                        onDownloadClick: (Int, DownloadState, VideoPlaybackInfo?) -> Unit,
                        onItemClick: (Int) -> Unit,
                ): VideoViewHolder = VideoViewHolder(
                        ItemVideoFeedBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                        RelativeTimeFormatter(parent.context),
                        playerFactory,
                        volumeSettings,
                        onItemClick,
                        onShareClick,
                        onDownloadClick,
                        { _, _ -> },
                        { _, _, _ -> },
                        threshold,
                        { _, _, _ -> },
                        timerThreshold,
                        isDownloadEnabled,
                        { position, _ -> onItemClick(position) },
                )

                fun updateDownloadStatus(
                        baseHolder: BaseRecyclerViewHolder<*>,
                        download: DownloadState
                ) {
                        // Holders other than video holders are ignored, so article cards never get
                        // download state.
                        if (baseHolder is VideoViewHolder)
                                baseHolder.run {
                                        Logger.d { "VIDEO: download, updatedownloadstatus : $download" }
                                        // The state is stored on the holder before the icon is
                                        // redrawn, so the holder keeps it for later use.
                                        downloadState = download
                                        updateDownloadIcon(download)
                                }
                }
        }

        /** A row's read-article tap hands its item to the screen's callback. */
        val onReadArticleClick: (Int) -> Unit = { position -> getItemAt(position)?.let(adapterCallback) }

        /**
         * Resolves a position to its item whether it falls in the headers' range or the paged
         * data.
         */
        fun getItemAt(position: Int): VideoFeedItem? {
                val viewType = getItemViewType(position)
                return if (headersManager.owns(viewType)) {
                        // The header value is cast without a null check, so a header that is not a
                        // VideoFeedItem throws here.
                        headersManager.footerAt(position).value as VideoFeedItem
                } else {
                        getItemFor(position)
                }
        }

        /**
         * Pushes the playback state for a position into a video holder and then refreshes its
         * download icon. Article cards are skipped.
         */
        fun bindItem(baseHolder: BaseRecyclerViewHolder<*>, position: Int, e: VideoDetails) {
                if (baseHolder is VideoViewHolder) {
                        val item = getItemAt(position)
                        baseHolder.updateVideoState(item, e, position)
                        val storyId = item?.storyId
                        // Rows with no story id leave the download state and icon as they were.
                        if (storyId != null) {
                                val state = downloadManager.pendingRequests[storyId]
                                // A story id with no pending request is shown as NONE. For
                                // example, if id 7 is missing from pendingRequests, the icon shows
                                // NONE.
                                updateDownloadStatus(baseHolder, state ?: DownloadState.NONE)
                        }
                }
        }

        /**
         * The same download lookup as bindItem, but without changing the playback state. It is
         * meant for when only the download progress has changed.
         */
        fun refreshDownloadStatus(baseHolder: BaseRecyclerViewHolder<*>, position: Int) {
                Logger.v { "VIDEO: download, videofeedadapter, updatedownloadstatus, pos: $position" }
                if (baseHolder is VideoViewHolder) {
                        val storyId = getItemAt(position)?.storyId
                        if (storyId != null) {
                                val state = downloadManager.pendingRequests[storyId]
                                updateDownloadStatus(baseHolder, state ?: DownloadState.NONE)
                        }
                }
        }

        override fun getViewType(position: Int): Int {
                val item = getItem(position)
                val mediaType = item?.videoSummary?.type
                // The type is compared exactly, so "Image" or a null item both fall through to the
                // video view type.
                if (mediaType == "image") {
                        return 1
                }
                return 2
        }

        override fun onCreateVH(group: ViewGroup, viewType: Int): BaseRecyclerViewHolder<*> {
                // Article cards get no-op share and image-event listeners, so only their
                // read-article tap reaches the screen.
                if (viewType == 1) {
                        return ArticleCardFactory.create(
                                group,
                                imageLoader,
                                onReadArticleClick,
                                { _, _, _ -> },
                                { _, _ -> }
                        )
                }
                // Every view type other than 1 is built as a video row, and its item taps go to
                // adapterCallback through the current item at the tapped position.
                return createVideoHolder(group, playerFactory, volumeSettings, threshold, timerThreshold, isDownloadEnabled, onShareClick, onDownloadClick) { position ->
                        getItemAt(position)?.let(adapterCallback)
                }
        }
}
