package app.videofeed4

import android.content.Intent
import android.net.Uri
import app.download.DownloadManager
import app.galnemex.VideoPlaybackInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.AutoRefreshViewModelEventHandler
import androidx.paging.Listing

import com.valbeto.libraries.actions.data.NewsDetailDeepLinkData
import com.valbeto.libraries.actions.data.VideoFeedDeepLinkData
import app.registry3.toDeepLink

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.video.state.AutoRefreshUseCases
import app.video.state.CacheConfig
import app.video.state.CreateVideoPageList
import app.video.state.DisableAutoRefresh
import app.video.state.GetVideoFeedFlag
import app.video.state.MarkVideoViewed
import app.video.state.Param
import app.video.state.UpdatePrefetchTimeUseCase
import app.video.state.VideoFeedItemsBuilder
import app.video.state.VideoFeedRefreshUseCase
import app.video.state.VideoFeedRepositoryHolder
import app.video.state.VideoFeedSettingUseCase
import app.video.state.VideoShareData
import app.video.state.VideoShareUseCase
import app.video.state.VideoStatePageChangeRequest
import app.galnemex.ConsumptionEvent
import app.galnemex.ScrollType
import app.galnemex.GalneMex
import videofeed.items.PlayMode
import videofeed.items.VideoFeedItem
import app.base.Event
import app.base.Event as eventOf
import app.registry3.DeepLinkResult
import videofeed.items.ItemChanged
import app.state.FloatState
import app.subscription4.RequestVideoSubscriptionUseCase
import app.tracking.DayEventTracker
import app.screen3.ScreenInfo
import app.subscription7.SubscriptionTelemetry
import app.features2.FeatureResolver
import app.remoteconfig.AppConfigKey
import status.ReadStatus
import coroutines.cancelIfActive
import app.result.unwrapOrNull
import logging.Logger

internal class VideoFeedViewModel(
    videoFeedUseCase: VideoFeedRepositoryHolder,
    videoFeedConfig: CacheConfig,
    private val videoFeedDeepLinkData: VideoFeedDeepLinkData,
    videoFeedAutoRefreshUseCase: AutoRefreshUseCases,
    private val videoLastTimeUpdateUseCase: UpdatePrefetchTimeUseCase,
    internal val playVideoStateUseCase: VideoFeedItemsBuilder,
    internal val changeVideoStateUseCase: CreateVideoPageList,
    private val endReachedIdentifierUseCase: GetVideoFeedFlag,
    internal val videoShareUseCase: VideoShareUseCase,
    private val getVideoSubscriptionPromptDataUseCase: RequestVideoSubscriptionUseCase,
    val videoTelemetry: GalneMex,
    private val screenInfo: ScreenInfo,
    internal val dayEventTracking: DayEventTracker,
    private val subscriptionTelemetry: SubscriptionTelemetry,
    private val markVideoViewedUseCase: MarkVideoViewed,
    private val shuffleVideoFeedUseCase: VideoFeedRefreshUseCase,
    private val videoAppSessionProps: FloatState,
    private val showVideoFeedScrollFtueUseCase: VideoFeedSettingUseCase,
    internal val markScrollFtueUseCase: DisableAutoRefresh,
) : ViewModel() {

    var isFirstLoad = false

    /**
     * Held so the next playVideo call can cancel a play request that has not finished yet.
     */
    private var playbackJob: Job? = null

    // -1 means no story is excluded from the feed
    val listing: Listing<VideoFeedItem> = videoFeedUseCase.invoke(
        videoFeedDeepLinkData.videoSummaryDeepLinkData?.storyId?.toLong() ?: -1L,
        viewModelScope
    )

    val networkState = listing.networkState.asLiveData()

    val pagedList = listing.pagedList.asLiveData()

    internal val autoRefreshHandler: AutoRefreshViewModelEventHandler = videoFeedAutoRefreshUseCase.invoke(viewModelScope)

    internal val m_refreshingLive = MutableLiveData(false)
    val refreshing: LiveData<Boolean> = m_refreshingLive

    private val pageChangeLive = MutableLiveData<VideoStatePageChangeRequest>()

    /**
     * Each new page change request replaces the previous source, so only the latest request's
     * result reaches pageItemLive.
     */
    val pageItemLive: LiveData<List<ItemChanged>> = pageChangeLive.switchMap { request ->
        liveData { itemChangedLiveDataSuspend(this, request, this@VideoFeedViewModel) }
    }

    /**
     * Starts with an event holding null; observers get a value at once but nothing they act on.
     */
    internal val m_subscriptionPromptLive = MutableLiveData<DeepLinkResult>()
    val subscriptionPrompt: LiveData<DeepLinkResult> = m_subscriptionPromptLive

    // the initial event is consumed right away so it is never delivered
    internal val playerStateLive = MutableLiveData(
        VideoFeedUiState(false, Event(false).apply { getContentIfNotHandled() }),
    )
    val playerState: LiveData<VideoFeedUiState> = playerStateLive

    /** The subscribe button shows while prefetched videos wait (the player state's update flag). */
    val subscriptionPromptLive: LiveData<Boolean> = playerStateLive.map { it.showUpdateButton }

    internal val m_adPromptLive = MutableLiveData<DeepLinkResult>()
    val adPrompt: LiveData<DeepLinkResult> = m_adPromptLive

    private val errorLive = MutableLiveData<Throwable?>()
    val error: LiveData<Throwable?> = errorLive

    /** The story whose subscription prompt was shown (its id) and how far the user went with it. */
    var uiState = Pair<Any?, ReadStatus>(null, ReadStatus.NONE)

    private val scrollLive = MutableLiveData(ScrollToTopState(Event(false).apply { getContentIfNotHandled() }))
    val scroll: LiveData<ScrollToTopState> = scrollLive

    /** Positions of rows whose download state changed. */
    private val rowChangedLive = MutableLiveData<Int>()
    val shareLive: LiveData<Int> = rowChangedLive

    internal val m_shareLive = MutableLiveData<Event<VideoShareData>>()
    val share: LiveData<Event<VideoShareData>> = m_shareLive

    init {
        viewModelScope.launch {
            videoLastTimeUpdateUseCase.invoke(System.currentTimeMillis())
        }

        // The resolved value is cast to Boolean, so a config value of any other type throws here.
        if (FeatureResolver.resolve(AppConfigKey.VIDEO_VIEW_TRACKING) as Boolean) {
            viewModelScope.launch {
                shuffleVideoFeedUseCase.invoke(Unit)
            }
        }

        // Bound to viewModelScope, so auto refresh states are only collected while this ViewModel
        // is alive.
        viewModelScope.launch {
            AutoRefreshCollector(this@VideoFeedViewModel).collect()
        }

        viewModelScope.launch {
            // The hint is raised only when the use case says so; no event is sent otherwise.
            if (showVideoFeedScrollFtueUseCase.invoke(Unit).unwrapOrNull() == true) {
                scrollLive.value = ScrollToTopState(eventOf(true))
            }
        }
    }

    /**
     * Starts playback of the given item, cancelling any previous playback job
     */
    fun playVideo(
        pageNum: Int,
        videoFeedItem: VideoFeedItem,
        userInteracted: Boolean,
    ) {
        // Cancelling first stops a slower, older request from overwriting the state built for this
        // newer item.
        playbackJob.cancelIfActive()

        playbackJob = viewModelScope.launch {
            // The play request goes out when the coroutine runs; pageItemLive turns it into the
            // rows' play states.
            pageChangeLive.value = VideoStatePageChangeRequest(pageNum, PlayMode.PLAY)
        }
    }

    fun trackItemShown(item: VideoFeedItem) {
        // Items without a storyId are never marked as viewed.
        if (item.storyId != null) {
            if (FeatureResolver.resolve(AppConfigKey.VIDEO_VIEW_TRACKING) as Boolean) {
                viewModelScope.launch {
                    markVideoViewedUseCase.invoke(Param(item.storyId, lastModifiedTimeStamp = item.modifiedTime?.time))
                }
            }
        }
    }

    fun onPageChanged(pageNum: Int, playMode: PlayMode) {

        Logger.v {
            "onPageChanged: $pageNum $playMode"
        }

        // Every call emits a request, even for the same page, and pageItemLive recomputes each
        // time.
        pageChangeLive.value = VideoStatePageChangeRequest(pageNum, playMode)
    }

    /**
     * Logs video consumption; deep link properties are added only for the story the feed was opened with
     */
    fun trackVideoConsumption(
        videoFeedItem: VideoFeedItem,
        videoConsumptionEvent: ConsumptionEvent,
        scrollType: ScrollType,
    ) {
        // This is null when the feed was opened without an excluded story, so an item whose
        // storyId is also null matches here.
        val deepLinkStoryId = videoFeedDeepLinkData.videoSummaryDeepLinkData?.storyId?.toLong()
        val properties = if (videoFeedItem.storyId == deepLinkStoryId) {
            mapOf(
                "Sub Source" to videoFeedDeepLinkData.subSource,
                "Index" to videoFeedDeepLinkData.index?.plus(1),
            )
        } else {
            // Items other than the opening story are logged with no extra properties.
            emptyMap()
        }
        videoTelemetry.onScrollEvent(videoFeedItem, videoConsumptionEvent, scrollType, properties)
    }

    fun sendPendingAction() {
        viewModelScope.launch {
            // Runs after the scroll hint has been dismissed by moving past the first page.
            pendingSuspend(this@VideoFeedViewModel)
        }
    }

    /** A row's read-article (or category) tap: the story opens through its deep link. */
    fun onItemClicked(item: VideoFeedItem) {
        item.storyId?.let { m_adPromptLive.value = NewsDetailDeepLinkData(storyId = it.toString(), source = "Video").toDeepLink() }
    }

    /** The floating button: the waiting prefetched videos come into the feed and the button hides. */
    fun onSubscribeClicked() {
        viewModelScope.launch {
            updateFetchedDataSuspend(autoRefreshHandler.updateFetchedAutoRefreshData(), this@VideoFeedViewModel)
        }
    }

    fun retry() {
        listing.retry.invoke()
    }

    fun fetchTagModel() {
        viewModelScope.launch { videoTagSuspend(this@VideoFeedViewModel) }
    }

    fun setRefreshEnabled(enabled: Boolean) {
        viewModelScope.launch { refreshEnabledSuspend(this@VideoFeedViewModel, enabled) }
    }

    /**
     * After the storage permission: a request to cancel drops the story's queued download; the row
     * then shows the download's state again.
     */
    suspend fun onDownloadActionClicked(info: PendingDownloadInfo, cancelToDownload: Boolean) {
        if (cancelToDownload) {
            info.videoFeedItem.storyId?.let { DownloadManager.instance?.cancelDownload(it) }
        }
        rowChangedLive.value = info.position
    }

    /** A download's status changed: the page shown shows its download state again. */
    fun onDownloadStatusChanged(intent: Intent) {
        pageChangeLive.value?.let { rowChangedLive.value = it.position }
    }

    /** The confirm dialog's yes: the story's download is dropped, its row updated and a playing video plays on. */
    fun deleteDownload(item: VideoFeedItem, isPlayingState: Boolean, playbackInfo: VideoPlaybackInfo?, adapterPosition: Int) {
        viewModelScope.launch {
            item.storyId?.let { DownloadManager.instance?.cancelDownload(it) }
            rowChangedLive.value = adapterPosition
            if (isPlayingState) onPageChanged(adapterPosition, PlayMode.PLAY)
        }
    }

    /** Shares the item (a screenshot of it when imageUri is given). */
    fun load(item: VideoFeedItem, isWhatsApp: Boolean, imageUri: Uri?, shouldApplyWatermark: Boolean, trigger: String?) {
        viewModelScope.launch { loadVideoSuspend(this@VideoFeedViewModel, item, isWhatsApp, imageUri, shouldApplyWatermark, trigger) }
    }

    /** Drops a play request that has not run yet. */
    fun resetVideo() {
        playbackJob.cancelIfActive()
    }
}
