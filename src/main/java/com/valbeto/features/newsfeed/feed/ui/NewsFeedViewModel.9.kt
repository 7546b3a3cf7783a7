package com.valbeto.features.newsfeed.feed.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.AutoRefreshViewModelEventHandler
import com.valbeto.features.newsfeed.categoires.domain.FeedSourceLastTimeUpdateUseCase
import com.valbeto.features.newsfeed.categoires.ui.models.FeedSourceLastVisit
import com.valbeto.features.newsfeed.feed.domain.GetDisplayCategoryNameUseCase
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.valbeto.libraries.newscommonmodels.feed.ui.model.feedSourceId
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.models.GalleryFeedItem
import com.valbeto.libraries.newscommonmodels.grid.telemetry.FeedWidgetTelemetry
import app.base.Event
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import results.Success
import app.screen3.ScreenInfo
import session.NewsFeedAppSessionProps
import util.createEvent

class NewsFeedViewModel(
    val feedSource: FeedSource,
    private val feedSourceLastTimeUpdateUseCase: FeedSourceLastTimeUpdateUseCase,
    private val newsFeedAppSessionProps: NewsFeedAppSessionProps,
    private val feedWidgetTelemetry: FeedWidgetTelemetry,
    private val getDisplayCategoryNameUseCase: GetDisplayCategoryNameUseCase,
    private val autoRefresh: AutoRefreshViewModelEventHandler,
) : ViewModel() {

    /**
     * Holds no value until one is assigned, which is why updateAutoRefreshData returns early when
     * it is null.
     */
    private val _newsFeedUiState = MutableLiveData<NewsFeedUiState>()

    data class NewsFeedUiState(
        val showUpdateButton: Boolean = false,
        val scrollToTop: Event<Boolean> = Event(false).apply { getContentIfNotHandled() },
        val navigateToShare: Event<NavigateToShareEventData?> = createEvent(null),
        val markBookmarkIconSelected: Event<Boolean> = Event(false).apply { getContentIfNotHandled() },
        val bookmarkNoInternetState: Event<Unit?> = createEvent(null),
        val showBookmarkSuccessMessage: Event<Boolean> = Event(false).apply { getContentIfNotHandled() },
    )

    /**
     * Tracks the scrolled event of the video image gallery widget.
     * @param position The position of the item in the list.
     * @param feedItem The feed item data.
     * @param scrollPosition The scroll position reported for the widget.
     */
    fun trackVideoImageGalleryWidgetScrolledSessionEvent(
        position: Int,
        feedItem: GalleryFeedItem,
        scrollPosition: Int,
        screenInfo: ScreenInfo
    ) {
        // The session props decide whether this widget id is reported, so repeated scroll
        // callbacks for the same widget do not all reach telemetry.
        if (newsFeedAppSessionProps.shouldTrackScroll(feedItem.id)) {
            feedWidgetTelemetry.trackFeedWidgetScrolled(
                feedItemId = feedItem.id,
                categoryName = feedItem.data.category?.displayName,
                feedPosition = position,
                screenInfo = screenInfo.current,
                widgetType = feedItem.type,
                widgetItemCount = feedItem.data.galleryItems.size.toString(),
                widgetItemIds = feedItem.data.galleryItems.map { it.storyId },
                maxVisibleItemIndex = scrollPosition,
            )
        }
    }

    /**
     * Tracks the shown event of the video image gallery widget.
     * @param position The position of the item in the list.
     * @param feedItem The feed item data.
     * @param screenInfo The [ScreenInfo] of the current screen.
     */
    fun trackVideoImageGalleryWidgetShownSessionEvent(
        position: Int,
        feedItem: GalleryFeedItem,
        screenInfo: ScreenInfo
    ) {
        // Gated per widget id by the session props, so rebinding the same widget does not always
        // report it as shown again.
        if (newsFeedAppSessionProps.shouldTrackShown(feedItem.id)) {
            feedWidgetTelemetry.trackFeedWidgetShown(
                feedItemId = feedItem.id,
                categoryName = feedItem.data.category?.displayName,
                feedPosition = position,
                screenInfo = screenInfo.current,
                widgetType = feedItem.type,
                widgetItemCount = feedItem.data.galleryItems.size.toString(),
                widgetItemIds = feedItem.data.galleryItems.map { it.storyId }
            )
        }
    }


    /**
     * Called to refresh auto update feed content.
     */
    fun updateAutoRefreshData() {
        // With no state yet published there is nothing to copy from, so the call does nothing; the
        // update button is not hidden and no refresh is run.
        val state = _newsFeedUiState.value ?: return
        _newsFeedUiState.value = state.copy(
            showUpdateButton = false,
        )
        viewModelScope.launch(Dispatchers.IO) {
            val isRefreshed = autoRefresh.updateFetchedAutoRefreshData()
            logv { "updateAutoRefreshData isRefreshed $isRefreshed" }
            // LiveData.value may only be set on the main thread, so the result is posted back from
            // the IO dispatcher before assigning.
            withContext(Dispatchers.Main) {
                // Copies the snapshot taken before launch, not the current value, so any state
                // change made while the refresh ran is replaced, including the hidden update
                // button from the earlier copy.
                _newsFeedUiState.value = state.copy(
                    scrollToTop = Event(isRefreshed.isRefreshed),
                )
            }
        }
    }


    private val _catDisplayName = MutableLiveData<String>()

    fun updateCategoryDisplayName() {
        // Only category feeds have category info to resolve a display name from; other feed
        // sources return without launching anything.
        val categoryInfo =
            if (feedSource is FeedSource.Category) feedSource.categoryInfo else null
        if (categoryInfo == null) return

        viewModelScope.launch {
            val result = getDisplayCategoryNameUseCase(categoryInfo)
            // On a non-success result the previous display name is kept rather than cleared.
            if (result is Success) {
                logd { "updateCategoryDisplayName ${result.data}" }
                _catDisplayName.value = result.data
            }
        }
    }

    /**
     * Calls [FeedSourceLastTimeUpdateUseCase.invoke] to update the last visit time of the feed source.
     */
    fun updateLastVisitTime() {
        viewModelScope.launch {
            // Records the visit at the current wall-clock time with a refresh position of -1,
            // unlike the non-negative list positions used elsewhere.
            feedSourceLastTimeUpdateUseCase(
                FeedSourceLastVisit(
                    feedSourceId = feedSource.feedSourceId(),
                    feedSourceType = feedSource.type(),
                    lastVisitTime = System.currentTimeMillis(),
                    lastRefreshPosition = -1L
                )
            )
        }
    }

}
