/*
 * Holds the open e-paper or magazine edition, loads its pages, turns load results into screen
 * state, and sends the opened and consumed analytics and page saves. initEdition stores the date,
 * code, type and title and then calls loadPages. loadPages picks the magazine or e-paper use case
 * by content type and passes each emitted Result to onPagesResult, which posts layout state and
 * page lists through postPages. isContentLoaded and isViewing gate the tracking, so each opened
 * event pairs with at most one consumed event. Page loads and downloadCurrentPage share loadJob,
 * so starting one cancels the other.
 */
package app.di5

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.download.DownloadFormat as DownloadType
import editionmodel.EditionDto as EpaperPagesResult
import app.epaper.EpaperShareNudgeState
import epaper.ui.EpaperUiState
import app.epaper3.EditionRequestInfo
import app.epaper3.ObserveEditionsByDate
import app.epaper3.ObserveEditionsByDateLatest
import app.base.Event
import app.result.CitySelectionIdle as Cached
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import app.model2.Timestamp
import app.imagesave.BitmapSaveCoroutine
import app.imagesave.ImageFileNames
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import coroutines.cancelIfActive
import com.valbeto.epaper.commons.share.ShareInfo
import com.valbeto.epaper.epaperedition.data.model.EditionInfo
import epaper.support.DownloadFilePaths
import epaper.support.EpaperAnalytics
import epaper.support.EpaperNotificationHelper
import android.content.Intent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class EpaperViewModel(
    private val appContext: Context,
    private val epaperUsecase: ObserveEditionsByDateLatest,
    private val magazineUsecase: ObserveEditionsByDate,
    private val filePathProvider: DownloadFilePaths,
    epaperAppSessionProps: Timestamp,
    private val epaperDownloadNotificationManager: EpaperNotificationHelper
) : ViewModel() {

    /**
     * Edition date in yyyy-MM-dd form; loadPages, both content events and downloadCurrentPage stop
     * early while it is null.
     */
    var publishedDate: String? = null
    /**
     * Edition code; loadPages does nothing while it is null.
     */
    var editionId: Int? = null

    // 2 marks a magazine, anything else an e-paper
    var contentType: Int? = null
    /**
     * Title used in analytics and in saved pages; an empty string stands in when it is null.
     */
    var contentTitle: String? = null
    /**
     * True from an opened event until its consumed event; trackContentOpened sets it and
     * trackContentConsumed clears it, so repeated starts or stops send only one event each.
     */
    var isViewing = false
    /**
     * Set by the first successful load and never cleared, so a fragment start before the pages
     * arrive sends no opened event.
     */
    var isContentLoaded = false
    /**
     * Page count of the last successful load, reported as Pages in both content events.
     */
    var pageCount = 0
    /**
     * One job shared by page loading and downloadCurrentPage; each of them cancels it before
     * starting its own.
     */
    private var loadJob: Job? = null
    /**
     * Moved to the edition's date by initEdition when that date parses.
     */
    val calendar: Calendar = Calendar.getInstance()
    /**
     * The screen's rotation lock as the edition pages keep it across a restart (see
     * EpaperDetailFragment.onStart); unspecified leaves rotation free.
     */
    var orientationMode = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    /** The date picked in the date menu (yyyy-MM-dd), and the same date as shown (dd-MM-yyyy). */
    val selectedDate = MutableLiveData<String>()
    val displayDate = MutableLiveData<String>()
    /**
     * Pages of the current edition; postPages posts an empty list for a message result (statCode
     * 2004) or for a final load with no pages.
     */
    val pagesLiveData = MutableLiveData<List<Any?>>()
    val pageTrigger = MutableLiveData<Pair<Int, String>>()
    val publishedDateLive = MutableLiveData<Pair<Int, String>>()
    /**
     * Chooses the retry, message, loading or content layout; onPagesResult and postPages set it.
     */
    private val uiStateMutable = MutableLiveData<EpaperUiState>()
    val uiState: LiveData<EpaperUiState> = uiStateMutable
    /**
     * Posted each time a non-empty page list is posted.
     */
    private val pagesLoadedMutable = MutableLiveData<Event<Boolean>>()
    val pagesLoaded: LiveData<Event<Boolean>> = pagesLoadedMutable
    /**
     * Posted by onPageAction as an Event wrapping Success of an enabled state.
     */
    private val downloadStateMutable = MutableLiveData<Any>()
    val downloadState: LiveData<Any> = downloadStateMutable
    private val pageImageMutable = MutableLiveData<Any>()
    val pageImage: LiveData<Any> = pageImageMutable
    private val retryDownloadMutable = MutableLiveData<Any>()
    val retryDownload: LiveData<Any> = retryDownloadMutable
    /**
     * Posted when a final load has no pages but the result reports a previous edition.
     */
    private val previousEditionMutable = MutableLiveData<Event<Boolean>>()
    val previousEdition: LiveData<Event<Boolean>> = previousEditionMutable
    private val rotateFtueMutable = MutableLiveData<Event<Boolean>>()
    val rotateFtue: LiveData<Event<Boolean>> = rotateFtueMutable
    private val enableStateMutable = MutableLiveData<EpaperEnableState>()
    val enableState: LiveData<EpaperEnableState> = enableStateMutable
    /** The menu's state, applied once to the inflated menu (EpaperDetailFragment.onCreateOptionsMenu). */
    val menuState = MutableLiveData<EpaperEnableState>()
    /** A page save: Loading, then Success with the saved format or Failure. */
    private val shareStateMutable = MutableLiveData<Event<Result<DownloadType>>>()
    val shareState: LiveData<Event<Result<DownloadType>>> = shareStateMutable
    /** The storage permission's answer for a page save (PermissionState 1 asked again, 2 denied). */
    private val navigationEventMutable = MutableLiveData<Event<PermissionState>>()
    val navigationEvent: LiveData<Event<PermissionState>> = navigationEventMutable
    val shareNudgeState: EpaperShareNudgeState = EpaperShareNudgeState().apply {
        isAnimationPerformed = false
    }
    /**
     * True from fragment view creation until the next pause.
     */
    val isPlaying = AtomicBoolean(false)
    /**
     * Insertion order is kept and duplicates are dropped; trackContentConsumed reports the set as
     * Pages Consumed and then empties it.
     */
    val seenPages = LinkedHashSet<String>()
    /**
     * Stays -1 until trackPageView records a position.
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
        // The page is reported saved only when the file store returns a uri; the
        // notification depends on the uri too.
        val saved = savePageToDevice(title, date, filePath, type)
        // Analytics are sent only for a saved page, with a count of 1 and a label of "PDF" for the
        // PDF format and "Image" for any other.
        if (saved) {
            EpaperAnalytics.trackDownloaded(
                contentType, 1, title, date, pageNumber,
                if (type == DownloadType.PDF) "PDF" else "Image"
            )
        }
        return saved
    }

    /**
     * Success posts the pages as final; Cached posts them as non-final, so an empty cached result
     * keeps the loading state until the final result arrives.
     */
    private fun onPagesResult(result: Result<EpaperPagesResult>) {
        when (result) {
            is Success -> {
                postPages(result.data, true)
                pageCount = result.data.pages.size
                isContentLoaded = true
                // Has to come after the two assignments above, because the opened check needs
                // isContentLoaded and reports pageCount.
                trackContentOpened()
            }

            is Failure -> {
                uiStateMutable.postValue(
                    EpaperUiState(
                        showRetryLayout = true,
                        showMsgLayout = false,
                        showMsg = "",
                        showLoading = false,
                        showView = false
                    )
                )
                // The error is labelled e-Paper for magazine loads as well.
                EpaperAnalytics.trackLoadingError("e-Paper", result.message)
            }

            is Loading -> uiStateMutable.postValue(
                EpaperUiState(
                    showRetryLayout = false,
                    showMsgLayout = false,
                    showMsg = "",
                    showLoading = true,
                    showView = false
                )
            )

            is Cached -> postPages(result.data, false)
        }
    }

    fun trackScreenRotated(orientation: OrientationType, method: String?) {
        // The when covers both OrientationType values, so a new value needs its own Mode label
        // here.
        val mode = when (orientation) {
            OrientationType.PORTRAIT -> "Portrait"
            OrientationType.LANDSCAPE -> "Landscape"
        }
        TrackingManager.trackEvent(
            "e-Paper Screen Rotated",
            mapOf("Source" to "e-Paper", "Mode" to mode, "Method" to method),
            TrackingOptions()
        )
    }

    fun downloadCurrentPage(editionId: Int, pageNumber: String?, filePath: String?) {
        // Cancelling here also stops any page load in progress, since both use loadJob.
        loadJob.cancelIfActive()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            // Without a published date the job ends before saving; otherwise missing values become
            // content type 1, an empty title and empty strings, and the format is always PDF.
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
        // The name is the prefix plus the current epoch milliseconds, with the extension chosen by
        // the format.
        val fileName = if (type == DownloadType.PDF) {
            ImageFileNames.toPdfFileName("Press_Epaper_" + System.currentTimeMillis())
        } else {
            ImageFileNames.toJpgFileName("Press_Epaper_" + System.currentTimeMillis())
        }
        // A missing or undecodable file gives a null bitmap, so false is returned and nothing is
        // written.
        val bitmap = BitmapFactory.decodeFile(filePath) ?: return false
        val locale = Locale.ENGLISH
        // Reorders the date from yyyy-MM-dd to dd-MM-yyyy; SimpleDateFormat.parse throws
        // ParseException on text it cannot read, and savePageImage catches that as a failed save.
        val parsedDate = SimpleDateFormat("yyyy-MM-dd", locale).parse(date)
        val formattedDate = if (parsedDate != null) {
            SimpleDateFormat("dd-MM-yyyy", locale).format(parsedDate)
        } else {
            null
        }
        // The returned uri is the only success signal: null means not saved.
        val uri = BitmapSaveCoroutine(
            appContext, title, formattedDate ?: "", false, bitmap, type, fileName
        ).run()
        // Only PDF saves show a download notification, and they need the uri for it.
        if (type == DownloadType.PDF && uri != null) {
            epaperDownloadNotificationManager.showPdfDownloadNotification(uri, fileName)
        }
        return uri != null
    }

    fun loadPages() {
        val id = editionId ?: return
        val date = publishedDate ?: return
        val type = contentType ?: return
        // Content type 2 loads through the magazine use case and any other type through the
        // e-paper use case; either path first cancels the previous load.
        if (type == 2) {
            loadJob.cancelIfActive()
            loadJob = viewModelScope.launch {
                // Every emission (loading, cached, success or failure) goes through onPagesResult,
                // so one load can update the screen several times.
                magazineUsecase(EditionRequestInfo(id, date)).collect { onPagesResult(it as Result<EpaperPagesResult>) }
            }
            return
        }
        loadJob.cancelIfActive()
        loadJob = viewModelScope.launch {
            epaperUsecase(EditionRequestInfo(id, date)).collect { onPagesResult(it as Result<EpaperPagesResult>) }
        }
    }

    fun trackContentConsumed() {
        // Leaves early unless an opened event is pending; a null date also returns before
        // isViewing is cleared.
        if (!isViewing) return
        val date = publishedDate ?: return
        isViewing = false
        // A copy is taken before clearing, so the event keeps this viewing's pages and the next
        // viewing starts empty.
        val consumedPages = seenPages.toList()
        seenPages.clear()
        val type = contentType ?: 1
        val title = contentTitle ?: ""
        val pages = pageCount
        val eventName = if (type == 2) "Magazine Consumed" else "e-Paper Consumed"
        val trackingManager = TrackingManager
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
            EpaperAnalytics.defaultOptions
        )
        // A second event with the same name and no properties, with firebase and mixpanel off in
        // its options.
        trackingManager.trackEvent(
            eventName,
            emptyMap(),
            TrackingOptions(firebase = false, mixpanel = false)
        )
    }

    fun trackContentOpened() {
        val defaultType = 1
        // Both a fragment start and a successful load call this; once isViewing is set, the later
        // of the two calls does nothing.
        if (isContentLoaded && !isViewing) {
            val date = publishedDate ?: return
            isViewing = true
            val type = contentType ?: 1
            val title = contentTitle ?: ""
            val pages = pageCount
            val trackingManager = TrackingManager
            val eventName = if (type == 2) "Magazine Opened" else "e-Paper Opened"
            trackingManager.track(
                eventName,
                mapOf(
                    "Source" to "e-Paper Section",
                    "Content Type" to (if (type == 2) "Magazine" else "e-Paper"),
                    "Content Title" to title,
                    "Published Datetime" to date,
                    "Pages" to pages
                ),
                clmPsProperties = mapOf("e-Paper Viewed" to 1, "Content Consumed" to 1),
                trackingOptions = TrackingOptions(firebase = true, cleverTap = true, mixpanel = false)
            )
            trackingManager.trackEvent("Content Viewed", emptyMap(), TrackingOptions(mixpanel = false))
            // Starts the timer that the matching consumed event reports
            val consumedEvent = if ((contentType ?: defaultType) == 2) "Magazine Consumed" else "e-Paper Consumed"
            trackingManager.timeEvent(consumedEvent)
        }
    }

    private fun postPages(result: EpaperPagesResult, isFinal: Boolean) {
        // statCode 2004 shows the result's message instead of pages, even when the result also
        // contains pages.
        if (result.statCode == 2004) {
            uiStateMutable.postValue(
                EpaperUiState(
                    showRetryLayout = false,
                    showMsgLayout = true,
                    showMsg = result.message,
                    showLoading = false,
                    showView = false
                )
            )
            pagesLiveData.postValue(emptyList())
            return
        }
        val pages = result.pages
        if (pages.isNotEmpty()) {
            uiStateMutable.postValue(
                EpaperUiState(
                    showRetryLayout = false,
                    showMsgLayout = false,
                    showMsg = "",
                    showLoading = false,
                    showView = true
                )
            )
            pagesLiveData.postValue(pages)
            pagesLoadedMutable.postValue(Event(true))
            return
        }
        // Empty non-final results post nothing, which leaves the current layout in place.
        if (isFinal) {
            // A previous edition takes precedence over the retry layout; only the event is posted
            // and the layout state is left unchanged.
            if (result.hasPreviousEdition) {
                previousEditionMutable.postValue(Event(true))
                return
            }
            uiStateMutable.postValue(
                EpaperUiState(
                    showRetryLayout = true,
                    showMsgLayout = false,
                    showMsg = "",
                    showLoading = false,
                    showView = false
                )
            )
            pagesLiveData.postValue(emptyList())
        }
    }

    /**
     * Opens one edition: its date (yyyy-MM-dd, also set on the date picker's calendar), its code,
     * its content type (2 a magazine) and title, and loads its pages.
     */
    fun initEdition(date: String, editionCode: Int, contentType: Int, title: String) {
        publishedDate = date
        editionId = editionCode
        this.contentType = contentType
        contentTitle = title
        // An unparseable date throws ParseException here, before loadPages runs.
        SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date)?.let { calendar.time = it }
        // Runs last because loadPages reads the edition code, date and type set above.
        loadPages()
    }

    /** Date picked in the date menu: loads that day's pages of the same edition. */
    fun loadContent() = loadPages()

    /**
     * A page action of the menu or the crop button ("download", "crop") on the current page: posts
     * it as allowed, for the screen to go on with it.
     */
    fun onPageAction(editionCode: Int, action: String, pageNumber: String?) {
        // Wrapping in an Event has the action handled once; the action string becomes the state's
        // type and the message is empty.
        downloadStateMutable.postValue(Event(Success(EpaperEnableState(true, action, ""))))
    }

    fun trackDateMenuClicked() {
        TrackingManager.trackEvent(
            if ((contentType ?: 1) == 2) "Magazine Date Clicked" else "e-Paper Date Clicked",
            mapOf("Source" to "e-Paper Section", "Content Title" to contentTitle),
            EpaperAnalytics.defaultOptions
        )
    }

    /** The page shown at [position] of the edition. */
    fun trackPageView(position: Int, editionCode: Int, date: String, contentType: Int) {
        // Only the position is stored.
        lastPageIndex = position
    }

    fun onFragmentViewCreated() {
        isPlaying.set(true)
    }

    /**
     * Fragment start and stop frame one viewing: start sends the opened event and stop sends the
     * matching consumed event.
     */
    fun onFragmentStart() = trackContentOpened()

    fun onFragmentPause() {
        isPlaying.set(false)
    }

    fun onFragmentStop() = trackContentConsumed()

    /** The storage permission asked for a page save was denied (2) or should be asked again (1). */
    fun onPermissionDenied(type: Int) {
        navigationEventMutable.postValue(Event(PermissionState(type)))
    }

    /**
     * Saves the page at [imageUrl] (the file the page view downloaded it to) to the device's
     * downloads as [format], and posts Loading, then Success(format) or Failure.
     */
    fun savePageImage(
        imageUrl: String,
        title: String,
        contentType: Int,
        date: String,
        editionCode: Int,
        pageNumber: String,
        format: DownloadType
    ) {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so setting value directly lets observers see
            // Loading before the save begins.
            shareStateMutable.value = Event(Loading)
            // The save reads from the path the provider builds from the content type, date, page
            // number and url.
            val filePath = filePathProvider.buildFilePath(contentType, 0, date, pageNumber, imageUrl)
            // Any exception from decoding, date parsing or writing counts as not saved.
            val saved = try {
                withContext(Dispatchers.IO) {
                    downloadPage(title, contentType, date, editionCode, pageNumber, filePath, format)
                }
            } catch (e: Exception) {
                false
            }
            // The Failure carries the file path that was read.
            shareStateMutable.value = Event(if (saved) Success(format) else Failure(IllegalStateException("page not saved: $filePath")))
        }
    }

    /** Shares the page's link ([shareInfo]) through the system share sheet. */
    suspend fun sharePage(
        shareInfo: ShareInfo,
        contentType: Int,
        date: String,
        title: String,
        editionCode: Int,
        editionInfo: EditionInfo
    ) {
        // The share text puts the title, page and date on one line and the link on the next.
        val text = "$title ${editionInfo.page} ($date)\n${shareInfo.shareUrl}"
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        // FLAG_ACTIVITY_NEW_TASK is needed because the chooser is started from the application
        // context, not from an activity.
        appContext.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
