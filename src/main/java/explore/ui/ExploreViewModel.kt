/*
 * Holds the explore screen's state. Two replaying shared flows, a search query and a retry signal,
 * feed a combined flow: each retry restarts the list use case, and queries are debounced and then
 * applied as a prefix search. The result is exposed as LiveData, next to a loading flag and
 * deep-link results. The init block seeds both triggers so the list appears without user input,
 * and each public handler launches a small suspend helper in viewModelScope.
 */
package explore.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.explore.usecase.ExploreDataFlowUseCase
import app.explore.usecase.ExploreDataSearchUseCase
import app.explore.usecase.ExploreDeepLinkUseCase
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.result.Result
import telemetry.ExploreTelemetry
import com.valbeto.features.explore.data.repository.ExploreData

class ExploreViewModel(
    exploreDataListUseCase: ExploreDataFlowUseCase,
    exploreDataListSearchUseCase: ExploreDataSearchUseCase,
    val exploreDataDeeplinkUseCase: ExploreDeepLinkUseCase,
    val exploreFeedTelemetry: ExploreTelemetry
) : ViewModel() {


    /**
     * replay = 1 keeps the latest query so the combined flow still sees it, including the init
     * seed, when asLiveData starts collecting later on observation.
     */
    val searchTrigger = MutableSharedFlow<String>(replay = 1)

    /**
     * Same replay rule; each retry emission restarts the list use case through flatMapLatest and
     * drops the previous load.
     */
    val retryTrigger = MutableSharedFlow<Unit>(replay = 1)

    /**
     * Starts false and is later set by the search step from whether the data came back empty.
     */
    val loadingState = MutableLiveData<Boolean>(false)
    val isLoading: LiveData<Boolean> = loadingState
    /**
     * Deep-link data from onItemClicked is set here, each wrapped in Event.
     */
    val resultsState = MutableLiveData<Event<Any?>>()
    val resultsLiveData: LiveData<Event<Any?>> = resultsState

    /**
     * Init runs before exploreItems is built, and the seeds wait in the replay caches until that
     * flow is collected.
     */
    init {
        viewModelScope.launch {
            ExploreInitCollector(this@ExploreViewModel).invoke()
        }
    }

    /**
     * Logs a search with the telemetry source info plus the entry and type; a null searchType goes
     * into the map as null.
     */
    fun trackSearch(searchEntry: String, searchType: String?) {
        val sourceInfo = exploreFeedTelemetry.sourceInfo
        exploreFeedTelemetry.trackEvent(
            "Discover: Searched",
            mapOf(
                "Source" to sourceInfo.source,
                "Source Section" to sourceInfo.sourceSection,
                "Search Entry" to searchEntry,
                "Search Type" to searchType
            )
        )
    }


    // The search flow starts with an empty query so the combined flow can emit before any input
    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    val exploreItems: LiveData<Result<*>> = combine(
        retryTrigger.asSharedFlow().flatMapLatest { exploreDataListUseCase(Unit) },
        searchTrigger.asSharedFlow()
            .debounce(200)
            .onStart { ExploreRefreshFlow().invoke(this) }
    ) { result, query ->
        ExploreSearchSuspend(this@ExploreViewModel, exploreDataListSearchUseCase).invoke(result, query)
    }.asLiveData(viewModelScope.coroutineContext)

    /** The search box's text: the list is searched with it (an empty text shows the whole list). */
    fun onSearchQueryChanged(query: String) {
        // Queries are debounced by 200 ms downstream, so typing "c" and then "ca" within 200 ms
        // gives one search for "ca*".
        viewModelScope.launch { ExploreEmitSuspend(this@ExploreViewModel, query).invoke() }
    }

    /** A row's click: its deep link is posted to resultsLiveData. */
    fun onItemClicked(item: ExploreData) {
        viewModelScope.launch { ExploreLoadSuspend(this@ExploreViewModel, item).invoke() }
    }

    /** The list's retry row (the adapter's retry callback): loads the list again. */
    fun onIndexInView(index: Int) {
        // index is ignored, so any call, such as the footer's -1, reloads the list.
        viewModelScope.launch { ExploreRetrySuspend(this@ExploreViewModel).invoke() }
    }
}
