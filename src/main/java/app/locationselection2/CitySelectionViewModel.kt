/*
 * Backs a city selection screen: it keeps every city of the selected states in allCities and
 * derives the shown list from that and the search query, so every change to either goes through
 * publishCities. Init shows the stored cities first, then reloads from the server on each reload
 * request. Taps change allCities, with a limit check on selecting, and submitCities sends the
 * cities flagged selected there together with the selected states. State taps either toggle freely
 * or, in single-location mode, keep at most one state selected. Screen opens, searches, GPS
 * settings results, load errors and submissions are reported to analytics.
 */
package app.locationselection2

import app.result.unwrapOrNull
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import app.userconfig4.ConsentManager
import app.flow.continuations.CityCountCheckUseCase
import app.flow.continuations.CitySearchParam
import app.result.Failure
import app.result.Result
import app.result.Success
import com.valbeto.features.locationselection.data.CityData
import com.valbeto.features.locationselection.data.remotedatasource.CitySelectionData
import app.flow.continuations.DeleteCitySelections
import app.flow.continuations.FuzzyCitySearchUseCase
import app.flow.continuations.GetCityIdList
import app.flow.continuations.GetCityListUseCase
import app.flow.continuations.GetGpsLocationUseCase
import app.flow.continuations.GetGpsStateUseCase
import app.flow.continuations.GetRajyaIdsAsString
import app.flow.continuations.GetRajyaSelectionList
import app.flow.continuations.GetSavedGeoAddress
import app.flow.continuations.IsLocationSelected
import app.flow.continuations.SaveCitiesUseCase
import app.flow.continuations.SaveCitySelection
import app.flow.continuations.SaveGpsCityUseCase
import app.flow.continuations.SaveGpsStateUseCase
import app.flow.continuations.SaveSavedGeoAddress
import app.flow.continuations.SaveMiraRix
import app.flow.continuations.SearchCitiesUseCase
import app.flow.continuations.SendGpsLocationUseCase
import app.flow.continuations.UnselectCityUseCase
import location.LocationProvider
import app.location.analytics.LocationAnalytics
import com.valbeto.features.locationselection.data.GpsCity
import com.valbeto.features.locationselection.data.GpsData
import com.valbeto.features.locationselection.data.GpsRajya
import com.valbeto.libraries.geolocation.data.GeoAddress
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * The opt-ins cover debounce and mapLatest, which selectedLocationIds uses.
 */
@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
class CitySelectionViewModel(
    private val postCitySelectionUsecase: SaveCitySelection,
    private val cityDataListUseCase: SearchCitiesUseCase,
    internal val saveListUseCase: SaveCitiesUseCase,
    internal val saveRajyaListUseCase: DeleteCitySelections,
    private val selectCityUsecase: CityCountCheckUseCase,
    internal val unSelectCityUseCase: UnselectCityUseCase,
    internal val fetchAllSelectedCityUseCase: GetCityListUseCase,
    val locationSelectionTelemetry: LocationAnalytics,
    internal val checkValidCityUseCase: SendGpsLocationUseCase,
    gpsManager: LocationProvider,
    private val fetchGPSAddressUseCase: GetGpsLocationUseCase,
    private val getGPSAddressUpdatesUseCase: GetGpsStateUseCase,
    private val getGPSAddressUseCase: GetSavedGeoAddress,
    private val saveGPSAddressUseCase: SaveSavedGeoAddress,
    private val getLocalSelectedRajyaUseCase: GetRajyaIdsAsString,
    private val getLocalSelectedRajyaListUseCase: GetRajyaSelectionList,
    private val selectGpsCityUseCase: SaveGpsCityUseCase,
    private val selectGpsRajyaUseCase: SaveGpsStateUseCase,
    private val getSubmittedLocationUseCase: GetCityIdList,
    private val saveOnboardingVideoUseCase: SaveMiraRix,
    private val configProvider: ConsentManager,
    private val isSingleLocationExperimentUseCase: IsLocationSelected,
    private val coroutineDispatcher: CoroutineDispatcher,
    internal val appContext: Context,
    private val citySearchUseCase: FuzzyCitySearchUseCase

) : ViewModel() {

    // Latest selected city ids for selectedLocationIds; replay 1 hands a late collector the last
    // value, and a null counts as no cities.
    internal val selectedCitiesState = MutableSharedFlow<List<Long>?>(replay = 1)

    // Latest selected state ids; selectedLocationIds emits nothing until this has emitted at least
    // once, since the city side alone starts with null; a null counts as an empty list.
    internal val selectedRajyaState = MutableSharedFlow<List<Long>?>(replay = 1)

    private val _cityList = MutableLiveData<List<CityData>?>()
    // In this class only publishCities writes it, from coroutines in viewModelScope; both of its
    // branches give a non-null list.
    val cityList: MutableLiveData<List<CityData>?> get() = _cityList

    /** Every city of the selected states, as last loaded; the search filters these. */
    private var allCities: List<CityData> = emptyList()

    /**
     * Each emission asks for the city list to be loaded again (UnitEmitter, on each showing of the
     * screen); the last request is replayed, so one made before init starts collecting is not lost.
     */
    internal val reloadEvents = MutableSharedFlow<Unit>(replay = 1)

    /** The selection's save: Loading, then its Success or Failure. */
    private val _submitState = MutableLiveData<Result<*>>()
    val submitState: LiveData<Result<*>> get() = _submitState

    /** The city limit, when a tap would pass it (the snackbar's count). */
    internal val selectedCityCountLiveData = MutableLiveData<Int?>()
    val selectedCityCount: LiveData<Int?> get() = selectedCityCountLiveData

    private val _gpsAddress = MutableLiveData<GeoAddress?>()
    val gpsAddress = _gpsAddress

    // Starts at 0 and, in multi-select mode, holds the XOR of every state id clicked so far, so a
    // second click on the same id undoes the first: 0 xor 5 = 5, 5 xor 3 = 6, 6 xor 5 = 3.
    private val _timestamp = MutableLiveData<Long?>(0L)
    val timestamp: LiveData<Long?> get() = _timestamp

    private val _error =
        MutableLiveData<Exception?>()

    val error: LiveData<Exception?>
        get() = _error // Can be Exception? (nullable Exception)

    private val _locationState = MutableLiveData<List<SelectionListComponents>>()

    private val _searchQueryLiveData = MutableLiveData<String?>()
    val searchQueryLiveDataSource: LiveData<String?> get() = _searchQueryLiveData
    private val _selection = MutableLiveData<Long?>()
    val selection: LiveData<Long?> get() = _selection

    // Collects the provider's resolution stream only while this LiveData has active observers.
    val gpsStateFlow = gpsManager.resolutionStream.asLiveData()

    private val _cityName = MutableLiveData<String>()
    val cityName: MutableLiveData<String> get() = _cityName

    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> get() = _isLoading

    private val _rajya = MutableLiveData<RajyaSelectionListItems>()
    val rajya : MutableLiveData<RajyaSelectionListItems> get() = _rajya

    private val _gpsCity = MutableLiveData<GpsCity>()
    val gpsCity : LiveData<GpsCity> get() = _gpsCity

    private val _gpsRajya = MutableLiveData<GpsRajya>()
    val gpsRajya : LiveData<GpsRajya> get() = _gpsRajya

    private val _submit = MutableLiveData<String?>()
    val submit = _submit

    private val _save = MutableLiveData<Boolean?>()
    val save = _save

    // Set in init from IsLocationSelected; a failed or null result leaves it false, and it is
    // false until that call returns, so a state click before then takes the multi-select path.
    internal var isSingleLocationMode: Boolean = false

    internal var isGpsSelectionActive: Boolean = false

    private val _source = MutableLiveData<String>()
    val source: LiveData<String> get() = _source
    // Sent as the source with each submitted-location event.
    var sourceName: String = "Manual"
    private var gpsJob: Job? = null
    internal var gpsData: GpsData? = null

    init {
        viewModelScope.launch {
            isSingleLocationMode = isSingleLocationExperimentUseCase(Unit).unwrapOrNull() == true
        }
        viewModelScope.launch {
            // The stored cities show at once; each reload request then loads the list again.
            allCities = fetchAllSelectedCityUseCase(Unit).unwrapOrNull().orEmpty()
            publishCities()
            // collectLatest cancels a load still collecting when a new request arrives, so only
            // the newest load goes on writing allCities; collecting a shared flow never completes,
            // so this coroutine runs as long as the scope.
            reloadEvents.collectLatest { loadCities() }
        }
        // Tracked once per view model, not on each showing of the screen, with source and section
        // read from the analytics' screen info.
        val screenInfo = locationSelectionTelemetry.screenInfo
        val screenSource = screenInfo.current
        locationSelectionTelemetry.trackEvent(
            "Location City Selection Screen Opened",
            mapOf("Source" to screenSource, "Source Section" to screenInfo.section),
        )
    }

    // Selected rajya ids combined with the debounced selected city ids
    val selectedLocationIds: LiveData<List<Long>> = combine(
        selectedRajyaState.asSharedFlow().mapLatest { ids -> ids.orEmpty() },
        selectedCitiesState.asSharedFlow().debounce(200L).onStart { emit(null) }
    ) { rajyaIds, cityIds ->
        rajyaIds + cityIds.orEmpty()
    }.asLiveData()

    private fun launchWithCallback(callback: () -> Unit) {
        viewModelScope.launch {
            callback()
        }
    }

    // Reads the submitted ids and reports them as a skipped flow; a failed or null read reports
    // nothing.
    private suspend fun trackLocationFlowSkipped() {
        val list = getSubmittedLocationUseCase(Unit).unwrapOrNull()
        if (list != null) {
            locationSelectionTelemetry.trackLocationSubmitted(
                "City Selection Screen",
                list,
                sourceName,
                "Location Flow Skipped"
            )
        }
    }

    // Called after a successful submit; as with the skipped flow, nothing is reported when the id
    // list can't be read.
    private suspend fun trackManualSelectionFlow() {
        val list = getSubmittedLocationUseCase(Unit).unwrapOrNull()
        if (list != null) {
            locationSelectionTelemetry.trackLocationSubmitted(
                "City Selection Screen",
                list,
                sourceName,
                "Manual Selection Location Flow"
            )
        }
    }

    // viewModelScope runs on the main dispatcher, so the LiveData write happens on the main thread
    // whatever thread calls this.
    public fun submitLocation(value: String?) {
        viewModelScope.launch {
            _submit.value = value
        }
    }

    public fun toggleRajyaSelection(item: Long, isRajyaClick: Boolean) {
        viewModelScope.launch {
            // With no rajya value the map is skipped and null is written back, which still
            // notifies observers.
            val selectedRajya = rajya.value?.copy()
            val updatedList = selectedRajya?.components?.map {
                if (it.id == item) {
                    // A null isSelected counts as unselected, so such an item becomes selected.
                    if (it.isSelected == true) {
                        it.copy(isSelected = false)
                    } else {
                        it.copy(isSelected = true)
                    }
                } else {
                    it
                }
            }
            // Replacing components and setting the value again is what notifies observers; every
            // other item keeps its state.
            selectedRajya?.components = updatedList
            rajya.value = selectedRajya
        }
    }

    public fun onSearchQueryChanged(msg: String) {
        viewModelScope.launch {
            // The query is stored before publishing because publishCities reads it back from this
            // LiveData.
            _searchQueryLiveData.value = msg
            publishCities()
        }
    }

    public fun trackLocationSearched(searchEntry: String) {
        // Only a fully empty entry is skipped; a blank one is still tracked.
        if (searchEntry.isNotEmpty()) {
            val analytics = locationSelectionTelemetry
            val screenInfo = analytics.screenInfo
            val screenSource = screenInfo.current
            analytics.trackEvent(
                "Location Searched",
                mapOf(
                    "Source" to screenSource,
                    "Source Section" to screenInfo.section,
                    "Search Entry" to searchEntry
                )
            )
        }
    }

    public fun trackGpsSettingsResult(
        gpsState: String?,
        status: String?
    ) {
        // The call time in epoch milliseconds goes out as a string; state and status are sent as
        // given, nulls included.
        val currentTime = System.currentTimeMillis()
        val analytics = locationSelectionTelemetry
        TrackingManager.track(
            "Tech Log",
            mapOf(
                "Tech Event Name" to "gpsAccessSettingsResult",
                "Tech Property 1" to currentTime.toString(),
                "Tech Property 2" to gpsState,
                "Tech Property 3" to status
            ),
            analytics.pageOptions
        )
    }

    public fun onRajyaClicked(clickedItem: Long, isRajyaClick: Boolean) {
        // Single-location mode: the clicked state toggles and every other state is cleared, so at
        // most one stays selected. With A selected, clicking B selects B and clears A; clicking B
        // again leaves none.
        if (isSingleLocationMode) {
            viewModelScope.launch {
                val selectedRajya = rajya.value?.copy()
                val updatedList = selectedRajya?.components?.map {
                    if (it.id == clickedItem) {
                        if (it.isSelected == true) {
                            // Already selected: deselect it
                            it.copy(isSelected = false)
                        } else {
                            // Otherwise select it
                            it.copy(isSelected = true)
                        }
                    } else {
                        // Deselect all other items
                        it.copy(isSelected = false)
                    }
                }
                // If an item was selected/deselected, update the list
                selectedRajya?.components = updatedList
                rajya.value = selectedRajya
            }
            // Keeps single-location clicks from also reaching the XOR update and the multi-select
            // toggle below.
            return
        }
        // Toggle the clicked id in the stored value
        val value = _timestamp.value
        // The value becomes null only if it already was; from its initial 0 it stays a Long.
        _timestamp.value = if (value != null) value xor clickedItem else null
        toggleRajyaSelection(clickedItem, isRajyaClick)
    }

    /**
     * Loads the city list of the selected states (their ids as GetRajyaIdsAsString joins them) and
     * shows it, filtered by the current search; a failed load is tracked and the shown list stays.
     */
    private suspend fun loadCities() {
        // Missing or unreadable state ids become an empty string, which is still passed to the
        // city search.
        val rajyaIds = getLocalSelectedRajyaUseCase(Unit).unwrapOrNull().orEmpty()
        // Each Success replaces allCities, a null value giving an empty list; results that are
        // neither Success nor Failure are ignored.
        cityDataListUseCase(rajyaIds).collect { result ->
            when (result) {
                is Success -> {
                    allCities = result.value.orEmpty()
                    publishCities()
                }
                is Failure -> locationSelectionTelemetry.trackLoadingError(result.message)
                else -> Unit
            }
        }
    }

    /** Shows every city for an empty search, else the cities that match it, best match first. */
    private suspend fun publishCities() {
        // Trimmed, so a query of only spaces shows every city.
        val query = _searchQueryLiveData.value.orEmpty().trim()
        _cityList.value =
            if (query.isEmpty()) allCities
            else citySearchUseCase(CitySearchParam(query, allCities)).unwrapOrNull().orEmpty()
    }

    /**
     * Selects ([select] true) or unselects the city of [cityId]. A selection that would pass the
     * city limit is not stored (CityCountCheckUseCase gives the limit, shown to the user) and the
     * city shows unselected again.
     */
    fun toggleSelection(cityId: Long, select: Boolean) {
        viewModelScope.launch {
            var selected = select
            if (select) {
                // A null or failed check becomes -1 and counts as allowed; only a positive number
                // is taken as the limit that was hit. With 5 returned, the count LiveData gets 5
                // and the city stays unselected; with 0 it is selected.
                val limit = selectCityUsecase(cityId).unwrapOrNull() ?: -1
                if (limit > 0) {
                    selectedCityCountLiveData.value = limit
                    selected = false
                }
            } else {
                // The unselect result is not checked; the city shows unselected either way.
                unSelectCityUseCase(cityId)
            }
            // allCities holds the selection flags that submitCities later reads; republishing
            // keeps the filtered list in step with them.
            allCities = allCities.map { if (it.id == cityId) it.copy(selected = selected) else it }
            publishCities()
        }
    }

    /**
     * Saves the chosen cities with the selected states on the server; on success they are stored as
     * the selection before the success is shown, and the manual selection is tracked.
     */
    fun submitCities() {
        viewModelScope.launch {
            // Only states flagged selected go with the cities; a failed read sends none.
            val states = getLocalSelectedRajyaListUseCase(Unit).unwrapOrNull().orEmpty().filter { it.selected }
            val selection = CitySelectionData(allCities.filter { it.selected }, states)
            postCitySelectionUsecase(selection).collect { result ->
                if (result is Success) {
                    // Saves the cities held in the request object, not a fresh read of allCities,
                    // so taps made while the request runs don't change what is stored.
                    saveListUseCase(selection.cities)
                    trackManualSelectionFlow()
                } else if (result is Failure) {
                    locationSelectionTelemetry.trackLoadingError(result.message)
                }
                _submitState.value = result
            }
        }
    }
}
