package app.di5

import android.content.Context
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.DownloadType
import app.epaper.model.EpaperPagesResult
import app.epaper.EpaperShareNudgeState
import epaper.ui.EpaperUiState
import app.epaper3.BatchImageDownload
import app.epaper3.GetImageFile
import app.epaper3.GetImagePathUseCase
import app.epaper3.MarkEpaperTooltipSeen
import app.epaper3.ObserveEditions
import app.epaper3.ObserveEditionsByDate
import app.epaper3.ObserveEditionsByDateLatest
import app.epaper3.ObservePageEditions
import app.epaper3.RetryFileDownload
import app.epaper3.ShouldShowEpaperFtue
import app.base.Event
import app.result.Cached
import app.result.Failure
import app.result.Loading
import app.result.Resource
import app.result.Success
import app.model2.Timestamp
import app.storage.MediaFileSaver
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import app.util.cancelIfActive
import epaper.support.DownloadFilePaths
import epaper.support.EpaperAnalytics
import epaper.support.EpaperNotificationHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class EpaperViewModel(
    private val appContext: Context,
    private val epaperUsecase: ObserveEditionsByDateLatest,
    private val magazineUsecase: ObserveEditionsByDate,
    private val currentTimeUsecase: ObserveEditions,
    private val postActionStateUseCase: ObservePageEditions,
    private val filePathProvider: DownloadFilePaths,
    private val epaperImageRequestControllerUseCase: BatchImageDownload,
    private val getEpaperImageUseCase: GetImagePathUseCase,
    private val imageDownloadUseCase: GetImageFile,
    private val imageDownloadHandlerUseCase: RetryFileDownload,
    epaperAppSessionProps: Timestamp,
    private val markScreenRotateChangeFtueUseCase: MarkEpaperTooltipSeen,
    private val getEpaperScreenRotateFtueUseCase: ShouldShowEpaperFtue,
    private val epaperDownloadNotificationManager: EpaperNotificationHelper
) : ViewModel() {

    var publishedDate: String? = null
    var editionId: Int? = null

    // 2 marks a magazine, anything else an e-paper
    var contentType: Int? = null
    var contentTitle: String? = null
    var isViewing = false
    var isContentLoaded = false
    var pageCount = 0
    private var loadJob: Job? = null
    val calendar: Calendar = Calendar.getInstance()
    val pagesLiveData = MutableLiveData<List<Any?>>()
    val pageTrigger = MutableLiveData<Pair<Int, String>>()
    val publishedDateLive = MutableLiveData<Pair<Int, String>>()
    private val uiStateMutable = MutableLiveData<EpaperUiState>()
    val uiState: LiveData<EpaperUiState> = uiStateMutable
    private val pagesLoadedMutable = MutableLiveData<Event<Boolean>>()
    val pagesLoaded: LiveData<Event<Boolean>> = pagesLoadedMutable
    private val downloadStateMutable = MutableLiveData<Any>()
    val downloadState: LiveData<Any> = downloadStateMutable
    private val pageImageMutable = MutableLiveData<Any>()
    val pageImage: LiveData<Any> = pageImageMutable
    private val retryDownloadMutable = MutableLiveData<Any>()
    val retryDownload: LiveData<Any> = retryDownloadMutable
    private val previousEditionMutable = MutableLiveData<Event<Boolean>>()
    val previousEdition: LiveData<Event<Boolean>> = previousEditionMutable
    private val rotateFtueMutable = MutableLiveData<Event<Boolean>>()
    val rotateFtue: LiveData<Event<Boolean>> = rotateFtueMutable
    private val enableStateMutable = MutableLiveData<EpaperEnableState>()
    val enableState: LiveData<EpaperEnableState> = enableStateMutable
    val shareNudgeState: EpaperShareNudgeState = EpaperShareNudgeState().apply {
        isAnimationPerformed = false
    }
    val isPlaying = AtomicBoolean(false)
    /**
     * Insertion order is kept and duplicates dropped, so each page is reported once in the order
     * first seen.
     */
    val seenPages = LinkedHashSet<Int>()
    /**
     * -1 means no page has been shown yet.
     */
    var lastPageIndex = -1

    private suspend fun downloadPage(
        title: String,
        contentType: Int,
        date: String,
        editionId: Int,
        pageNumber: String,
        filePath: String,
        type: DownloadType
    ): Boolean {
        // The page is reported saved even when the file store returns no uri; only the
        // notification depends on the uri.
        val saved = savePageToDevice(title, date, filePath, type)
        if (saved) {
            postActionState(editionId, "download", pageNumber, date)
            EpaperAnalytics.trackDownload(
                contentType, 1, title, date, pageNumber,
                if (type == DownloadType.PDF) "PDF" else "Image"
            )
        }
        return saved
    }

    private fun onPagesResult(result: Resource<EpaperPagesResult>) {
        when (result) {
            is Success -> {
                // Pages are posted before pageCount and isContentLoaded are set, because
                // trackContentOpened reads both.
                postPages(result.data, true)
                pageCount = result.data.pages.size
                isContentLoaded = true
                trackContentOpened()
                viewModelScope.launch {
                    // The rotate tooltip is checked on every successful result, so a flow emitting
                    // Success twice can post the event twice.
                    if (getEpaperScreenRotateFtueUseCase()) {
                        rotateFtueMutable.postValue(Event(true))
                    }
                }
            }

            is Failure -> {
                uiStateMutable.postValue(
                    EpaperUiState(
                        showError = true,
                        isRestricted = false,
                        message = "",
                        isLoading = false,
                        showContent = false
                    )
                )
                EpaperAnalytics.trackError("e-Paper", result.message)
            }

            is Loading -> uiStateMutable.postValue(
                EpaperUiState(
                    showError = false,
                    isRestricted = false,
                    message = "",
                    isLoading = true,
                    showContent = false
                )
            )

            is Cached -> postPages(result.data, false)
        }
    }

    fun trackScreenRotated(orientation: ScreenOrientation, method: String?) {
        val mode = when (orientation) {
            ScreenOrientation.PORTRAIT -> "Portrait"
            ScreenOrientation.LANDSCAPE -> "Landscape"
        }
        TrackingManager.getInstance().trackEvent(
            "e-Paper Screen Rotated",
            mapOf("Source" to "e-Paper", "Mode" to mode, "Method" to method),
            TrackingOptions()
        )
    }

    fun downloadCurrentPage(editionId: Int, pageNumber: String?, filePath: String?) {
        // Shares loadJob with loadPages, so starting a download cancels a page load still
        // collecting, and the reverse.
        loadJob.cancelIfActive()
        loadJob = viewModelScope.launch {
            // Without a published date the job ends silently, with no download and no error state.
            val date = publishedDate ?: return@launch
            downloadPage(
                contentTitle ?: "", contentType ?: 1, date, editionId,
                pageNumber ?: "", filePath ?: "", DownloadType.PDF
            )
        }
    }

    private suspend fun savePageToDevice(
        title: String,
        date: String,
        filePath: String,
        type: DownloadType
    ): Boolean {
        val fileName = if (type == DownloadType.PDF) {
            // The name uses the current time in milliseconds, so two saves in the same millisecond
            // get the same name.
            MediaFileSaver.pdfFileName("Press_Epaper_" + System.currentTimeMillis())
        } else {
            MediaFileSaver.imageFileName("Press_Epaper_" + System.currentTimeMillis())
        }
        // An unreadable or missing file yields no bitmap, so nothing is saved and no download is
        // tracked.
        val bitmap = BitmapFactory.decodeFile(filePath) ?: return false
        val locale = Locale.ENGLISH
        // A date not in yyyy-MM-dd form makes parse throw, which ends the download job; a null
        // result falls back to an empty date label.
        val parsedDate = SimpleDateFormat("yyyy-MM-dd", locale).parse(date)
        val formattedDate = if (parsedDate != null) {
            SimpleDateFormat("dd-MM-yyyy", locale).format(parsedDate)
        } else {
            null
        }
        val uri = MediaFileSaver.saveToDownloads(
            appContext, title, formattedDate ?: "", false, bitmap, type, fileName
        )
        if (type == DownloadType.PDF && uri != null) {
            epaperDownloadNotificationManager.showDownloadCompleteNotification(uri, fileName)
        }
        return true
    }

    /**
     * Returns without loading unless edition id, date and content type are all set.
     */
    fun loadPages() {
        val id = editionId ?: return
        val date = publishedDate ?: return
        val type = contentType ?: return
        // Magazines (type 2) load through the by-date use case, everything else through the
        // latest-edition one.
        if (type == 2) {
            loadJob.cancelIfActive()
            loadJob = viewModelScope.launch {
                magazineUsecase(id, date).collect { onPagesResult(it) }
            }
            return
        }
        loadJob.cancelIfActive()
        loadJob = viewModelScope.launch {
            epaperUsecase(id, date).collect { onPagesResult(it) }
        }
    }

    fun trackContentConsumed() {
        // Runs once per opening: isViewing is cleared here and set again only in
        // trackContentOpened.
        if (!isViewing) return
        val date = publishedDate ?: return
        isViewing = false
        // Copies the seen pages before clearing, so the next viewing starts with an empty set.
        val consumedPages = seenPages.toList()
        seenPages.clear()
        val type = contentType ?: 1
        val title = contentTitle ?: ""
        val pages = pageCount
        val eventName = if (type == 2) "Magazine Consumed" else "e-Paper Consumed"
        val trackingManager = TrackingManager.getInstance()
        trackingManager.trackEvent(
            eventName,
            mapOf(
                "Source" to "e-Paper Section",
                "Content Type" to (if (type == 2) "Magazine" else "e-Paper"),
                "Content Title" to title,
                "Published Datetime" to date,
                "Pages" to pages,
                "Pages Consumed" to consumedPages
            ),
            EpaperAnalytics.defaultTrackingOptions
        )
        // The same event name is sent a second time with no properties, and with Firebase and
        // Mixpanel turned off.
        trackingManager.trackEvent(
            eventName,
            emptyMap(),
            TrackingOptions(firebase = false, mixpanel = false)
        )
    }

    fun trackContentOpened() {
        val defaultType = 1
        // Only one opened event per viewing; a repeat call while isViewing stays true does
        // nothing.
        if (isContentLoaded && !isViewing) {
            // Without a date the viewing is not started, so the consumed event is never sent
            // either.
            val date = publishedDate ?: return
            isViewing = true
            val type = contentType ?: 1
            val title = contentTitle ?: ""
            val pages = pageCount
            val trackingManager = TrackingManager.getInstance()
            val eventName = if (type == 2) "Magazine Opened" else "e-Paper Opened"
            trackingManager.trackEventWithIncrements(
                eventName,
                mapOf(
                    "Source" to "e-Paper Section",
                    "Content Type" to (if (type == 2) "Magazine" else "e-Paper"),
                    "Content Title" to title,
                    "Published Datetime" to date,
                    "Pages" to pages
                ),
                incrementProperties = mapOf("e-Paper Viewed" to 1, "Content Consumed" to 1),
                options = TrackingOptions(firebase = true, moEngage = true, mixpanel = false)
            )
            trackingManager.trackEvent("Content Viewed", emptyMap(), TrackingOptions(mixpanel = false))
            // Starts the timer that the matching consumed event reports
            val consumedEvent = if ((contentType ?: defaultType) == 2) "Magazine Consumed" else "e-Paper Consumed"
            // The event name must match the one trackContentConsumed sends, or the timed duration
            // is lost.
            trackingManager.mixpanelTracker.timeEvent(consumedEvent)
        }
    }

    fun postActionState(editionId: Int, action: String?, pageNumber: String, date: String) {
        viewModelScope.launch {
            postActionStateUseCase(action, editionId, date, pageNumber)
        }
    }

    private fun postPages(result: EpaperPagesResult, isFinal: Boolean) {
        // Code 2004 shows the restricted state with the server message and clears any pages shown
        // from the cache.
        if (result.code == 2004) {
            uiStateMutable.postValue(
                EpaperUiState(
                    showError = false,
                    isRestricted = true,
                    message = result.message,
                    isLoading = false,
                    showContent = false
                )
            )
            pagesLiveData.postValue(emptyList())
            return
        }
        val pages = result.pages
        if (pages.isNotEmpty()) {
            uiStateMutable.postValue(
                EpaperUiState(
                    showError = false,
                    isRestricted = false,
                    message = "",
                    isLoading = false,
                    showContent = true
                )
            )
            pagesLiveData.postValue(pages)
            pagesLoadedMutable.postValue(Event(true))
            return
        }
        // An empty cached result leaves the current state alone so the final result can still fill
        // it.
        if (isFinal) {
            // With an earlier edition available, only the previous-edition event is posted and the
            // pages are left as they were.
            if (result.hasPreviousEdition) {
                previousEditionMutable.postValue(Event(true))
                return
            }
            uiStateMutable.postValue(
                EpaperUiState(
                    showError = true,
                    isRestricted = false,
                    message = "",
                    isLoading = false,
                    showContent = false
                )
            )
            pagesLiveData.postValue(emptyList())
        }
    }
}
