/*
 * Drives a search screen. Each accepted query runs two searches, one by latest and one by
 * relevance, and their results land in separate LiveData. Trending topics are fetched in init and
 * again on retry, and they are shown only while the query is empty. onQueryChange is the entry
 * point: queries of three or more characters go through a shared flow. That flow's collector,
 * started in init, records the query, resets the tab and launches both searches. Each search and
 * the trending fetch keep a Job, so a new request cancels the one still running.
 */
package search.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.domain.TrendingTopicsUseCase
import app.base.Event
import java.util.LinkedHashSet
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import logging.LoggerHolder
import app.search.model.SearchSectionType
import app.search.SearchTrigger as SelectionType
import app.result.Result
import app.result.CitySelectionIdle
import app.result.ErrorState
import app.result.Failure
import app.result.IdleState
import app.result.Loading
import app.result.LoadingState
import app.result.NetworkState
import app.result.Success
import app.feed.SearchResultBO as NewsArticleList
import androidx.lifecycle.map
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicWidgetData
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicWidgetData as TrendingTopicsState
import search.feed.UiEvent
import app.screen3.ScreenInfo
import telemetry.SearchTelemetry
import app.feed.SearchRequestInfo
import app.feed.SearchUseCase

class SearchViewModel(
    val screenInfo: ScreenInfo,
    private val fetchSearchFlowUseCase: SearchUseCase,
    private val fetchTrendingTopicsUseCase: TrendingTopicsUseCase,
    val searchTelemetry: SearchTelemetry,
    initialQuery: String?,
) : ViewModel() {

    /**
     * The two result sections, with latest listed before relevance.
     */
    val sortOptions =
            MutableLiveData<List<SearchSectionType>>(listOf(SearchSectionType.LATEST, SearchSectionType.RELEVANCE))
    /**
     * Each holds the last Result emitted by its search flow and stays empty until that section is
     * first searched.
     */
    private val latestResultsLiveData = MutableLiveData<Result<NewsArticleList?>?>()
    private val relevantResultsLiveData = MutableLiveData<Result<NewsArticleList?>?>()
    private val trendingTopicsLiveData = MutableLiveData<Result<TrendingTopicsState?>>()
    /**
     * Starts empty so the combined flow below shows trending topics before any search.
     */
    private val searchQueryLiveData = MutableLiveData<String>("")
    /**
     * Has no replay, so a query emitted while nothing is collecting is dropped, and identical
     * repeated queries are still delivered and searched again; init starts the collector before
     * emitting the initial query.
     */
    private val queryChangeFlow = MutableSharedFlow<String>()
    /**
     * Written by the query collector and updateQuery; fetchMoreData does nothing while it is null.
     */
    var lastQuery: String? = null
        private set
    /**
     * Handles of the running fetches; each launcher cancels its previous job first, so an older,
     * slower response cannot overwrite newer results.
     */
    private var latestJob: Job? = null
    private var relevantJob: Job? = null
    private var trendingJob: Job? = null
    private var selectionType: SelectionType? = null
    private val recentQueries = LinkedHashSet<String>()
    private val _uiState = MutableLiveData<UiEvent>(UiEvent())
    val uiState: LiveData<UiEvent> = _uiState
    private val _navigation = MutableLiveData<Event<*>?>()
    val navigation: LiveData<Event<*>?> = _navigation
    /**
     * Starts idle; queries of one or two characters set MinimumCharValidationState here.
     */
    private val queryStateFlow = MutableStateFlow<SearchQueryState>(IdleQueryState)
    /**
     * StateFlow mirror of combinedStateFlow, so a collector gets the latest value at once; null
     * while a query is set.
     */
    private val trendingStateFlow = MutableStateFlow<Result<TrendingTopicsState?>?>(null)
    /**
     * Emits the trending result while the query is empty and null otherwise: query "" with Success
     * gives Success, while "news" gives null. combine waits for both sources, so nothing flows
     * until the trending fetch emits.
     */
    private val combinedStateFlow =
            combine(
                    trendingTopicsLiveData.asFlow(),
                    searchQueryLiveData.asFlow()
            ) { trendingTopics, query -> if (query.isEmpty()) trendingTopics else null }

    init {
        // Collected in viewModelScope, so the mirror stops when the view model is cleared.
        viewModelScope.launch {
            combinedStateFlow.collect { trendingStateFlow.value = it }
        }
        viewModelScope.launch {
            queryChangeFlow.collect { query ->
                lastQuery = query
                searchQueryLiveData.value = query
                // A new query's results show from the top of the first tab.
                _uiState.value = UiEvent(selectedTabEvent = Event(0), resultUpdateEvent = Event(true))
                // Each call launches its own job, so the two sections load independently.
                searchLatest(query)
                searchRelevant(query)
            }
        }

        searchTelemetry.trackSearchVisited()
        trendingJob?.cancel()
        trendingJob = viewModelScope.launch {
            // Passes null as the use case parameter; every emitted Result replaces the LiveData
            // value.
            fetchTrendingTopicsUseCase(null).collect { trendingTopicsLiveData.value = it }
        }

        // Goes through the same validation, so an initial query under three characters only raises
        // the minimum-length state.
        if (initialQuery != null) {
            onQueryChange(initialQuery, SelectionType.WEB)
        }
    }

    /**
     * Cancels any earlier latest search, then collects the new flow into latestResultsLiveData
     * until it ends or is cancelled.
     */
    fun searchLatest(query: String) {
        latestJob?.cancel()
        latestJob = viewModelScope.launch {
            fetchSearchFlowUseCase(SearchRequestInfo(query, SearchSectionType.LATEST))
                    .collect { latestResultsLiveData.value = it }
        }
    }

    /**
     * Same as searchLatest, but for the relevance section.
     */
    fun searchRelevant(query: String) {
        relevantJob?.cancel()
        relevantJob = viewModelScope.launch {
            fetchSearchFlowUseCase(SearchRequestInfo(query, SearchSectionType.RELEVANCE))
                    .collect { relevantResultsLiveData.value = it }
        }
    }

    /**
     * An empty query is ignored, 1–2 characters raise the minimum-length state, and 3 or more are
     * emitted to the query collector: "ab" only sets MinimumCharValidationState, while "abc"
     * starts both searches.
     */
    fun onQueryChange(query: String, selectionType: SelectionType?) {
        if (query.isEmpty()) {
            // Logs only when LoggerHolder has at least one tree.
            if (LoggerHolder.trees.size > 0) {
                LoggerHolder.logger
                        .log(2, null, "onQueryChange query : $query, selectionType : $selectionType, empty text returning")
            }
            return
        }
        // Queries shorter than three characters are not searched
        if (query.length < 3) {
            viewModelScope.launch {
                if (LoggerHolder.trees.size > 0) {
                    LoggerHolder.logger.log(
                            2,
                            null,
                            "onQueryChange query : $query, selectionType : $selectionType, emitting MinimumCharValidationState"
                    )
                }
                // A StateFlow keeps equal values once, so a second short query in a row changes
                // nothing.
                queryStateFlow.emit(MinimumCharValidationState)
            }
        } else {
            // Stored only for queries that are long enough to be searched.
            this.selectionType = selectionType
            viewModelScope.launch {
                if (LoggerHolder.trees.size > 0) {
                    LoggerHolder.logger.log(
                            2,
                            null,
                            "onQueryChange query : $query, selectionType : $selectionType, emitting query -> $query"
                    )
                }
                // emit suspends until the collector takes the query, hence the launch.
                queryChangeFlow.emit(query)
            }
        }
    }

    /** The search box's query of the last search; null before the first one. */
    val currentQuery: String? get() = lastQuery

    /** The screen's one-shot UI events (tab selection, keyboard, scroll to top). */
    val uiStateLiveData: MutableLiveData<UiEvent> get() = _uiState

    /** The links the screen opens (a trending topic, a result). */
    val navigationLiveData: MutableLiveData<Event<*>?> get() = _navigation

    /** Makes query the screen's query without searching (the retry button then runs search). */
    fun updateQuery(query: String) {
        lastQuery = query
        // Also feeds combinedStateFlow: a non-empty query hides trending topics, and an empty one
        // shows them again.
        searchQueryLiveData.value = query
    }

    /** Searches both sections for query again. */
    fun search(query: String) {
        searchLatest(query)
        searchRelevant(query)
    }

    /** Fetches the trending topics again (the retry of the trending list). */
    fun loadTrendingTopics() {
        // Cancels a fetch still running before starting over.
        trendingJob?.cancel()
        trendingJob = viewModelScope.launch {
            fetchTrendingTopicsUseCase(null).collect { trendingTopicsLiveData.value = it }
        }
    }

    /**
     * Hands every trending topics result shown while the query is empty to onResult: its data,
     * and whether it failed. Loading and the results hidden by a query are not handed on.
     */
    suspend fun observeTrendingTopicResultState(onResult: (TrendingTopicWidgetData?, Boolean) -> Unit) {
        // A StateFlow collection starts with the current value and never completes; it ends only
        // when the caller's coroutine is cancelled.
        trendingStateFlow.collect { state ->
            when (state) {
                is Success -> onResult(state.data, false)
                is CitySelectionIdle -> onResult(state.data, false)
                is Failure -> onResult(null, true)
                else -> Unit
            }
        }
    }

    /**
     * Both mapped getters read through this, so a section name selects the same LiveData for its
     * results and its network state.
     */
    private fun resultsOf(searchType: String?) =
        if (parseSortOrder(searchType) == SearchSectionType.LATEST) latestResultsLiveData else relevantResultsLiveData

    /** The result list of the section named searchType ("latest" or "relevance"); null before a result. */
    fun getSearchTypeResult(searchType: String?): LiveData<List<FeedItem>?> =
        resultsOf(searchType).map { result ->
            when (result) {
                is Success -> result.data?.feedItems.orEmpty()
                is CitySelectionIdle -> result.data?.feedItems.orEmpty()
                else -> null
            }
        }

    /** The loading state of the section named searchType, for its list's footer. */
    fun getSearchTypeNetworkState(searchType: String?): LiveData<NetworkState?> =
        resultsOf(searchType).map { result ->
            when (result) {
                is Loading, is CitySelectionIdle -> LoadingState(false)
                is Failure -> ErrorState(result.exception)
                is Success -> IdleState
                // No result yet, before the section's first search, gives a null state.
                null -> null
            }
        }

    /** Runs the search of the last query again for one section (its list's retry). */
    fun fetchMoreData(searchSectionType: SearchSectionType) {
        // Before any query there is nothing to search again, so it returns.
        val query = lastQuery ?: return
        if (searchSectionType == SearchSectionType.LATEST) searchLatest(query) else searchRelevant(query)
    }

    companion object {
        /**
         * Maps "latest" to LATEST; any other string, null included, falls back to RELEVANCE.
         */
        fun parseSortOrder(sort: String?): SearchSectionType {
            return when (sort) { "latest" -> SearchSectionType.LATEST; else -> SearchSectionType.RELEVANCE }
        }
    }
}
