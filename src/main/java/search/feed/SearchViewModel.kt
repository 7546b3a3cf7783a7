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
import model.SearchSectionType
import model.SelectionType
import app.screen3.ScreenInfo
import telemetry.SearchTelemetry
import app.feed.SearchRequestInfo
import app.feed.SearchUseCase

class SearchViewModel(
    private val screenInfo: ScreenInfo,
    private val fetchSearchFlowUseCase: SearchUseCase,
    private val fetchTrendingTopicsUseCase: TrendingTopicsUseCase,
    private val searchTelemetry: SearchTelemetry,
    initialQuery: String?,
) : ViewModel() {

    /**
     * Both sort orders are offered; results for each are fetched and kept separately.
     */
    private val sortOptions =
            MutableLiveData<List<SearchSectionType>>(listOf(SearchSectionType.LATEST, SearchSectionType.RELEVANCE))
    private val latestResultsLiveData = MutableLiveData<Resource<NewsArticleList?>?>()
    private val relevantResultsLiveData = MutableLiveData<Resource<NewsArticleList?>?>()
    private val trendingTopicsLiveData = MutableLiveData<Resource<TrendingTopicsState?>>()
    private val searchQueryLiveData = MutableLiveData<String>()
    private val queryChangeFlow = MutableSharedFlow<String>()
    private var lastQuery: String? = null
    private var latestJob: Job? = null
    private var relevantJob: Job? = null
    private var trendingJob: Job? = null
    private var selectionType: SelectionType? = null
    private val recentQueries = LinkedHashSet<String>()
    private val _uiState = MutableLiveData<ScrollToTopState>(ScrollToTopState())
    val uiState: LiveData<ScrollToTopState> = _uiState
    private val _navigation = MutableLiveData<Event<*>?>()
    val navigation: LiveData<Event<*>?> = _navigation
    private val queryStateFlow = MutableStateFlow<SearchQueryState>(IdleQueryState)
    private val trendingStateFlow = MutableStateFlow<Resource<TrendingTopicsState?>?>(null)
    /**
     * Trending topics pass through only while the query is empty, otherwise null. Nothing is
     * emitted until both sources have produced a value.
     */
    private val combinedStateFlow =
            combine(
                    trendingTopicsLiveData.asFlow(),
                    searchQueryLiveData.asFlow()
            ) { trendingTopics, query -> if (query.isEmpty()) trendingTopics else null }

    init {
        // Mirrors the combined result into a StateFlow that starts as null.
        viewModelScope.launch {
            combinedStateFlow.collect { trendingStateFlow.value = it }
        }
        // This collector must start before the initial query below is emitted, because the shared
        // flow has no replay and an emission before collection would be lost.
        viewModelScope.launch {
            queryChangeFlow.collect { query ->
                lastQuery = query
                searchQueryLiveData.value = query
                searchLatest(query)
                searchRelevant(query)
            }
        }

        searchTelemetry.trackSearchVisited()
        // Cancels any earlier trending fetch so only one collector writes the trending results.
        trendingJob?.cancel()
        trendingJob = viewModelScope.launch {
            fetchTrendingTopicsUseCase(null).collect { trendingTopicsLiveData.value = it }
        }

        // A null initial query starts no search, so the screen stays on trending topics.
        if (initialQuery != null) {
            onQueryChange(initialQuery, SelectionType.WEB)
        }
    }

    fun searchLatest(query: String?) {
        // Cancelling the previous search keeps a slower, older query from overwriting newer
        // results.
        latestJob?.cancel()
        latestJob = viewModelScope.launch {
            fetchSearchFlowUseCase(SearchRequestInfo(query, SearchSectionType.LATEST))
                    .collect { latestResultsLiveData.value = it }
        }
    }

    fun searchRelevant(query: String?) {
        relevantJob?.cancel()
        relevantJob = viewModelScope.launch {
            fetchSearchFlowUseCase(SearchRequestInfo(query, SearchSectionType.RELEVANCE))
                    .collect { relevantResultsLiveData.value = it }
        }
    }

    /**
     * Empty input is ignored, with no state change. Input of one or two characters only raises a
     * validation state. Only longer queries store the selection type and trigger a search.
     */
    fun onQueryChange(query: String, selectionType: SelectionType?) {
        if (query.isEmpty()) {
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
                queryStateFlow.emit(MinimumCharValidationState)
            }
        } else {
            this.selectionType = selectionType
            viewModelScope.launch {
                if (LoggerHolder.trees.size > 0) {
                    LoggerHolder.logger.log(
                            2,
                            null,
                            "onQueryChange query : $query, selectionType : $selectionType, emitting query -> $query"
                    )
                }
                queryChangeFlow.emit(query)
            }
        }
    }

    companion object {
        /**
         * Only the exact string "latest" maps to LATEST. Null, other casing or any other value
         * falls back to RELEVANCE.
         */
        fun parseSortOrder(sort: String?): SearchSectionType {
            return when (sort) { "latest" -> SearchSectionType.LATEST; else -> SearchSectionType.RELEVANCE }
        }
    }
}
