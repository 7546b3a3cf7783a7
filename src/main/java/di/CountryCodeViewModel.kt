package di

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.analytics3.EventLogger as LoginTelemetry
import app.di.factory3.RepositoryFlowUseCase as GetCountryCodeListUseCase
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import com.valbeto.features.login.data.sources.remote.CountryCodeData
import java.util.Locale

class CountryCodeViewModel(
    getCountryCodeListUseCase: GetCountryCodeListUseCase,
    private val loginTelemetry: LoginTelemetry
) : ViewModel() {

    /**
     * Replay of one keeps the latest query for a collector that subscribes later.
     */
    val queryFlow = MutableSharedFlow<String>(1)
    val refreshFlow = MutableSharedFlow<Unit>(1)

    /**
     * Seeds an empty query and a first refresh so the list loads without user input.
     */
    init {
        viewModelScope.launch {
            queryFlow.emit("")
            refreshFlow.emit(Unit)
        }
    }


    val isLoading = MutableLiveData(false)

    /**
     * flatMapLatest cancels an unfinished load when a new refresh arrives; queries are debounced
     * by 200 ms so typing filters once per pause, and onStart gives combine an initial query
     * before the debounce passes anything through.
     */
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    val countryCodes = combine(
        refreshFlow.asSharedFlow()
            .flatMapLatest { getCountryCodeListUseCase(Unit) },

        queryFlow.asSharedFlow()
            .debounce(200)
            .onStart { emit("") },

        ::filterCountryCodes
    )
        .asLiveData(viewModelScope.coroutineContext)

    val loadingState = isLoading

    /**
     * The countries whose name holds the query (any case); an empty query gives the whole list.
     * isLoading tells whether the search found nothing (the screen then shows its no-result text).
     */
    private fun filterCountryCodes(source: Result<List<CountryCodeData>>, query: String): Result<List<CountryCodeData>> {
        // An empty query clears the flag and returns the full unfiltered list.
        if (query.isEmpty()) {
            isLoading.postValue(false)
            return source
        }
        // Both sides are lowercased with a fixed locale so matching does not depend on the device
        // language.
        val queryLower = query.lowercase(Locale.ENGLISH)
        return when (source) {
            is Success -> {
                val filtered = source.data.filter { it.countryName.lowercase(Locale.ENGLISH).contains(queryLower, false) }
                isLoading.postValue(filtered.isEmpty())
                Success(filtered)
            }
            is CitySelectionIdle -> {
                val filtered = source.data.filter { it.countryName.lowercase(Locale.ENGLISH).contains(queryLower, false) }
                isLoading.postValue(filtered.isEmpty())
                CitySelectionIdle(filtered)
            }
            is Failure -> source
            is Loading -> source
        }
    }

    /**
     * Reports a search sent from the keyboard, with the login screen's source (the event's name is
     * given by no file: chosen after the login flow's other events).
     */
    fun trackSearch(query: String) {
        val sourceInfo = loginTelemetry.settings.screenInfo
        LoginTelemetry.logEvent(
            loginTelemetry,
            "Login Flow: Country Code Searched",
            mapOf(
                "Source" to sourceInfo.prev,
                "Source Section" to sourceInfo.section,
                "Login Source" to loginTelemetry.settings.loginSource,
                "Search Entry" to query,
            ),
            loginTelemetry.defaultParams,
        )
    }
}
