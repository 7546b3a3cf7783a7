/*
 * Holds the rajya selection use cases and live data, which the top-level coroutine functions in
 * this package drive. A tap goes through onItemSelect to checkLocationCoroutine, which writes
 * navigation. emitInitialState pushes a Unit event into eventFlow, and outputFlow restarts the
 * rajya list observation for each event and exposes it as selectedRajyaLive. The UI reads the
 * read-only live data views, while the helpers write the public mutable ones.
 */
package app.locationselection2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.result.unwrapOrNull
import app.flow.continuations.DeleteCitySelections
import app.flow.continuations.DeselectCityUseCase
import app.flow.continuations.GetCityIdList
import app.flow.continuations.GetRajyaIdsAsString
import app.flow.continuations.GetRajyaListUseCase
import app.flow.continuations.GetRajyaSelectionList
import app.flow.continuations.IsLocationSelected
import app.flow.continuations.ObserveRajyaSelection
import app.flow.continuations.SaveRajyaSelection
import app.flow.continuations.SaveMiraRix
import app.flow.continuations.SelectCityUseCase
import app.location.analytics.LocationAnalytics
import app.tracking.TrackingOptions
import app.userconfig4.ConsentManager
import com.valbeto.features.locationselection.data.RajyaData
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

/**
 * Members not marked private stay public so that the package's coroutine functions can reach the
 * use cases and the mutable live data.
 */
class LocationSelectionViewModel2(
    private val rajyaListUseCase: ObserveRajyaSelection,
    val postRajyaSelectionUsecase: SaveRajyaSelection,
    private val saveListUseCase: DeleteCitySelections,
    val selectRajyaUsecase: SelectCityUseCase,
    val unSelectRajyaUseCase: DeselectCityUseCase,
    val fetchAllSelectedRajyaUseCase: GetRajyaListUseCase,
    val getLocalSelectedRajyaUseCase: GetRajyaIdsAsString,
    val getLocalSelectedRajyaListUseCase: GetRajyaSelectionList,
    private val getSubmittedLocationUseCase: GetCityIdList,
    val locationSelectionTelemetry: LocationAnalytics,
    val saveOnboardingVideoUseCase: SaveMiraRix,
    val isSingleLocationExperimentUseCase: IsLocationSelected,
    val configProvider: ConsentManager,
    private val appContext: Context,
) : ViewModel() {
    var updateJob: Job? = null
    /**
     * With no replay, an event emitted while selectedRajyaLive has no active observer reaches no
     * collector and is lost.
     */
    val eventFlow = MutableSharedFlow<Event<Any?>>(replay = 0)
    /**
     * transformLatest cancels the running list observation when a new event arrives, so each event
     * restarts it with a fresh invoke.
     */
    private val outputFlow: Flow<Any?> = eventFlow.asSharedFlow().transformLatest {
        emitAll(rajyaListUseCase.invoke(Unit))
    }
    private val selectedLocationData = MutableLiveData<Any?>()
    val selectedLocation: LiveData<Any?> = selectedLocationData
    /**
     * checkLocationCoroutine writes this: it is true when at least one rajya id is selected
     * locally.
     */
    val navigationData = MutableLiveData<Any?>()
    val navigation: LiveData<Any?> = navigationData
    /**
     * loadRajyaListCoroutine posts Event(true) here when the fetched list is null or empty.
     */
    val errorData = MutableLiveData<Any?>()
    val error: LiveData<Any?> = errorData
    /**
     * Receives one Event for each value emitted while the rajya selection is saved.
     */
    val progressData = MutableLiveData<Any?>()
    val progress: LiveData<Any?> = progressData
    val submitEnabledData = MutableLiveData<Any?>()
    val submitEnabled: LiveData<Any?> = submitEnabledData
    private var isInitialized = false

    /**
     * Runs once per view model. It launches the loading step and tracks the screen-opened event
     * with the current screen info.
     */
    init {
        viewModelScope.launch { ShowLoadingLambda(this@LocationSelectionViewModel2)() }
        val screenInfo = locationSelectionTelemetry.screenInfo
        locationSelectionTelemetry.trackEvent(
            eventName = "Location State Selection Screen Opened",
            eventProps = mapOf(
                "Source" to screenInfo.current,
                "Source Section" to screenInfo.section
            ),
            options = TrackingOptions(branch = true)
        )
    }

    /**
     * asLiveData collects outputFlow only while it is observed, so emitInitialState has an effect
     * only when an observer is active.
     */
    val selectedRajyaLive = outputFlow.asLiveData()

    /** Restarts the state list observation: the screen's start and the list's retry button. */
    fun emitInitialState() {
        viewModelScope.launch { emitInitialStateCoroutine(this@LocationSelectionViewModel2) }
    }

    /**
     * A state tapped in the list (its flag already flipped by the list): it is stored as selected
     * or not, then navigation follows. Launched in the view model scope and not awaited.
     */
    fun onItemSelect(rajya: RajyaData) {
        viewModelScope.launch { checkLocationCoroutine(this@LocationSelectionViewModel2, rajya.id, rajya.selected) }
    }

    suspend fun logSubmittedLocations() {
        val list = getSubmittedLocationUseCase.invoke(Unit).unwrapOrNull()
        // Nothing is tracked when the submitted list unwraps to null. Otherwise the same list is
        // sent both as an event property and as a user property.
        if (list != null) {
            locationSelectionTelemetry.trackEvent(
                eventName = "Location State Submitted",
                eventProps = mapOf(
                    "Source" to "State Selection Screen",
                    "Source Section" to locationSelectionTelemetry.screenInfo.section,
                    "Selected Location" to list
                ),
                userProps = mapOf("Profile Location" to list),
                options = TrackingOptions(branch = true)
            )
        }
    }
}
