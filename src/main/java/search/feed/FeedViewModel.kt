/*
 * Holds the state of a search result feed and turns result clicks into outcomes the screen
 * observes. Share content goes into a copy of uiState, and bookmark work runs in viewModelScope.
 * Opening a story puts the use case's result into mutableUiEvent, and openMediaPreviewJob writes
 * there too. navigationLiveData maps each of these results into an Intent for the screen to start.
 */
package search.feed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics2.AnalyticsTracker
import app.base.Event
import app.cache.BookmarkStoryUseCase
import app.result.Success
import app.screen3.ScreenInfo
import com.valbeto.libraries.newscommonmodels.data.domain.CategoryDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.MediaPreviewDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.NewsShareUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.OpenNewsDetailUseCase
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.telemetry.BookmarkTelemetry
import app.search.model.SearchSectionType
import android.content.Intent
import androidx.lifecycle.map
import app.registry3.DeepLinkResult
import app.registry3.DeepLinks
import com.valbeto.libraries.newscommonmodels.data.domain.NewsFeedShareModel
import kotlinx.coroutines.launch

class FeedViewModel(
    val openNewsDetailUseCase: OpenNewsDetailUseCase,
    val newsShareUseCase: NewsShareUseCase,
    val categoryDeepLinkUseCase: CategoryDeepLinkUseCase,
    val bookmarkUseCase: BookmarkStoryUseCase,
    val bookmarkTelemetry: BookmarkTelemetry,
    val appContext: Context,
    val mediaPreviewDeepLinkUseCase: MediaPreviewDeepLinkUseCase,
    private val telemetry: AnalyticsTracker
) : ViewModel() {
    /**
     * Receives the result data of a successful detail or media preview open, from
     * onSearchResultClicked and from openMediaPreviewJob.
     */
    val mutableUiEvent = MutableLiveData<Event<Any?>?>()
    val uiEvent: LiveData<Event<Any?>?> = mutableUiEvent

    // The initial events are consumed right away so they never fire
    val mutableUiState = MutableLiveData(

        NewsFeedUiState(
            navigateToShare = Event(null).apply { getContentIfNotHandled() },
            markBookmarkIconSelected = Event(false).apply { getContentIfNotHandled() },
            bookmarkNoInternetState = Event(null).apply { getContentIfNotHandled() },
            showBookmarkSuccessMessage = Event(false).apply { getContentIfNotHandled() },
            scrollToTopEvent = Event(false).apply { getContentIfNotHandled() },
        )
    )
    val uiState: LiveData<NewsFeedUiState> = mutableUiState

    /** One-shot UI events of a result list (scrolling back to the top). */
    val uiStateLiveData = MutableLiveData<Event<UiEvent>>()

    /** The screens a result click opens, as the intents that open them; each is started once. */
    val navigationLiveData: LiveData<Event<Intent>> = uiEvent.map { event ->
        val deepLink = event?.getContentIfNotHandled() as DeepLinkResult?
        Event(deepLink?.let { DeepLinks.toIntent(appContext, it) } ?: Intent())
    }

    /** A result's share button: the share content of the story goes out as the next share event. */
    fun onShareClicked(newsFeedParsedDataModel: NewsFeedParsedDataModel, directShare: Boolean) {
        // copy keeps the other four events and swaps in a new share Event, built from the story
        // and the directShare flag.
        mutableUiState.value = mutableUiState.value!!.copy(
            navigateToShare = Event(newsShareUseCase.invoke(NewsFeedShareModel(newsFeedParsedDataModel, directShare)))
        )
    }

    /** A result's bookmark icon: the story is saved (isBookmark) or removed, with the outcome as UI events. */
    fun onBookmarkClicked(position: Int, data: NewsFeedParsedDataModel, isBookmark: Boolean, screenInfo: ScreenInfo) {
        viewModelScope.launch {
            // Runs in viewModelScope, so the work is cancelled when the view model is cleared.
            handleBookmarkResult(data.storyId, isBookmark, data.publishTime.time, screenInfo, position, data)
        }
    }

    /**
     * Opens a clicked result's news detail and records the click; openMediaPreviewJob also falls
     * back to this for items with no video.
     */
    fun onSearchResultClicked(
        index: Int,
        newsFeedParsedDataModel: NewsFeedParsedDataModel,
        screenInfo: ScreenInfo,
        searchSection: SearchSectionType,
        query: String?,
    ) {
        viewModelScope.launch {
            // Local category links get a prefix: with categoryName "Sports" the sub source is
            // "From Location - Sports"; otherwise the section category name is used as it is.
            val categoryName = if (newsFeedParsedDataModel.isShowLocalCatLink) {
                "${"From Location - "}${newsFeedParsedDataModel.categoryName}"
            } else {
                newsFeedParsedDataModel.sectionCatName
            }
            val result = openNewsDetailUseCase(
                OpenNewsDetailUseCase.Param(
                    position = index,
                    newsFeedParsedDataModel = newsFeedParsedDataModel,
                    source = screenInfo.current,
                    subSource = categoryName,
                )
            )
            // Only a Success puts anything into mutableUiEvent; any other result emits no event
            // and starts no navigation.
            if (result is Success<*>) {
                mutableUiEvent.value = Event(result.data)
            }
        }
        // Sent right after launch returns, without waiting for the open, so the click is tracked
        // whether or not the detail opens. Index is reported one-based: the first result, index 0,
        // is sent as 1.
        telemetry.trackEvent(
            "Search Result Clicked",
            mapOf(
                "Source" to telemetry.screenInfo.current,
                "Sub Source" to searchSection.label,
                "Search Entry" to query.orEmpty(),
                "Search Type" to "Clicked",
                "Content ID" to newsFeedParsedDataModel.storyId.toString(),
                "Index" to index + 1
            )
        )
    }
}
