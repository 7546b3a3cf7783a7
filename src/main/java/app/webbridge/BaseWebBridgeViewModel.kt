/*
 * Bridges calls from a web page to the app: most methods post the given string or flag, wrapped in
 * Event, to a LiveData that the UI observes and acts on. The getters return repository data
 * synchronously and are meant for worker threads, while setLocalData, sendWebEventsTracking and
 * the category and tracking calls launch coroutines in viewModelScope. Interactive-page tracking
 * depends on call order: setInteractivePageTrackingData must store the source and story id before
 * getTrackingParams or trackInteractivePageEvent reads them.
 */
package app.webbridge

import app.repository.BaseBridgeRepository
import app.tracking.TrackingManager
import tracking.events.DispatcherBinder
import tracking.events.DispatcherRouter
import tracking.events.Data as WebTrackingData
import tracking.TrackingUtils
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.registry3.DeepLinkOpenable
import com.valbeto.libraries.core.web.InteractivePageTrackingData
import com.valbeto.libraries.core.web.WebStoryData
import com.valbeto.libraries.webbridge.data.models.CategoryOpenData
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

abstract class BaseWebBridgeViewModel(
    internal val trackingDataUseCase: DispatcherRouter,
    internal val categoryOpenUseCase: DispatcherBinder,
    internal val baseBridgeRepository: BaseBridgeRepository,
) : ViewModel() {
    /**
     * Unknown keys in page JSON are ignored, so extra fields in metaJson do not make decoding
     * fail.
     */
    internal val json = Json { ignoreUnknownKeys = true }

    /**
     * Set only by setInteractivePageTrackingData; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var interactivePageTrackingData: InteractivePageTrackingData

    /**
     * Each action pairs a mutable holder, private or internal, with a read-only LiveData view for
     * observers; postValue lets any thread publish, and values posted before the main thread
     * delivers them collapse to the last one.
     */
    private val _showToastLiveData: MutableLiveData<Event<String>> = MutableLiveData<Event<String>>()

    val showToastLiveData: LiveData<Event<String>> get() = _showToastLiveData

    /**
     * Internal rather than private, so other code in the module can post navigation targets; the
     * DeepLinkOpenable inside the Event may be null.
     */
    internal val _navigateLiveData: MutableLiveData<Event<DeepLinkOpenable?>> = MutableLiveData<Event<DeepLinkOpenable?>>()

    val navigateLiveData: LiveData<Event<DeepLinkOpenable?>> get() = _navigateLiveData

    private val _shareArticleLiveData: MutableLiveData<Event<String?>> = MutableLiveData<Event<String?>>()

    val shareArticleLiveData: LiveData<Event<String?>> get() = _shareArticleLiveData

    private val _openLinkLiveData: MutableLiveData<Event<String>> = MutableLiveData<Event<String>>()

    val openLinkLiveData: LiveData<Event<String>> get() = _openLinkLiveData

    private val _openFullWebLiveData: MutableLiveData<Event<String>> = MutableLiveData<Event<String>>()

    val openFullWebLiveData: LiveData<Event<String>> get() = _openFullWebLiveData

    private val _openArticleFromWebLiveData: MutableLiveData<Event<String>> = MutableLiveData<Event<String>>()

    val openArticleFromWebLiveData: LiveData<Event<String>> get() = _openArticleFromWebLiveData

    private val _openViaDeepLinkJsonDataLiveData: MutableLiveData<Event<String>> = MutableLiveData<Event<String>>()

    val openViaDeepLinkJsonDataLiveData: LiveData<Event<String>> get() = _openViaDeepLinkJsonDataLiveData

    private val _genericShareV1LiveData: MutableLiveData<Event<String>> = MutableLiveData<Event<String>>()

    val genericShareV1LiveData: LiveData<Event<String>> get() = _genericShareV1LiveData

    private val _clipboardLiveData: MutableLiveData<Event<String>> = MutableLiveData<Event<String>>()

    val clipboardLiveData: LiveData<Event<String>> get() = _clipboardLiveData

    private val _enablePullToRefreshLiveData: MutableLiveData<Event<Boolean>> = MutableLiveData<Event<Boolean>>()

    val enablePullToRefreshLiveData: LiveData<Event<Boolean>> get() = _enablePullToRefreshLiveData

    internal val _trackingDataLiveData: MutableLiveData<Event<String>> = MutableLiveData<Event<String>>()

    val trackingDataLiveData: LiveData<Event<String>> get() = _trackingDataLiveData

    fun enablePullToRefresh(enable: String) {
        // Only exact lowercase "true" or "false" is parsed; any other text, e.g. "TRUE" or "yes",
        // becomes null and then enables pull-to-refresh.
        val boolean = when (enable) {
            "true" -> true
            "false" -> false
            else -> null
        }
        _enablePullToRefreshLiveData.postValue(Event(boolean ?: true))
    }

    /**
     * openCategory runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
     */
    fun handleCategoryOpen(categoryOpenData: CategoryOpenData) {
        viewModelScope.launch {
            openCategory(categoryOpenData)
        }
    }

    @WorkerThread
    fun genericShareV1(shareJsonObjectString: String) {
        _genericShareV1LiveData.postValue(Event(shareJsonObjectString))
    }

    /**
     * Returns the repository result as a String, so it waits for that result and must not be
     * called on the main thread.
     */
    @WorkerThread
    fun getAppUserData(): String = runBlockingWithDefaultDispatcher { baseBridgeRepository.getUserData() }

    @WorkerThread
    fun getDeviceInfoData(): String = runBlockingWithDefaultDispatcher { baseBridgeRepository.getDeviceInfoData() }

    @WorkerThread
    fun getLocalData(key: String): String = runBlockingWithDefaultDispatcher { baseBridgeRepository.getLocalData(key) }

    /**
     * Same waiting pattern as the getters above, but through the IO variant of the helper.
     */
    @WorkerThread
    fun getUserConfigResponse(): String {
        return runBlockingWithIOCoroutine {
            baseBridgeRepository.getUserConfigResponse()
        }
    }

    @WorkerThread
    fun getUserSelectedPreferences(): String =
        runBlockingWithIOCoroutine { baseBridgeRepository.getUserSelectedPreferences() }


    /**
     * Encodes the stored source and story id with the same ignore-unknown-keys Json instance.
     */
    fun getTrackingParams(): String =
        json.encodeToString(InteractivePageTrackingData.serializer(), interactivePageTrackingData)

    fun openArticle(dictionary: String) {
        _openArticleFromWebLiveData.postValue(Event(dictionary))
    }

    fun openFullWeb(webFullUrl: String) {
        _openFullWebLiveData.postValue(Event(webFullUrl))
    }

    fun openLink(dictionary: String) {
        _openLinkLiveData.postValue(Event(dictionary))
    }

    fun openViaDeepLinkJsonData(dictionary: String) {
        _openViaDeepLinkJsonDataLiveData.postValue(Event(dictionary))
    }

    /**
     * The page gets no result back; any pending work is cancelled when the ViewModel is cleared.
     */
    fun sendWebEventsTracking(jsonObjectString: String) {
        viewModelScope.launch {
            baseBridgeRepository.catchWebEvents(jsonObjectString)
        }
    }

    /**
     * A null metaJson still stores tracking data, with a null story id. If decoding throws
     * IllegalArgumentException, the earlier value is kept, or tracking data with a null story id is
     * stored on a first call.
     */
    fun setInteractivePageTrackingData(source: String, metaJson: String?) {
        try {
            // Whatever type storyId has, only its string form is stored.
            val data = metaJson?.run {
                json.decodeFromString(WebStoryData.serializer(), metaJson).storyId.toString()
            }
            interactivePageTrackingData = InteractivePageTrackingData(source, data)
        } catch (e: IllegalArgumentException) {
            if (!::interactivePageTrackingData.isInitialized) {
                interactivePageTrackingData = InteractivePageTrackingData(source, null)
            }
            // The decode error is logged as the cause of a new exception, both when an earlier
            // value is kept and on a first call.
            TrackingUtils.logException(
                "web_exception",
                "normal",
                "Meta Json Conversion Invalid",
                IllegalArgumentException("Meta Json Conversion Invalid", e),
            )
        }
    }

    fun setLocalData(dictionary: String) {
        viewModelScope.launch { baseBridgeRepository.setLocalData(dictionary) }
    }

    fun shareArticle(dictionary: String) {
        _shareArticleLiveData.postValue(Event(dictionary))
    }

    fun showToast(message: String) {
        _showToastLiveData.postValue(Event(message))
    }

    /**
     * A null properties map becomes an empty HashMap, while the other maps pass on exactly as
     * toPropertiesMap returns them, null included.
     */
    internal fun trackingEvent(trackingData: WebTrackingData) {
        val trackingState = TrackingManager.state
        TrackingUtils.trackEvent(
            trackingState,
            trackingData.eventName,
            trackingState.toPropertiesMap(trackingData.properties) ?: HashMap(),
            trackingState.toPropertiesMap(trackingData.superProperties),
            trackingData.peopleIncrementMap,
            trackingState.toPropertiesMap(trackingData.people),
            trackingState.toPropertiesMap(trackingData.peopleOnce),
            trackingData.trackingOptions,
            64,
        )
    }

    /**
     * The raw JSON is passed unparsed to handleTrackingEvent inside viewModelScope.
     */
    fun trackInteractivePage(jsonObjectString: String) {
        viewModelScope.launch {
            handleTrackingEvent(jsonObjectString)
        }
    }

    fun trackInteractivePageEvent() {
        viewModelScope.launch {
            // If setInteractivePageTrackingData has not run yet, encoding throws inside this
            // launched coroutine rather than at the call site.
            _trackingDataLiveData.postValue(Event(getTrackingParams()))
        }
    }

    fun trackInteractiveTimeEvent(eventName: String) {
        TrackingManager.state.timeEvent(eventName)
    }

    fun writeToClipboard(clipData: String) {
        _clipboardLiveData.postValue(Event(clipData))
    }
}
