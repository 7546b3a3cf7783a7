/*
 * Drives the bookmark feed screen by getting a paged listing of bookmarked feed items from
 * BookmarkFeedHolder and exposing its pages as LiveData. Two coroutines started in init turn the
 * listing's network and refresh states into one-shot Event values, held in a single FeedUiState
 * and a scroll-to-top stream. Click handlers only capture their inputs and launch coroutines.
 * Those coroutines hand the whole view model to package-level functions, which read its use cases
 * and write its mutable LiveData fields directly.
 */
package app.bookmark

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import androidx.paging.Listing
import androidx.paging.PagedList
import com.valbeto.libraries.newscommonmodels.data.domain.CategoryDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.MediaPreviewDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.NewsShareUseCase
import com.valbeto.libraries.newscommonmodels.data.domain.OpenNewsDetailUseCase
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.telemetry.BookmarkTelemetry
import bookmark.feed.BookmarkFeedHolder
import bookmark.usecase.SetBookmarkHasReadUseCase
import app.cache.BookmarkStoryUseCase
import app.base.Event
import app.registry3.DeepLinkResult
import app.result.ErrorState
import app.result.LoadingState
import subscription.mapper.SubscriptionStatus
import kotlinx.coroutines.flow.map
import app.screen3.ScreenInfo
import app.subscription4.ObserveSubscriptionEntityUseCase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BookmarkFeedViewModel(
    bookmarkFeedUseCase: BookmarkFeedHolder,
    val openNewsDetailUseCase: OpenNewsDetailUseCase,
    val bookmarkUseCase: BookmarkStoryUseCase,
    val categoryDeepLinkUseCase: CategoryDeepLinkUseCase,
    val newsShareUseCase: NewsShareUseCase,
    val bookmarkTelemetry: BookmarkTelemetry,
    val updateBookmarkReadStateUseCase: SetBookmarkHasReadUseCase,
    val mediaPreviewDeepLinkUseCase: MediaPreviewDeepLinkUseCase,
    isPremiumActiveUserDataFlowUseCase: ObserveSubscriptionEntityUseCase,
) : ViewModel() {

    /**
     * Built once per view model and given viewModelScope; pagedList, both init collectors and
     * refreshStoriesList all use this one listing.
     */
    val repoResult: Listing<FeedItem> =
        bookmarkFeedUseCase.getBookmarkFeedListing(viewModelScope)

    /**
     * Gets Event(true) each time the listing enters a loading refresh state; the Event wrapper
     * lets an observer act on it only once.
     */
    val scrollToTopEvents = MutableLiveData<Event<Boolean>>()
    val scrollToTopEventsPublic: LiveData<Event<Boolean>> = scrollToTopEvents

    val pagedList: LiveData<PagedList<FeedItem>> =
        repoResult.pagedList.asLiveData(viewModelScope.coroutineContext)

    // Initial events are consumed right away so they are not delivered to observers
    val uiStateEvents = MutableLiveData(
        FeedUiState(
            scrollToTop = Event(false).apply { getContentIfNotHandled() },
            markBookmarkIconSelected = Event(Unit).apply { getContentIfNotHandled() },
            navigateToShare = Event<Intent?>(null).apply { getContentIfNotHandled() },
            bookmarkNoInternetState = Event<Boolean?>(null).apply { getContentIfNotHandled() },
        ),
    )
    val uiStateEventsPublic: LiveData<FeedUiState> = uiStateEvents

    /**
     * Kept mutable and public because package-level functions such as shareVideoLambda post the
     * deep-link result here after building the share data.
     */
    val navigateToShareEvents = MutableLiveData<Event<DeepLinkResult>>()
    val navigateToShareEventsPublic: LiveData<Event<DeepLinkResult>> = navigateToShareEvents

    val shareEvents = MutableLiveData<Event<Intent?>>()
    val shareEventsPublic: LiveData<Event<Intent?>> = shareEvents

    /**
     * True only when the observed status string equals the ACTIVE enum name; distinctUntilChanged
     * drops repeated values, so observers see only real changes.
     */
    val isPremiumActive: LiveData<Boolean> =
        isPremiumActiveUserDataFlowUseCase(Unit).map { it.subscriptionStatus == SubscriptionStatus.ACTIVE.name }.asLiveData(viewModelScope.coroutineContext)
            .distinctUntilChanged()

    init {
        bookmarkTelemetry.trackScreenOpen()
        viewModelScope.launch {
            // collectLatest keeps only the newest state. Each emission replaces
            // bookmarkNoInternetState with Event(true) for an ErrorState and Event(false) for
            // anything else, and copy keeps the other events unchanged.
            repoResult.networkState.collectLatest { networkStateModel ->

                uiStateEvents.value = uiStateEvents.value?.copy(
                    bookmarkNoInternetState = Event(networkStateModel is ErrorState)
                )
            }
        }
        viewModelScope.launch {
            repoResult.refreshState.collect { refreshState ->
                if (refreshState.state is LoadingState
                ) {
                    // Only a LoadingState scrolls the list to the top and reselects the bookmark
                    // icon; every other refresh state changes nothing.
                    scrollToTopEvents.value = Event(true)
                    uiStateEvents.value =
                        uiStateEvents.value?.copy(markBookmarkIconSelected = Event(Unit))
                }
            }
        }
    }

    fun handleBookmarkIconClicked(
        itemPos: Int,
        isBookmarked: Boolean,
        newsFeedParsedDataModel: NewsFeedParsedDataModel,
        screenInfo: ScreenInfo,
    ) {
        val storyId = newsFeedParsedDataModel.storyId
        // The click time is read here, before launch, so it records the tap and not the moment the
        // coroutine runs.
        val bookmarkTimeStampInLong = System.currentTimeMillis()
        viewModelScope.launch {
            // saveContent gets the whole view model along with the item position and the new
            // bookmark flag.
            saveContent(
                viewModel = this@BookmarkFeedViewModel,
                contentId = storyId,
                saveStatus = isBookmarked,
                clickTime = bookmarkTimeStampInLong,
                position = itemPos,
                screenInfo = screenInfo,
                story = newsFeedParsedDataModel,
            )
        }
    }

    /** Loads the bookmark feed again from the server (on every start of the screen). */
    fun refreshStoriesList() = repoResult.refresh()

    /** The bookmark list has been seen: the has-read flag of the bookmarks is set. */
    fun updateReadState() {
        // The call runs in viewModelScope, so it is cancelled if the view model is cleared before
        // it finishes.
        viewModelScope.launch { updateReadStateLambda(this@BookmarkFeedViewModel) }
    }

    /** A story card: its detail page (or web story) opens through the navigation events. */
    fun openNewsDetail(story: NewsFeedParsedDataModel, screenInfo: ScreenInfo, position: Int = -1, storyTypeClick: String? = null) {
        // Qualified with the package so the call resolves to the top-level openNewsDetail and not
        // to this member of the same name; position stays -1 when the caller gives no index.
        viewModelScope.launch { app.bookmark.openNewsDetail(this@BookmarkFeedViewModel, position, story, screenInfo, storyTypeClick) }
    }
}
