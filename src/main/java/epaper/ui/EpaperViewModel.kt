/*
 * Drives the e-paper list screen: each load collects EpaperUsecase for the selected date and turns
 * every result into one EpaperUiState, plus the city list when one comes back. Loads start from
 * init and from reloadEpaper, which cancels the previous load so only the newest one posts states.
 * Trial orders from startTrial and from EpaperEventCollector both report through orderResult as
 * one-shot events. The first-use hint state and, behind the hybSubs flag, the subscription entity
 * are streamed into their own LiveData. When the view model is cleared, deletion of the e-paper
 * image files is handed to WorkManager.
 */
package epaper.ui

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.base.Event
import app.result.unwrapOrNull
import app.modules.EventSection
import app.features2.FeatureResolver
import app.pipeline.EpaperUsecase
import app.pipeline.FtueStateUsecase
import app.pipeline.MarkFtueCompletedUsecase
import app.remoteconfig.MiscConfigKey
import app.repository.DataSources
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import app.screen3.ScreenInfo
import app.subscription4.CreateOrderUseCase
import app.subscription4.ObserveSubscriptionEntityUseCase
import app.subscription7.SubscriptionTelemetry
import app.tracking.DayEventTracker
import app.tracking.TrackingManager
import app.tracking.techEventTracker
import com.valbeto.epaper.work.DeleteEpaperImageFilesWorker
import com.valbeto.libraries.subscriptioncommons.data.remote.CreateOrderRequestDTO
import epaper.data.FeedLoadResult
import epaper.support.EpaperAnalytics
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

class EpaperViewModel(
    internal val appContext: Context,
    private val epaperUsecase: EpaperUsecase,
    private val epaperRepository: DataSources,
    dayEventTracking: DayEventTracker,
    epaperDateChangeFtueUseCase: FtueStateUsecase,
    private val markEpaperDateChangeFtueUsecase: MarkFtueCompletedUsecase,
    private val createOrderUsecase: CreateOrderUseCase,
    private val isPremiumActiveUserDataFlowUseCase: ObserveSubscriptionEntityUseCase,
    val subscriptionTelemetry: SubscriptionTelemetry,
    screenInfo: ScreenInfo,
) : ViewModel() {
    /**
     * Date passed to the next load; while it is null, reloadEpaper loads with an empty date
     * string.
     */
    var selectedDate: String? = null
    val calendar: Calendar =
        Calendar.getInstance()

    private val epaperUiState: MutableLiveData<EpaperUiState> =
        MutableLiveData<EpaperUiState>()
    /**
     * Same LiveData object as epaperUiState, not a copy, so observers of this output receive every
     * state posted below.
     */
    val uiStateOutput: MutableLiveData<EpaperUiState> = epaperUiState
    /**
     * Replaced only when a load returns a non-empty list; message, retry, loading and empty states
     * leave the last list in place.
     */
    val cityList: MutableLiveData<List<*>> =
        MutableLiveData<List<*>>()

    private val error: MutableLiveData<Event<Throwable>> =
        MutableLiveData<Event<Throwable>>()
    /**
     * Internal so EpaperEventCollector can write it; each value is wrapped in an Event so an
     * observer handles a given order outcome only once.
     */
    internal val orderResult: MutableLiveData<Event<Boolean>> =
        MutableLiveData<Event<Boolean>>()
    val orderResultOutput: MutableLiveData<Event<Boolean>> = orderResult
    /**
     * Receives each subscription entity collected in init, but only while the hybSubs flag is on;
     * otherwise it never gets a value.
     */
    val ftueLiveData = MutableLiveData<Any?>()
    val ftueOutput: MutableLiveData<Any?> = ftueLiveData

    /**
     * Each FtueStateUsecase result is unwrapped to a hint type, and results that unwrap to null
     * are dropped rather than emitted. The flow is collected only while the LiveData has active
     * observers.
     */
    val ftueStateLive: LiveData<FtueUiState> =
        epaperDateChangeFtueUseCase(Unit)
            .map { result -> result.unwrapOrNull<FtueUiState.Type>() }
            .transform { type -> if (type != null) emit(FtueUiState(type)) }
            .asLiveData()

    /**
     * The load currently collecting, kept so reloadEpaper can cancel it before starting another.
     */
    private var fetchJob: Job? = null

    init {
        // selectedDate is still null at this point, so the first load runs with an empty date.
        reloadEpaper()

        EpaperAnalytics.trackSectionVisited(
            1,
            screenInfo.prev,
            "e-Paper",
            null,
        )
        // Tracked in its own coroutine so this suspend call doesn't hold up the subscription
        // collection launched below.
        viewModelScope.launch {
            dayEventTracking.trackContentViewed("e-Paper")

        }
        viewModelScope.launch {

            // The resolved value must be a String, or this cast throws ClassCastException; only a
            // case-insensitive "true" turns the collection on.
            if ((FeatureResolver.resolve(MiscConfigKey.hybSubs) as String)
                    .toBoolean()
            ) {
                // Collection lasts for the view model's lifetime; each stored subscription
                // entity replaces the last value.
                isPremiumActiveUserDataFlowUseCase(Unit).collect { entity ->
                    ftueLiveData.value = entity
                }
            }
        }

    }

    fun reloadEpaper() {
        val date = this.selectedDate ?: ""
        // Cancelling first stops an earlier, slower load from posting its states after the new
        // one; switching dates twice in quick succession leaves only the second date's results.
        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            loadEpaper(date)
        }
    }

    /**
     * The city hint has been shown (EpaperChangeObserver): its step is recorded, so the next visit
     * goes on to the date hint (FtueStateUsecase).
     */
    fun updateBookmarkBalloonState() {
        epaperRepository.ftueLocalDataSource.ftueSharedPreferences.epaperScreenSeen = true
    }

    /**
     * The nudge row's TRIAL button (NudgeBannerBinding): creates a trial order; orderResult tells
     * the list whether it went through (EpaperOrderResultHandler reloads or says "try again").
     */
    suspend fun startTrial() {
        // Returns only when the order flow completes, and states other than Success and Failure
        // are ignored. orderResult.value is set directly, so the flow must deliver its results on
        // the main thread.
        createOrderUsecase(CreateOrderRequestDTO(subscriptionType = "TRIAL")).collect { result ->
            when (result) {
                is Success -> orderResult.value = Event(result.data.success)
                is Failure -> orderResult.value = Event(false)
                else -> Unit
            }
        }
    }

    private suspend fun loadEpaper(date: String) {
        // Runs inside fetchJob, so cancelling that job stops this collection and no further
        // results reach onEpaperResult.
        epaperUsecase(date).collect { result ->
            onEpaperResult(result)
        }
    }

    /**
     * Every state is sent with postValue, so this can run off the main thread. If several states
     * are posted before the main thread runs, observers see only the last one; for example, a
     * quick Loading then Success shows just the list.
     */
    private fun onEpaperResult(result: Result<FeedLoadResult>) {
        when (result) {
            is Success -> {
                val data = result.data
                // Response code 2004: show the server's message instead of the list
                if (data.code == 2004) {
                    // Checked before the list, so code 2004 hides the list even when a list came
                    // back with it.
                    epaperUiState.postValue(
                        EpaperUiState(
                            showRetryLayout = false,
                            showNoCitySelected = false,
                            showNoCityAvailable = false,
                            showMsgLayout = true,
                            showMsg = data.message,
                            showLoading = false,
                            showView = false,
                        ),
                    )
                } else if (data.list.isNotEmpty()) {
                    // The list is posted before the state that makes it visible; scrollToTop gets
                    // a fresh, unhandled event, so each successful load scrolls the list to the
                    // top once.
                    cityList.postValue(data.list)
                    epaperUiState.postValue(
                        EpaperUiState(
                            showRetryLayout = false,
                            showNoCitySelected = false,
                            showNoCityAvailable = false,
                            showMsgLayout = false,
                            showMsg = "",
                            showLoading = false,
                            showView = true,
                            scrollToTop = Event(true),
                        ),
                    )
                } else if (!data.noCityMessage.isNullOrEmpty()) {
                    // Reached with an empty list and a non-empty noCityMessage, which becomes the
                    // shown text; the empty-string fallback can't be reached after that check.
                    epaperUiState.postValue(
                        EpaperUiState(
                            showRetryLayout = false,
                            showNoCitySelected = false,
                            showNoCityAvailable = true,
                            showMsgLayout = false,
                            showMsg = data.noCityMessage ?: "",
                            showLoading = false,
                            showView = false,
                        ),
                    )
                } else {
                    // An empty list with no code 2004 and no noCityMessage sets only
                    // showNoCitySelected.
                    epaperUiState.postValue(
                        EpaperUiState(
                            showRetryLayout = false,
                            showNoCitySelected = true,
                            showNoCityAvailable = false,
                            showMsgLayout = false,
                            showMsg = "",
                            showLoading = false,
                            showView = false,
                        ),
                    )
                }
            }
            is Failure -> {
                // A failed load shows only the retry layout, then reports the error to analytics
                // and to tech tracking.
                epaperUiState.postValue(
                    EpaperUiState(
                        showRetryLayout = true,
                        showNoCitySelected = false,
                        showNoCityAvailable = false,
                        showMsgLayout = false,
                        showMsg = "",
                        showLoading = false,
                        showView = false,
                    ),
                )
                EpaperAnalytics.trackLoadingError(
                    "e-Paper",
                    result.message,
                )
                val message = result.exception.message
                // Skipped when no tech tracker is set; the third property is always sent as null.
                TrackingManager.techEventTracker?.trackTechEvent(
                    EventSection.EPAPER,
                    "EpaperListFetchError",
                    mapOf(
                        "Tech Property 1" to result.message,
                        "Tech Property 2" to message,
                        "Tech Property 3" to null,
                    ),
                )
            }
            is Loading -> {
                // Loading hides every other layout, including a list shown by an earlier load.
                epaperUiState.postValue(
                    EpaperUiState(
                        showRetryLayout = false,
                        showNoCitySelected = false,
                        showNoCityAvailable = false,
                        showMsgLayout = false,
                        showMsg = "",
                        showLoading = true,
                        showView = false,
                    ),
                )
            }
            is CitySelectionIdle -> Unit
        }
    }

    /**
     * REPLACE under a fixed unique name keeps at most one pending deletion request, so a new
     * request supersedes any that is still queued. No network connection is required for it to
     * run.
     */
    override fun onCleared() {
        // Schedule deletion of the e-paper image files
        WorkManager.getInstance(appContext).enqueueUniqueWork(
            "features.epaper.work.deleteEpaperImageFilesWorker",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest.Builder(DeleteEpaperImageFilesWorker::class.java)
                .addTag("DeleteEpaperImageFilesWorker")
                .setConstraints(
                    Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                        .build(),
                ).build(),
        )
        super.onCleared()
    }
}
