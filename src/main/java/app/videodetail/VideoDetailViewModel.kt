/*
 * ViewModel for a deep-linked, paged video detail screen. On construction it derives a source id
 * and detail type from the deep link and builds a paged listing from them. Its init block
 * refreshes that source, optionally shuffles, forwards session props to telemetry, reads the
 * scroll FTUE state and schedules a nightly delete worker. The screen pushes page changes,
 * selections, shares, downloads and consumption events in. Results come back through LiveData of
 * one-shot Events and through GalneMexTracker and TrackingManager calls, with play and consume
 * tracking paired through the tracker's trackedVideoIds set.
 */
package app.videodetail

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.valbeto.features.videofeed.work.DeleteVideoDetailWorker
import com.valbeto.libraries.actions.data.VideoDetailDeepLinkData
import app.sources.CheckAndSaveVideoUseCase
import app.sources.LoadVideoDetailUseCase
import app.sources.ReadVideoFlagUseCase
import app.sources.ReadVideoStateUseCase
import app.sources.RecordArticleVideoClickUseCase
import app.sources.SourceParams
import app.sources.VideoDetailUseCases
import tracking.TrackingUtils
import app.base.Event
import app.features2.FeatureResolver
import videofeed.items.PlayMode
import videofeed.items.VideoFeedItem
import app.remoteconfig.AppConfigKey
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.logV
import app.sources.ClearVideoNewFlagUseCase
import app.video.state.VideoFeedItemsBuilder
import app.video.state.CreateVideoPageList
import app.registry3.DeepLinkResult
import app.registry3.toDeepLink
import app.result.Success
import app.result.unwrapOrNull
import com.valbeto.libraries.actions.data.VideoFeedSubscriptionNudgeDeepLinkData
import app.video.state.VideoShareData
import app.video.state.VideoShareRequestData
import android.net.Uri
import app.video.state.VideoShareUseCase
import app.video.state.VideoStatePageChangeRequest
import status.ReadStatus
import videofeed.items.ItemChanged
import app.screen3.ScreenInfo
import app.state.FloatState
import model.DetailType
import app.subscription7.SubscriptionTelemetry
import app.subscription4.RequestVideoSubscriptionUseCase
import app.galnemex.ConsumptionEvent
import app.galnemex.ConsumptionStatus
import app.galnemex.VideoPlaybackInfo
import app.tracking.TrackingOptions
import app.galnemex.ScrollType
import app.galnemex.GalneMexTracker
import app.tracking.DayEventTracker
import app.tracking.TrackingManager

/**
 * appContext is a plain constructor parameter used only in init to reach WorkManager. Members
 * marked internal stay visible to the coroutine helpers that receive this model.
 */
internal class VideoDetailViewModel(
    appContext: Context,
    videoDetailUseCase: VideoDetailUseCases,
    private val videoDetailRefreshUseCase: CheckAndSaveVideoUseCase,
    private val videoDetailDeepLinkData: VideoDetailDeepLinkData,
    internal val playVideoStateUseCase: VideoFeedItemsBuilder,
    internal val changeVideoStateUseCase: CreateVideoPageList,
    endReachedIdentifierUseCase: ReadVideoFlagUseCase,
    internal val videoShareUseCase: VideoShareUseCase,
    private val getVideoSubscriptionPromptDataUseCase: RequestVideoSubscriptionUseCase,
    internal val videoTelemetry: GalneMexTracker,
    private val screenInfo: ScreenInfo,
    private val dayEventTracking: DayEventTracker,
    private val subscriptionTelemetry: SubscriptionTelemetry,
    internal val markVideoDetailViewedUseCase: RecordArticleVideoClickUseCase,
    private val shuffleVideoDetailUseCase: LoadVideoDetailUseCase,
    private val videoAppSessionProps: FloatState,
    internal val showVideoDetailScrollFtueUseCase: ReadVideoStateUseCase,
    internal val markVideoDetailScrollFtueUseCase: ClearVideoNewFlagUseCase,
) : ViewModel() {
    // Paged videos of the base story, skipping the ones before the opened position
    internal val listing =
        videoDetailUseCase(
            resolveSourceId(videoDetailDeepLinkData),
            if (videoDetailDeepLinkData.widgetId != null) {
                // A widget id in the deep link selects TAG_VIDEO_LIST, otherwise PLACE_VIDEO_LIST,
                // the same choice fetchVideoDetail makes, so listing and refresh address one
                // source. The start offset passed next is index + 1 (index 3 gives 4), or 0 when
                // index is null.
                DetailType.TAG_VIDEO_LIST
            } else {
                DetailType.PLACE_VIDEO_LIST
            },
            videoDetailDeepLinkData.index?.plus(1) ?: 0,
            viewModelScope,
        )

    /** Current loading state of the video feed */
    val networkState = listing.networkState.asLiveData()

    /** LiveData holding the current paged list of video items */
    val pagedList = listing.pagedList.asLiveData()

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> = _loading

    /** LiveData triggered after PageChangeRequest */
    private val _currentPage = MutableLiveData<VideoStatePageChangeRequest>()
    /**
     * Each request posted by onPageChanged swaps in a new liveData builder, and the previous
     * source stops being observed. Only the newest request's ItemChanged list reaches observers,
     * and the builder runs only while currentPage is actively observed.
     */
    val currentPage =
        _currentPage.switchMap { pageChangeRequest ->
            liveData<List<ItemChanged>> { ItemChangedLiveDataCoroutine(pageChangeRequest, this@VideoDetailViewModel)(this) }
        }

    /**
     * The initial null Event is consumed once with getContentIfNotHandled, so it reads as already
     * handled and observers attaching at start do not act on it.
     */
    private val _subscriptionPrompt = MutableLiveData<Event<DeepLinkResult?>>(Event<DeepLinkResult?>(null).apply { getContentIfNotHandled() })
    val subscriptionPromptView: LiveData<Event<DeepLinkResult?>> = _subscriptionPrompt

    /**
     * Starts with a false Event already marked handled. It is a public MutableLiveData, so code
     * outside the class can post new FTUE states into it.
     */
    val scrollFtueState = MutableLiveData(VideoDetailUiState(Event(false).apply { getContentIfNotHandled() }))

    /**
     * Like the subscription prompt, it starts with a handled null Event. Its internal visibility
     * lets code in the module post share data, which the screen reads from shareStateView.
     */
    internal val _shareState = MutableLiveData<Event<VideoShareData?>>(Event<VideoShareData?>(null).apply { getContentIfNotHandled() })
    val shareStateView: LiveData<Event<VideoShareData?>> = _shareState

    private val _selectedItem = MutableLiveData<VideoFeedItem?>()
    val selectedItemView: LiveData<VideoFeedItem?> = _selectedItem

    /**
     * Public mutable pair set from outside. It starts with no item and ReadStatus.NONE.
     */
    var playbackInfo = Pair<Any?, ReadStatus>(null, ReadStatus.NONE)

    /** LiveData triggered for ConsumptionEvent */
    private val _consumptionEvent = MutableLiveData<ConsumptionEvent>()
    val consumptionEventView: LiveData<ConsumptionEvent> = _consumptionEvent

    /** LiveData triggered for navigation event */
    internal val _navigationEvent = MutableLiveData<Event<Boolean>>()
    /**
     * The backing LiveData has no initial value, so observers receive nothing until the first
     * navigation Event is posted.
     */
    val navigationEventView: LiveData<Event<Boolean>> = _navigationEvent

    /** Job started by [startPlayback]; cancelled when the next one starts */
    private var pageSourceJob: Job? = null

    /**
     * Each step below is launched separately in viewModelScope, so none waits for another, and all
     * are cancelled when the ViewModel is cleared.
     */
    init {
        viewModelScope.launch { fetchVideoDetail(videoDetailDeepLinkData) }

        // The shuffle runs only when the VIDEO_VIEW_TRACKING remote config value resolves to true.
        if (FeatureResolver.resolve(AppConfigKey.VIDEO_VIEW_TRACKING) as Boolean) {
            viewModelScope.launch {
                shuffleUseCase()
            }
        }

        // Delay until the next 2:30:00.000 local time. At 14:00, today's 2:30 is before now, so 24
        // hours are added and the delay is 12.5 hours. At 01:00 the delay is 1.5 hours. At exactly
        // 2:30:00.000 the time is not before now, so the delay is 0.
        val now = Calendar.getInstance()
        val startWorkTime =
            Calendar
                .getInstance()
                .apply {
                    timeInMillis = now.timeInMillis
                    // Start video date delete worker after 2:30 AM
                    set(Calendar.HOUR_OF_DAY, 2)
                    set(Calendar.MINUTE, 30)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                    if (before(now)) {
                        add(Calendar.HOUR_OF_DAY, 24)
                    }
                }.timeInMillis
        // Taken from the same Calendar instance as the target computation, so the initial delay is
        // exactly the difference from that moment.
        val currentTime = now.timeInMillis
        val delayedWork =
            OneTimeWorkRequest.Builder(DeleteVideoDetailWorker::class.java)
                .addTag(DeleteVideoDetailWorker::class.java.simpleName)
                .setConstraints(
                    Constraints
                        .Builder()
                        .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                        .build(),
                ).setInitialDelay(startWorkTime - currentTime, TimeUnit.MILLISECONDS)
                .build()
        // Unique work named after the worker class with REPLACE means every new ViewModel replaces
        // any pending request. Only one deletion stays queued, and its countdown restarts from
        // this creation.
        WorkManager
            .getInstance(appContext)
            .enqueueUniqueWork(
                DeleteVideoDetailWorker::class.java.name,
                ExistingWorkPolicy.REPLACE,
                delayedWork,
            )

        viewModelScope.launch {
            observeSession()
        }

        viewModelScope.launch {
            // The use case is invoked with Unit and its result is not kept here.
            showVideoDetailScrollFtueUseCase(Unit)
        }
    }

    /**
     * Uses the same type rule and resolveSourceId as the listing, so the refresh and the paged
     * list share one source id, including -1 when none resolves.
     */
    private suspend fun fetchVideoDetail(videoDetailDeepLinkData: VideoDetailDeepLinkData) {
        val type =
            videoDetailDeepLinkData.widgetId?.let {
                DetailType.TAG_VIDEO_LIST
            } ?: DetailType.PLACE_VIDEO_LIST
        checkAndSaveUseCase(
            SourceParams(
                resolveSourceId(videoDetailDeepLinkData),
                type,
            ),
        )
    }

    /**
     * Fire-and-forget: each call launches its own coroutine, so repeated calls record the "Video"
     * content view repeatedly.
     */
    fun trackDayEvent() {
        viewModelScope.launch {
            trackVideo()
        }
    }

    private suspend fun trackVideo() {
        dayEventTracking.trackContentViewed("Video")
    }

    /**
     * collect suspends for as long as the flow emits, so this never returns on its own. Every
     * emitted value is forwarded to the tracker until viewModelScope is cancelled.
     */
    private suspend fun observeSession() {
        videoAppSessionProps.valueFlow.collect { sessionProps ->
            videoTelemetry.updateSessionProps(sessionProps)
        }
    }

    private suspend fun shuffleUseCase() {
        shuffleVideoDetailUseCase.invoke(Unit)
    }

    private suspend fun checkAndSaveUseCase(sourceParams: SourceParams) {
        videoDetailRefreshUseCase(sourceParams)
    }

    /**
     * Called per visible page; only the job from the latest call is kept.
     */
    fun startPlayback(
        currentPageIndex: Int,
        videoFeedItem: VideoFeedItem,
        /** If full screen video detail is visible */
        isFullScreenVideoDetailVisible: Boolean,
    ) {
        // Cancelling the previous job first means fast swipes leave at most one playback job
        // running.
        pageSourceJob?.cancel()
        pageSourceJob =
            viewModelScope.launch {
                startPlaybackJob(
                    videoFeedItem = videoFeedItem,
                    videoData = isFullScreenVideoDetailVisible,
                    currentPageIndex = currentPageIndex,
                )
            }
    }

    /**
     * Nothing happens for items without a storyId or when the VIDEO_VIEW_TRACKING flag is off;
     * otherwise the subscription prompt is resolved in a coroutine.
     */
    fun onItemSelected(item: VideoFeedItem) {
        item.storyId?.let {
            if (FeatureResolver.resolve(AppConfigKey.VIDEO_VIEW_TRACKING) as Boolean) {
                viewModelScope.launch {
                    resolveShareStateUseCase(item)
                }
            }
        }
    }

    /** Handles page change events in the video feed */
    fun onPageChanged(
        pageIndex: Int,
        playMode: PlayMode,
    ) {
        logV { "onPageChanged: $pageIndex $playMode" }
        // setValue must run on the main thread. Each call restarts the currentPage switchMap with
        // the new index and mode.
        _currentPage.value = VideoStatePageChangeRequest(pageIndex, playMode)
    }

    /** Starts the delayed scroll FTUE check (ShowAfterDelayCoroutine) once the screen observes this model. */
    fun initVideoFeed() {
        // Every call launches a new check, so calling it twice runs the delayed check twice.
        viewModelScope.launch { ShowAfterDelayCoroutine(this@VideoDetailViewModel)() }
    }

    /** Tracks the download the user started on [video], as the video tab tracks its downloads. */
    fun videoDownloadEvent(
        position: Int,
        playbackInfo: VideoPlaybackInfo?,
        video: VideoFeedItem,
    ) {
        // Current Duration is sent in seconds, so 12500 ms becomes 12.5, and null when
        // playbackInfo is null. Index is 1-based, so position 0 is sent as 1.
        videoTelemetry.trackEvent(
            "Video Downloaded",
            videoTelemetry.buildVideoParams(screenInfo.prev, video, playbackInfo) +
                mapOf("Current Duration" to playbackInfo?.let { it.currentLengthInMs / 1000f }, "Index" to position + 1),
        )
    }

    /** Builds the share of [video] (LoadVideoCoroutine); the screen opens it from shareStateView. */
    fun onShareClicked(
        video: VideoFeedItem,
        isWhatsappShare: Boolean,
        imageUri: Uri?,
        shouldApplyWatermark: Boolean,
        trigger: String?,
    ) {
        // The share is built in a coroutine, and nothing is returned to the caller.
        viewModelScope.launch {
            LoadVideoCoroutine(this@VideoDetailViewModel, video, isWhatsappShare, imageUri, shouldApplyWatermark, trigger)()
        }
    }

    /**
     * Maps a consumption event for the item at pagePosition into telemetry. PLAYED sends a play
     * event once per id, and CONSUMED sends the autoplay event only for an id that PLAYED
     * recorded.
     */
    fun trackVideoConsumption(
        videoFeedItem: VideoFeedItem,
        videoConsumptionEvent: ConsumptionEvent,
        scrollType: ScrollType,
        pagePosition: Int,
        attributionToken: String?,
        sourceId: String?,
    ) {
        // Order matters: a widget id wins over the inline flag, so an inline deep link with a
        // widget id is still reported as "Video Gallery".
        val subSource =
            when {
                videoDetailDeepLinkData.widgetId != null -> "Video Gallery"
                videoDetailDeepLinkData.isInline -> "Article Inline Video"
                else -> "Article Preview Video"
            }
        // Shared extra params for both branches, with a 1-based Index, e.g. pagePosition 2 gives
        // Index 3.
        val pageIndex =
            pagePosition.plus(1).let { page ->
                mapOf("Sub Source" to subSource, "Index" to page)
            }
        val isFromArticleInline = videoDetailDeepLinkData.isInline
        val deeplinkWidgetId = videoDetailDeepLinkData.widgetId
        // Statuses other than PLAYED and CONSUMED fall through with no tracking.
        when (videoConsumptionEvent.type) {
            ConsumptionStatus.PLAYED -> {
                val playbackSpeed = videoConsumptionEvent.playbackInfo
                val videoId = videoFeedItem.storyId?.toString()
                // Plays are deduplicated by id through the tracker's set. A null storyId is never
                // added here, so such items are tracked again on each PLAYED as long as the set
                // holds no null.
                if (!videoTelemetry.trackedVideoIds.contains(videoId)) {
                    videoId?.also { videoTelemetry.trackedVideoIds.add(it) }
                    // Only the first page gets an entry-point name: "Gallery Video Played" with a
                    // widget id, otherwise the inline or preview name. Every later page uses
                    // "Video Played".
                    val eventName =
                        if (pagePosition == 0) {
                            deeplinkWidgetId?.let {
                                "Gallery Video Played"
                            } ?: run {
                                if (isFromArticleInline) {
                                    "Article Inline Video Played"
                                } else {
                                    "Article Preview Video Played"
                                }
                            }
                        } else {
                            "Video Played"
                        }
                    // Formatted UTC time of this play, sent as components alongside the event.
                    val trackingInfo =
                        mapOf(
                            "First Video Viewed" to
                                GalneMexTracker.formatUtcDate(Date()),
                        )
                    // Each play adds 1 to both counters, passed as earnedData.
                    val peopleIncrement =
                        mapOf(
                            "Video Viewed" to 1,
                            "Content Consumed" to 1,
                        )
                    videoTelemetry.trackEvent(
                        event = eventName,
                        params =
                            videoTelemetry
                                .buildVideoParams(
                                    screenInfo.prev,
                                    videoFeedItem,
                                    playbackSpeed,
                                ).plus(
                                    mapOf(
                                        "Content Location" to
                                            videoFeedItem.location?.text,
                                        "Text Article" to true,
                                        "Scroll Type" to scrollType.toString(),
                                        "Muted" to playbackSpeed?.isMute,
                                    ),
                                ).plus(pageIndex),
                        components = trackingInfo,
                        earnedData = peopleIncrement,
                        options = TrackingOptions(),
                    )
                    // The session source is set to the autoplay name before "Content Viewed" is
                    // sent, in this order.
                    TrackingManager.session.setSource(
                        GalneMexTracker.autoplayEventName(
                            pagePosition,
                            isFromArticleInline,
                            deeplinkWidgetId,
                        ),
                    )
                    TrackingManager.trackEvent(
                        eventName = "Content Viewed",
                        properties = emptyMap(),
                        options = TrackingOptions(),
                    )
                } else {
                    logV { "Already tracking video played event for id: $videoId" }
                }
            }
            ConsumptionStatus.CONSUMED -> {
                val playbackSpeed = videoConsumptionEvent.playbackInfo
                val videoId = videoFeedItem.storyId?.toString()
                // remove returns true only when the id was present. CONSUMED is therefore tracked
                // once per preceding PLAYED, a second CONSUMED for the same id is ignored, and a
                // null id never matches an added entry.
                if (videoTelemetry.trackedVideoIds.remove(videoId)) {
                    val sourceName =
                        GalneMexTracker.autoplayEventName(
                            pagePosition,
                            isFromArticleInline,
                            deeplinkWidgetId,
                        )
                    // Duration is converted from ms to seconds (30000 becomes 30.0), and the
                    // widget id is sent as a string or null.
                    videoTelemetry.trackEvent(
                        event = sourceName,
                        params =
                            videoTelemetry
                                .buildVideoParams(
                                    screenInfo.prev,
                                    videoFeedItem,
                                    playbackSpeed,
                                ).plus(
                                    mapOf(
                                        "Content Location" to
                                            videoFeedItem.location?.text,
                                        "Text Article" to true,
                                        "Scroll Type" to scrollType.toString(),
                                        "Current Duration" to
                                            playbackSpeed?.currentLengthInMs?.div(
                                                1000f,
                                            ),
                                        "Speed" to playbackSpeed?.playbackSpeed,
                                        "Widget ID" to
                                            deeplinkWidgetId
                                                ?.toString(),
                                        "Attribute Token" to attributionToken,
                                        "Source ID" to sourceId,
                                    ),
                                ).plus(pageIndex),
                    )
                    // A second event named by autoplayEventName, sent with no properties, follows
                    // the tracker event.
                    TrackingManager.trackEvent(
                        eventName =
                            GalneMexTracker.autoplayEventName(
                                pagePosition,
                                isFromArticleInline,
                                deeplinkWidgetId,
                            ),
                        properties = emptyMap(),
                        options = TrackingOptions(),
                    )
                }
            }
        }
    }

    private suspend fun startPlaybackJob(
        videoFeedItem: VideoFeedItem,
        videoData: Boolean,
        currentPageIndex: Int,
    ) {
        // The item, visibility flag and page index are not read; the only step is marking the
        // scroll FTUE through the use case.
        markVideoDetailScrollFtueUseCase(Unit)
    }

    /**
     * A NUDGE prompt opens the video subscription nudge (its PREMIUM and CLOSE texts as the two
     * buttons); any other answer shows nothing.
     */
    private suspend fun resolveShareStateUseCase(item: VideoFeedItem) {
        // Reached only from onItemSelected after storyId was checked non-null, so the id string is
        // a real story id.
        val storyId = item.storyId.toString()
        // A failed result, a non-Success value or null data all end here silently, leaving the
        // prompt LiveData untouched.
        val data = (getVideoSubscriptionPromptDataUseCase(storyId).unwrapOrNull() as? Success)?.data ?: return
        // Only a prompt whose viewType is "NUDGE" is shown; any other or missing prompt returns
        // without posting.
        val prompt = data.prompt?.takeIf { it.viewType == "NUDGE" } ?: return
        // The last CTA of each type supplies the button text, and a missing type yields null text.
        // The deep link is wrapped in a new Event so the screen consumes it once.
        _subscriptionPrompt.value = Event(
            VideoFeedSubscriptionNudgeDeepLinkData(
                prompt.header,
                prompt.subHead,
                prompt.cta.lastOrNull { it?.type == "PREMIUM" }?.text,
                prompt.cta.lastOrNull { it?.type == "CLOSE" }?.text,
                item.videoSummary.thumbUrl,
                storyId,
            ).toDeepLink(),
        )
    }

    companion object {
        /** Source id from the widget id, else from the story id of the video summary; -1 if neither is set */
        fun resolveSourceId(data: VideoDetailDeepLinkData): Long {
            // The widget id wins over the story id. widgetId 42 gives 42. With no widget and
            // storyId "123" the result is 123. A non-numeric story id fails toLongOrNull and falls
            // back to -1.
            val sourceId = data.widgetId ?: data.videoSummaryDeepLinkData?.storyId?.toLongOrNull() ?: -1L
            if (sourceId == -1L) {
                // The exception is only logged, not thrown, so -1 is still returned and used as
                // the source id by the listing and the refresh.
                TrackingUtils.logException(
                    "video_exception",
                    "high",
                    "Source Id can't be null",
                    IllegalArgumentException("Source Id can't be null"),
                )
            }
            return sourceId
        }
    }
}
