package app.locationselection2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.userconfig4.ConsentManager
import app.base.Event
import app.flow.continuations.GetCityIdList
import app.flow.continuations.GetGpsLocationUseCase
import app.flow.continuations.GetGpsStateUseCase
import app.flow.continuations.SaveGpsCityUseCase
import app.flow.continuations.SaveGpsStateUseCase
import app.flow.continuations.SaveSavedGeoAddress
import app.flow.continuations.SaveMiraRix
import app.flow.continuations.SendGpsLocationUseCase
import app.flow.continuations.SetLocationSelectionDone
import app.location.analytics.LocationAnalytics
import app.result.unwrapOrNull
import app.tracking.TrackingOptions
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import location.LocationProvider
import app.flow.continuations.ErrorGpsLocation
import app.flow.continuations.GpsLocationResult
import app.flow.continuations.ValidGpsLocation
import app.location.mapping.GpsDataMapper.toLocationResult
import app.result.Failure
import app.result.Result
import app.result.Success
import com.valbeto.features.locationselection.data.GpsCity
import com.valbeto.features.locationselection.data.GpsRajya
import com.valbeto.features.locationselection.data.remotedatasource.GpsResponseDTO
import com.valbeto.libraries.ads.work.FetchAdCustomParamWorker
import com.valbeto.libraries.geolocation.data.GeoAddress
import com.valbeto.libraries.geolocation.data.GeoLocationData
import logging.LoggerHolder
import viewmodel.AddressState
import viewmodel.SelectionEvent
import viewmodel.SelectionIntent

@HiltViewModel
class LocationSelectionViewModel
@Inject
constructor(
    gpsManager: LocationProvider,
    private val fetchGPSAddressUseCase: GetGpsLocationUseCase,
    private val getGPSAddressUpdatesUseCase: GetGpsStateUseCase,
    private val checkValidCityUseCase: SendGpsLocationUseCase,
    private val selectGpsCityUseCase: SaveGpsCityUseCase,
    private val selectGpsRajyaUseCase: SaveGpsStateUseCase,
    private val markOnBoardingDoneUseCase: SetLocationSelectionDone,
    val locationSelectionTelemetry: LocationAnalytics,
    private val getSubmittedLocationUseCase: GetCityIdList,
    private val saveGPSAddressUseCase: SaveSavedGeoAddress,
    private val saveOnboardingVideoUseCase: SaveMiraRix,
    internal val configProvider: ConsentManager,
    @ApplicationContext private val appContext: Context,
) : ViewModel() {

    // The stream is wrapped once here, but nothing in this class observes it, so no collection
    // happens through this field alone.
    val gpsAddress = gpsManager.resolutionStream.asLiveData()
    private val _addressState = MutableLiveData<AddressState>()
    // Exposed as read-only LiveData so only this class can post states.
    val addressState = _addressState as LiveData<AddressState>

    private val _locationMessage = MutableLiveData<String?>()
    // Unlike the other streams this one is exposed as the mutable object itself, and its value may
    // be null.
    val locationMessage = _locationMessage

    private val _validCity = MutableLiveData<Event<Unit>>()
    val validCity = _validCity as LiveData<Event<Unit>>

    private val _selectionEvent = MutableLiveData<Event<SelectionEvent>>()
    val selectionEvent = _selectionEvent as LiveData<Event<SelectionEvent>>

    /** The geocoded location (null when none was found). */
    val mutableAddressState = MutableLiveData<GeoLocationData?>()
    val geoLocation = mutableAddressState as LiveData<GeoLocationData?>

    /** The server's match for the geocoded location. */
    val mutableLocationMessage = MutableLiveData<GpsLocationResult>()
    val gpsResult = mutableLocationMessage as LiveData<GpsLocationResult>

    /** Signals that location was turned on, so the lookup is to be started again. */
    private val mutableSelectionEvent = MutableLiveData<Event<Unit>>()
    val resetEvent = mutableSelectionEvent as LiveData<Event<Unit>>

    var selectionIntent: SelectionIntent = SelectionIntent.Default

    // Submission tracking runs in viewModelScope because the use case suspends; the screen-view
    // event is sent synchronously and may be recorded before it.
    init {
        viewModelScope.launch {
            trackGpsSelection()
        }
        trackLocationScreenView()
        // Mirrors each address result into mutableAddressState and records telemetry when one
        // fails.
        viewModelScope.launch {
            getGPSAddressUpdatesUseCase(Unit).collect { result ->
                LoggerHolder.v("GPS : address update : $result")
                if (result is Success<*>) {
                    // On success the state carries the address value; observers see null only
                    // after a failure.
                    mutableAddressState.value = result.value as GeoLocationData
                } else if (result is Failure<*>) {
                    // The address is cleared first so no stale value stays visible while the
                    // failure is tracked.
                    mutableAddressState.value = null
                    _addressState.value = AddressState.Error
                    locationSelectionTelemetry.trackGpsFetched(System.currentTimeMillis(), null, result.error)
                }
            }
        }
    }

    /** Starts a new lookup; the address arrives through geoLocation. */
    fun refreshLocation() {
        _addressState.value = AddressState.Loading
        viewModelScope.launch { fetchGPSAddressUseCase(Unit) }
    }

    /** Sends the location to the server; each answer goes to onGpsLocationSaved, a newer one cancelling the last. */
    fun saveGpsLocation(geoLocation: GeoLocationData) {
        viewModelScope.launch {
            checkValidCityUseCase(geoLocation).collectLatest { result -> onGpsLocationSaved(result) }
        }
    }

    /**
     * A match starts the ad parameter work and, once the user config is refreshed, publishes the
     * match; a failure publishes an error.
     */
    private fun onGpsLocationSaved(answer: Pair<Result<GpsResponseDTO>, GeoLocationData>) {
        val result = answer.first
        LoggerHolder.v("GPS : check validation : $result")
        if (result is Success) {
            // The ad parameter worker is queued before the config refresh starts.
            FetchAdCustomParamWorker.enqueue(appContext)
            val locationResult = result.value.toLocationResult(answer.second)
            viewModelScope.launch {
                // The callback fires from the config fetch completion, not from GPS itself.
                configProvider.refresh(0, true) { _, _, _ ->
                    _addressState.postValue(AddressState.Success)
                    mutableLocationMessage.postValue(locationResult)
                }
            }
        } else if (result is Failure) {
            _addressState.value = AddressState.Error
            mutableLocationMessage.value = ErrorGpsLocation(result.error)
        }
    }

    /** Stores the address chosen from the lookup; the result is not checked. */
    fun updateGeoAddress(geoAddress: GeoAddress) {
        viewModelScope.launch { saveGPSAddressUseCase(geoAddress) }
    }

    /**
     * Either argument may be null and is then skipped, but the selection is reloaded in every
     * case, even when both are null.
     */
    fun updateSelectedCityAndRajya(gpsCity: GpsCity?, gpsRajya: GpsRajya?) {
        viewModelScope.launch {
            if (gpsCity != null) {
                selectGpsCityUseCase(gpsCity)
            }
            if (gpsRajya != null) {
                selectGpsRajyaUseCase(gpsRajya)
            }
            reloadSelection()
        }
    }

    /** The saved GPS selection now stands as a valid city. */
    private fun reloadSelection() {
        _validCity.value = Event(Unit)
    }

    /** Stores the onboarding intro that came with the match; selection state is not reloaded here. */
    fun saveCityNameFromGpsClick(onboardingVideoData: String?) {
        viewModelScope.launch { saveOnboardingVideoUseCase(onboardingVideoData) }
    }

    fun setMessage(message: String) {
        viewModelScope.launch { _locationMessage.value = message }
    }

    /** After the user turned location on, the lookup is to be tried again. */
    fun resetState() {
        viewModelScope.launch { mutableSelectionEvent.value = Event(Unit) }
    }

    /**
     * Marks the location selection done and leaves: to the city result when a city was matched,
     * else to the state result. [skipTracking] leaves the submission untracked.
     */
    fun submit(skipTracking: Boolean) {
        viewModelScope.launch {
            markOnBoardingDoneUseCase(Unit)
            if (!skipTracking) trackGpsSelection()
            val gpsData = (gpsResult.value as? ValidGpsLocation)?.gpsData
            _selectionEvent.value =
                Event(if (gpsData?.gpsCity != null) SelectionEvent.NAVIGATE_TO_CITY else SelectionEvent.NAVIGATE_TO_RAJYA)
        }
    }

    // Source and section come from the analytics object's current screen info, so they reflect
    // whatever it holds when this view model is created.
    private fun trackLocationScreenView() {
        val screenInfo = locationSelectionTelemetry.screenInfo
        locationSelectionTelemetry.trackEvent(
            "Location Selection Screen",
            mapOf(Pair("Source", screenInfo.current), Pair("Source Section", screenInfo.section)),
            options =
                TrackingOptions(
                    cleverTap = true,
                ),
        )
    }

    // Nothing is reported when the city id list is missing or the use case fails, since
    // unwrapOrNull yields null and the let block is skipped.
    private suspend fun trackGpsSelection() {
        val list = getSubmittedLocationUseCase(Unit).unwrapOrNull()
        list?.let {
            locationSelectionTelemetry.trackLocationSubmitted(
                "Location Selection Screen",
                it,
                "GPS",
                "GPS Location Flow",
            )
        }
    }
}
