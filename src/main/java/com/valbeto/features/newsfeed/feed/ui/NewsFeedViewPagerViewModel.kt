/*
 * Backs a paged news feed host screen. On construction it collects the category result flow and
 * the bookmark-profile FTUE state into LiveData, and it also collects the games-visited flag when
 * the remote games flag reads true. UI calls then resolve category deep links, refresh the
 * notification badge count under a 30-second throttle, write the FTUE and games-visited state, and
 * pass category-open events to telemetry. Every coroutine runs in viewModelScope, so collections
 * end when the ViewModel is cleared. The badge refresh shares lastActivityCountCallTimestamp and
 * activityCountFetchJob across calls to decide whether to fetch and which fetch to cancel.
 */
package com.valbeto.features.newsfeed.feed.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.registry3.DeepLinkResult
import com.valbeto.features.newsfeed.categoires.domain.FeedCategoriesUseCase
import com.valbeto.features.newsfeed.feed.domain.GetBookmarkProfileFtueStateUseCase
import com.valbeto.features.newsfeed.feed.domain.SetBookmarkProfileFtueStateUseCase
import com.valbeto.features.newsfeed.feed.domain.games.GetBhaskarGamesVisitedUseCase
import com.valbeto.features.newsfeed.feed.domain.games.MarkBhaskarGamesVisitedUseCase
import com.valbeto.features.newsfeed.feed.telemetry.NewsFeedHostTelemetry
import com.valbeto.libraries.newscommonmodels.data.domain.OpenCategoryFeedPageDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel
import com.valbeto.libraries.newscommonmodels.models.FeedCategory
import app.result.unwrapOrNull as dataOrNull
import app.features2.FeatureResolver
import ftue.FtueState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import app.remoteconfig.GamesEnabledKey
import app.result.Result
import app.result.Loading
import app.result.Success
import app.session.DependencyContainer

class NewsFeedViewPagerViewModel(
    feedCategoriesUseCase: FeedCategoriesUseCase,
    private val activityCountDelegate: DependencyContainer,
    private val openCategoryFeedPageDeepLinkUseCase: OpenCategoryFeedPageDeepLinkUseCase,
    private val newsFeedHostTelemetry: NewsFeedHostTelemetry,
    private val getBookmarkProfileFtueStateUseCase: GetBookmarkProfileFtueStateUseCase,
    private val setBookmarkProfileFtueStateUseCase: SetBookmarkProfileFtueStateUseCase,
    private val getBhaskarGamesVisitedUseCase: GetBhaskarGamesVisitedUseCase,
    private val markBhaskarGamesVisitedUseCase: MarkBhaskarGamesVisitedUseCase,
) : ViewModel() {
    /**
     * The flow is created once per ViewModel, at construction, and is only collected inside init.
     */
    private val feedCategoriesResultFlow = feedCategoriesUseCase("")

    var hasLandedOnCatId: Boolean = false
    private val _feedCategoriesDataResult =
        MutableLiveData<Result<List<FeedCategory>>>()
    val feedCategoriesDataResult: LiveData<Result<List<FeedCategory>>> =
        _feedCategoriesDataResult

    private val _categoryPageViaDeepLinkLiveData = MutableLiveData<Event<DeepLinkResult>>()
    val categoryPageViaDeepLinkLiveData: LiveData<Event<DeepLinkResult>> =
        _categoryPageViaDeepLinkLiveData

    // Notification Badge
    private val _activityBadgeCountLiveData = MutableLiveData<Result<String>>()
    val activityBadgeCountLiveData: LiveData<Result<String>> = _activityBadgeCountLiveData
    /**
     * Holds epoch milliseconds of the last refresh that got past the throttle. Its start value of
     * 0 lets the first call through, because the current time minus 0 is far above 30000.
     */
    var lastActivityCountCallTimestamp: Long = 0
    /**
     * Keeps the running badge collection so that a new refresh cancels it, and two collectors
     * never write the badge LiveData at once.
     */
    var activityCountFetchJob: Job? = null

    // Bookmark Profile Ftue
    private val _bookmarkProfileFtueLiveData = MutableLiveData<Result<*>>()
    val bookmarkProfileFtueLiveData: LiveData<Result<*>> = _bookmarkProfileFtueLiveData

    // Games
    private val _gamesVisitedOnceLiveData = MutableLiveData<Boolean>()
    val gamesVisitedOnceLiveData: LiveData<Boolean> = _gamesVisitedOnceLiveData

    init {
        viewModelScope.launch {
            feedCategoriesResultFlow.collect {
                val logger = Logger.root
                // Log only when at least one tree is registered
                if (Logger.trees.size > 0) {
                    logger.tag("NewsFeedViewPagerVM")
                    logger.log(2, null, "feedCategoriesResultFlow $it")
                }
                if ((it is Success && it.data.isEmpty()) || it == Loading) {
                }
                // Every emission is forwarded unchanged, Loading and failures included, so
                // observers must handle each state.
                _feedCategoriesDataResult.value = it
            }
        }

        viewModelScope.launch {
            getBookmarkProfileFtueStateUseCase(Unit).collect {
                _bookmarkProfileFtueLiveData.value = it
            }
        }

        // The flag is read once, here. If it reads false, gamesVisitedOnceLiveData stays unset
        // unless getBhaskarGamesVisitedOnce is called later.
        if (isBhaskarGamesEnabled) {
            getBhaskarGamesVisitedOnce()
        }
    }

    /**
     * Each call launches another collector, so repeated calls add collectors that all write the
     * same LiveData.
     */
    fun getBhaskarGamesVisitedOnce() {
        viewModelScope.launch {
            getBhaskarGamesVisitedUseCase(Unit).collect {
                // A null or non-success result maps to false, so only a success carrying true
                // reports the section as visited.
                _gamesVisitedOnceLiveData.value = it.dataOrNull() == true
            }
        }
    }

    /**
     * Resolved again on every access. String.toBoolean gives true only for "true" in any letter
     * case, and false for anything else.
     */
    val isBhaskarGamesEnabled: Boolean
        get() {
            val gamesEnabled: String = FeatureResolver.get(GamesEnabledKey.gamesEnabled)
            return gamesEnabled.toBoolean()
        }

    fun markBhaskarGamesVisited(visited: Boolean) {
        viewModelScope.launch {
            markBhaskarGamesVisitedUseCase(visited)
        }
    }

    fun openCategoryViaDeepLink(category: FeedCategory) {
        viewModelScope.launch {
            val deepLinkResult = openCategoryFeedPageDeepLinkUseCase(category)
            // Non-success results are dropped without any emission.
            if (deepLinkResult is Success) {
                _categoryPageViaDeepLinkLiveData.value = Event(deepLinkResult.data)
            }
        }
    }

    fun refreshActivityCount() {
        // Example: with the last call at 100000 ms, a call at 120000 gives 20000, which is below
        // 30000, so it returns. A call at 131000 gives 31000 and proceeds.
        if (System.currentTimeMillis() - lastActivityCountCallTimestamp <
            ACTIVITY_COUNT_FETCH_THRESHOLD
        ) {
            return
        }
        // Stamped before fetching, so a fetch that fails or is cancelled still blocks new
        // refreshes for 30 seconds.
        lastActivityCountCallTimestamp = System.currentTimeMillis()
        activityCountFetchJob?.cancel()
        activityCountFetchJob = viewModelScope.launch {
            activityCountDelegate.notificationBadgeCountUseCase(Unit)
                .collect {
                    // Only a Success replaces the badge, so loading or error emissions leave the
                    // last count on screen.
                    if (it is Success) {
                        _activityBadgeCountLiveData.value = it
                    }
                }
        }
    }

    fun resetActivityBadgeCount() {
        // Clears the badge locally without touching the timestamp, so the next refresh may still
        // be throttled.
        _activityBadgeCountLiveData.value = Success("")
    }

    fun setBookmarkProfileFtueDisplayed() {
        viewModelScope.launch {
            setBookmarkProfileFtueStateUseCase(FtueState.DISPLAYED)
        }
    }

    fun trackCategoryOpenEvent(
        position: Int,
        currentItem: FeedCategory,
        source: String,
        sourceCode: String?,
        deeplinkUrl: String?,
        bhaskarBrowserMetaData: CategoryInfoParcel?,
    ) {
        // Renames as it forwards: deeplinkUrl becomes sourceSection, sourceCode becomes subSource
        // and the metadata becomes parentCategoryParcel.
        newsFeedHostTelemetry.trackCategoryOpenEvent(
            position = position,
            currentItem = currentItem,
            source = source,
            sourceSection = deeplinkUrl,
            parentCategoryParcel = bhaskarBrowserMetaData,
            subSource = sourceCode,
        )
    }

    companion object {
        /**
         * In milliseconds, matching the System.currentTimeMillis differences it is compared
         * against.
         */
        const val ACTIVITY_COUNT_FETCH_THRESHOLD = 30000L // 30 sec
    }
}
