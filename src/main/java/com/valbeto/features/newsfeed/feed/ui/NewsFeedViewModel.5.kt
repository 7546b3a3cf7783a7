package com.valbeto.features.newsfeed.feed.ui

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.cache.BookmarkRequest
import app.cache.BookmarkResult
import app.cache.BookmarkStoryUseCase
import session.NewsFeedAppSessionProps
import app.model3.SessionBase as DeepLinkData
import app.result.Failure
import app.result.Success
import app.screen3.ScreenInfo
import ftue.FtueState
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.feed.domain.SetBookmarkProfileFtueStateUseCase
import com.valbeto.features.newsfeed.feed.repository.toFeedCategory
import com.valbeto.libraries.actions.data.ImageStoryByWidgetIdDeepLinkData
import com.valbeto.libraries.actions.data.LoginFlowControllerDeepLinkData
import com.valbeto.libraries.actions.data.PodcastMiniDeepLinkData
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.feed.ui.model.SectionHeaderData
import com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.models.ImageStoryGalleryFeedItem
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.models.GalleryFeedItem
import com.valbeto.libraries.newscommonmodels.grid.telemetry.FeedWidgetTelemetry
import com.valbeto.libraries.newscommonmodels.telemetry.NewsFeedTelemetry
import kotlinx.coroutines.launch

// Handlers that react to clicks, scrolls and shows in the news feed: bookmarks, gallery,
// image stories, media, news, podcasts and section headers.
class NewsFeedViewModel(
    private val appContext: Context,
    private val newsFeedTelemetry: NewsFeedTelemetry,
    private val newsFeedAppSessionProps: NewsFeedAppSessionProps,
    private val bookmarkUseCase: BookmarkStoryUseCase,
    private val setBookmarkProfileFtueStateUseCase: SetBookmarkProfileFtueStateUseCase,
    private val feedWidgetTelemetry: FeedWidgetTelemetry,
) : ViewModel() {
    /**
     * Each LiveData wraps its payload in Event so an observer that re-subscribes after a
     * configuration change does not repeat a navigation or snackbar.
     */
    private val _tabChangeRequestLiveData = MutableLiveData<Event<TabChangeRequestData>>()
    private val _newsFeedUiState: MutableLiveData<NewsFeedUiState> = MutableLiveData(NewsFeedUiState())
    private val _navigationOpenableLiveData = MutableLiveData<Event<DeepLinkData>>()

    fun handleBookmarkIconClicked(
        position: Int,
        isBookmarked: Boolean,
        newsFeedParsedDataModel: NewsFeedParsedDataModel,
        screenInfo: ScreenInfo,
    ) {
        val storyId = newsFeedParsedDataModel.storyId
        val timestamp = System.currentTimeMillis()
        // The timestamp is taken on the calling thread before the coroutine starts, so the request
        // carries the click time, not the time the use case runs.
        viewModelScope.launch {
            when (
                val result =
                    bookmarkUseCase(
                        BookmarkRequest(
                            storyId = storyId,
                            contentType = "story",
                            bookmarked = isBookmarked,
                            timestamp = timestamp,
                        )
                    )
            ) {
                is Success -> {
                    when (result.data) {
                        BookmarkResult.SUCCESS -> {
                            // Only adding a bookmark sets the profile FTUE state and emits the
                            // success event; a successful removal changes no UI state.
                            if (isBookmarked) {
                                setBookmarkProfileFtueStateUseCase(FtueState.DISPLAY_FTUE)
                                // The copy runs on a null-safe receiver; if the state were ever
                                // null the event would be dropped, though it is initialised with a
                                // default NewsFeedUiState.
                                _newsFeedUiState.value = _newsFeedUiState.value?.copy(
                                    bookmarkSuccessEvent = Event(
                                        data = isBookmarked
                                    )
                                )
                            }
                        }

                        BookmarkResult.ErrorNotAuthenticated -> {
                            // An unauthenticated bookmark opens the login flow with login source
                            // 26 instead of retrying; the bookmark is not stored here.
                            _navigationOpenableLiveData.value = Event(
                                com.bumptech.glide.c.n(
                                    LoginFlowControllerDeepLinkData(
                                        sourceScreen = screenInfo.current,
                                        loginSourceId = 26,
                                        button = appContext.getString(R.string.ActivityLogin_Button_3),
                                        false
                                    )
                                )
                            )
                        }

                        BookmarkResult.ErrorNoInternet -> {
                            // The snackbar event keeps the adapter position and requested state,
                            // so the UI can point at the same card when offering a retry.
                            _newsFeedUiState.value = _newsFeedUiState.value?.copy(
                                noInternetSnackBar = Event(
                                    BookmarkNoInternetState(
                                        position, isBookmarked
                                    )
                                )
                            )
                        }

                        else -> {
                            // do nothing
                        }
                    }
                }

                is Failure -> {
                    // A failed call emits the opposite of the requested state so the menu can roll
                    // back its optimistic toggle; a Success with an unhandled result sends no such
                    // sync event.
                    _newsFeedUiState.value = _newsFeedUiState.value?.copy(
                        bookmarkMenuStateSyncEvent = Event(!isBookmarked)
                    )
                }
            }
            // Telemetry is recorded after every outcome, including Failure and not-authenticated,
            // and only once the bookmark call has returned.
            recordNewsFeedBookmarkIconClicked(screenInfo, newsFeedParsedDataModel, isBookmarked)
        }
    }

    fun handleMediaItemClicked(
        position: Int,
        screenInfo: ScreenInfo,
        newsFeedDataModel: NewsFeedParsedDataModel,
        clickSource: String?,
    ) {
        viewModelScope.launch {
            val deepLinkData = getDeepLinkData(newsFeedDataModel)
            // A null click source falls back to the Videos string resource, so media clicks are
            // always tracked with a non-null source.
            val clickSourceObj = clickSource ?: appContext.getString(R.string.clicksource_Videos_0)
            recordNewsFeedMediaClicked(screenInfo, newsFeedDataModel, clickSourceObj, position)
            // postValue is used from the coroutine, so delivery happens on the next main-thread
            // frame; two posts before then keep only the last.
            _navigationOpenableLiveData.postValue(Event(deepLinkData))
        }
    }

    fun handleNewsClicked(
        position: Int,
        newsFeedParsedDataModel: NewsFeedParsedDataModel,
        screenInfo: ScreenInfo,
        clickSource: String?,
        isClicked: Boolean,
    ) {
        viewModelScope.launch {
            val newsLink = getDeepLinkNews(newsFeedParsedDataModel)
            // Without an explicit click source, the source is resolved from the item's primary
            // image click source resource id.
            val clickSourceOnClick = clickSource
                ?: appContext.getString(newsFeedParsedDataModel.getPrimaryImageClickSourceId())

            // Telemetry is recorded before navigation is posted, so the click event is logged even
            // if the observer is already gone.
            recordNewsFeedNewsCardClicked(
                position,
                newsFeedParsedDataModel,
                screenInfo = screenInfo,
                clickSourceOnClick,
            )

            _navigationOpenableLiveData.postValue(
                Event(newsLink)
            )
        }
    }

    fun handlePodcastClicked(newsFeedParsedDataModel: NewsFeedParsedDataModel, screenInfo: ScreenInfo) {
        // Local-category items label the section as "From Location - " followed by the category
        // name; others use the section category name.
        val fromSectionName = if (newsFeedParsedDataModel.isShowLocalCatLink) {
            "From Location - ${newsFeedParsedDataModel.categoryName}"
        } else {
            newsFeedParsedDataModel.sectionCatName
        }
        // Items without podcast data are ignored, so a podcast click on such an item neither
        // navigates nor tracks.
        newsFeedParsedDataModel.podcast?.let { podcast ->
            _navigationOpenableLiveData.value =
                Event(
                    com.bumptech.glide.c.n(
                        PodcastMiniDeepLinkData(
                            sourceScreen = screenInfo.current,
                            storyId = newsFeedParsedDataModel.storyId,
                            shareUri = newsFeedParsedDataModel.shareUri,
                            categoryDisplayName = newsFeedParsedDataModel.categoryDisplayName,
                            title = newsFeedParsedDataModel.header.title,
                            slug = newsFeedParsedDataModel.header.slug,
                            thumb = getPodcastThumbUrl(newsFeedParsedDataModel),
                            podcastUrl = podcast.url,
                            categoryColor = newsFeedParsedDataModel.categoryColor?.colorString,
                            durationInSec = podcast.durationInSec,
                            sectionName = fromSectionName,
                            bpAttributionToken = newsFeedParsedDataModel.bpMetaData?.attributionToken,
                        )
                    )
                )
        }
    }

    fun handleSectionHeaderClick(
        position: Int,
        sectionHeaderData: SectionHeaderData,
    ) {
        // The tab change carries the parent category id so the receiver can select a child tab
        // under its parent.
        val feedCategory = sectionHeaderData.category.toFeedCategory()
        _tabChangeRequestLiveData.value = Event(
            TabChangeRequestData(
                requestedCategory = feedCategory,
                parentCategoryId = sectionHeaderData.parentCategoryId,
            )
        )
        newsFeedTelemetry.trackNewsCategoryButtonClicked(sectionHeaderData.category.nameEn)
    }

    fun handleGalleryClicked(
        position: Int,
        itemIndex: Int,
        screenInfo: ScreenInfo,
        galleryFeedItem: GalleryFeedItem,
        clickSource: String,
    ) {
        // itemIndex must be a valid index into galleryItems; an out-of-range index throws before
        // any telemetry is sent.
        val galleryItem = galleryFeedItem.data.galleryItems[itemIndex]
        // Tracking happens synchronously on click, while the navigation work runs later in the
        // coroutine.
        feedWidgetTelemetry.trackFeedWidgetClicked(
            widgetId = galleryFeedItem.id,
            widgetName = galleryFeedItem.data.category?.displayName,
            widgetPosition = position,
            sourceScreen = screenInfo.current,
            widgetType = galleryFeedItem.type,
            clickSource = clickSource,
            widgetItemId = galleryItem.storyId,
            widgetItemName = galleryItem.header?.title,
            widgetItemPosition = itemIndex
        )
        viewModelScope.launch {
            handleGalleryClickedSuspend(
                galleryItem,
                this@NewsFeedViewModel,
                screenInfo,
                galleryFeedItem,
                itemIndex
            )
        }
    }

    fun handleImageStoryItemClicked(
        widgetId: Long,
        feedItem: ImageStoryGalleryFeedItem,
        selectedStoryId: Long,
        position: Int,
        clickSource: String,
        itemIndex: Int,
        screenInfo: ScreenInfo
    ) {
        // The widget display name is sent as both widget name and item name.
        feedWidgetTelemetry.trackFeedWidgetClicked(
            widgetId = widgetId,
            widgetName = feedItem.data.widgetMeta.displayName,
            widgetPosition = position,
            sourceScreen = screenInfo.current,
            widgetType = feedItem.type,
            clickSource = clickSource,
            widgetItemId = selectedStoryId,
            widgetItemName = feedItem.data.widgetMeta.displayName,
            widgetItemPosition = itemIndex
        )
        _navigationOpenableLiveData.postValue(
            Event(
                com.bumptech.glide.c.n(
                    ImageStoryByWidgetIdDeepLinkData(
                        imageStoryWidgetId = widgetId,
                        sourceScreen = screenInfo.current,
                        selectedImageStoryId = selectedStoryId
                    )
                )
            )
        )
    }

    /**
     * The "all" entry opens the same widget deep link with selectedImageStoryId 0L, and its
     * telemetry carries no item id, name or position.
     */
    fun handleImageStoryAllClicked(
        widgetId: Long,
        feedItem: ImageStoryGalleryFeedItem,
        position: Int,
        clickSource: String,
        screenInfo: ScreenInfo
    ) {
        feedWidgetTelemetry.trackFeedWidgetClicked(
            widgetId = widgetId,
            widgetName = feedItem.data.widgetMeta.displayName,
            widgetPosition = position,
            sourceScreen = screenInfo.current,
            widgetType = feedItem.type,
            clickSource = clickSource
        )
        _navigationOpenableLiveData.postValue(
            Event(
                com.bumptech.glide.c.n(
                    ImageStoryByWidgetIdDeepLinkData(
                        imageStoryWidgetId = widgetId,
                        sourceScreen = screenInfo.current,
                        selectedImageStoryId = 0L
                    )
                )
            )
        )
    }

    fun handleImageStoryWidgetShown(
        feedItem: ImageStoryGalleryFeedItem,
        position: Int,
        screenInfo: ScreenInfo
    ) {
        // The session decides per widget id whether a show is tracked, so repeated binds of the
        // same widget can be skipped.
        if (!newsFeedAppSessionProps.shouldTrackShown(feedItem.id)) return
        // Item count is sent as a string, for example three stories give "3", alongside their ids
        // in list order.
        feedWidgetTelemetry.trackFeedWidgetShown(
            widgetId = feedItem.id,
            widgetName = feedItem.data.widgetMeta.displayName,
            widgetPosition = position,
            sourceScreen = screenInfo.current,
            widgetType = feedItem.type,
            widgetItemCount = feedItem.data.dalsaTix.size.toString(),
            widgetItemIds = feedItem.data.dalsaTix.map { it.imgStoryId }
        )
    }

    fun handleImageStoryWidgetScrolled(
        feedItem: ImageStoryGalleryFeedItem,
        position: Int,
        itemIndex: Int,
        screenInfo: ScreenInfo
    ) {
        // Scroll tracking is gated per widget id by the session in the same way as shows.
        if (!newsFeedAppSessionProps.shouldTrackScrolled(feedItem.id)) return
        feedWidgetTelemetry.trackFeedWidgetScrolled(
            widgetId = feedItem.id,
            widgetName = feedItem.data.widgetMeta.displayName,
            widgetPosition = position,
            sourceScreen = screenInfo.current,
            widgetType = feedItem.type,
            widgetItemCount = feedItem.data.dalsaTix.size.toString(),
            widgetItemIds = feedItem.data.dalsaTix.map { it.imgStoryId },
            scrolledPosition = itemIndex
        )
    }
}
