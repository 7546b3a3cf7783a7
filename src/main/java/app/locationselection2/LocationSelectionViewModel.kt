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
import kotlinx.coroutines.launch
import location.LocationProvider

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
    markOnBoardingDoneUseCase: SetLocationSelectionDone,
    private val locationSelectionTelemetry: LocationAnalytics,
    private val getSubmittedLocationUseCase: GetCityIdList,
    private val saveGPSAddressUseCase: SaveSavedGeoAddress,
    private val saveOnboardingVideoUseCase: SaveMiraRix,
    internal val configProvider: ConsentManager,
    @ApplicationContext private val appContext: Context,
) : ViewModel() {

    // The stream is wrapped once here, but nothing in this class observes it, so no collection
    // happens through this field alone.
    private val gpsAddress = gpsManager.resolutionStream.asLiveData()
    private val _addressState = MutableLiveData<Event<GpsState>>()
    // Exposed as read-only LiveData so only this class can post states; Event wraps each value so
    // an observer handles it once.
    val addressState = _addressState as LiveData<Event<GpsState>>

    private val _locationMessage = MutableLiveData<Event<String>?>()
    // Unlike the other streams this one is exposed as the mutable object itself, and its value may
    // be null.
    val locationMessage = _locationMessage

    private val _validCity = MutableLiveData<Event<GpsState>>()
    val validCity = _validCity as LiveData<Event<GpsState>>

    private val _selectionEvent = MutableLiveData<Event<Unit>>()
    val selectionEvent = _selectionEvent as LiveData<Event<Unit>>

    // Submission tracking runs in viewModelScope because the use case suspends; the screen-view
    // event is sent synchronously and may be recorded before it.
    init {
        viewModelScope.launch {
            trackGpsSelection()
        }
        trackLocationScreenView()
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
                    enableCTELite = true,
                    trackInBq = true,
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
