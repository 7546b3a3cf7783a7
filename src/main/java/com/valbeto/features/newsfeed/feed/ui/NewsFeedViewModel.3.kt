package com.valbeto.features.newsfeed.feed.ui

import android.content.Intent
import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.image2.ImageSize
import logging.LoggerHolder
import app.registry3.Hyperlink
import app.navigation.Openable
import app.result.Success
import app.screen3.ScreenInfo
import com.valbeto.features.newsfeed.banner.domain.Banner
import com.valbeto.features.newsfeed.banner.domain.CloseBannerUseCase
import com.valbeto.features.newsfeed.detail.ui.NewsDetailFragment
import com.valbeto.features.newsfeed.feed.domain.ActionType
import com.valbeto.features.newsfeed.feed.domain.NewsFeedHomeDeepLinkUseCase
import com.valbeto.libraries.actions.data.NotificationPermissionDeepLinkData
import com.valbeto.libraries.actions.data.PhoneNotificationSettingsDeepLinkData
import com.valbeto.libraries.newscommonmodels.data.ShareDataNews
import com.valbeto.libraries.newscommonmodels.data.domain.VideoStoryDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.VideoStory
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.ui.GalleryItem
import com.valbeto.libraries.newscommonmodels.ktx.toContentTelemetryData
import com.valbeto.libraries.newscommonmodels.telemetry.BookmarkTelemetry
import com.valbeto.libraries.uicomponents.models.ImageUiComponent
import com.valbeto.libraries.uicomponents.models.VideoUiComponent
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

class NewsFeedViewModel(
    private val newsFeedHomeDeepLinkUseCase: NewsFeedHomeDeepLinkUseCase,
    private val videoStoryDeepLinkUseCase: VideoStoryDeepLinkUseCase,
    private val closeBannerUseCase: CloseBannerUseCase,
    private val bookmarkTelemetry: BookmarkTelemetry,
) : ViewModel() {

    private val _navigationOpenableLiveData = MutableLiveData<Event<Openable>>()
    private val _navigationIntentLiveData = MutableLiveData<Event<Intent>>()
    private val _navigationHyperlinkLiveData = MutableLiveData<Event<Hyperlink>>()

    private fun dismissBanner(bannerId: String) {
        viewModelScope.launch {
            closeBannerUseCase(bannerId)
        }
    }

    private fun handleCategoryClicked(position: Int, model: NewsFeedParsedDataModel) {
        viewModelScope.launch {
        }
    }

    private fun getShareDataNewsForGallery(
        imageSize: ImageSize = NewsDetailFragment.IMAGE_SIZE_DETAIL,
        source: String = "NEWS",
        screenInfo: ScreenInfo,
        model: GalleryItem,
    ): ShareDataNews {
        return ShareDataNews(
            title = model.header?.title,
            url = model.shareUri,
            thumbUrl = model.videoSummary.thumbUrl,
            categoryId = model.category?.id,
            categoryName = model.category?.displayName,
            categoryNameEn = model.category?.nameEn,
            categoryImg = model.category?.img,
            iconSize = imageSize,
            screenType = source,
            screenName = screenInfo.current,
            storyId = model.storyId.toString(),
            storyType = model.header?.title,
            videoUrl = null,
            feedItemType = "Feed Widget",
            publishTime = model.publishTime?.let { publishTime ->
                val format =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
                        // Formatting in UTC with a fixed English locale keeps the string
                        // independent of device settings; for example, 10:30 IST (UTC+5:30) is
                        // written as 05:00:00 of the same day.
                        timeZone = TimeZone.getTimeZone("UTC")
                    }
                // Only runs when publishTime is non-null; otherwise the share data carries a null
                // publish time.
                format.format(publishTime)
            },
            templateType = model.templateType,
            duration = model.videoSummary.duration,
            description = model.videoSummary.caption,
            categoryEngName = null,
            modifiedTime = getModifiedTimeinFormat(model.modifiedTime),
            mediaId = model.mediaId,
            videoThumbUrl = model.webStoryAction?.androidUrl,
        )
    }

    private fun getShareDataNews(
        imageSize: ImageSize = NewsDetailFragment.IMAGE_SIZE_DETAIL,
        source: String = "NEWS",
        screenInfo: ScreenInfo,
        model: NewsFeedParsedDataModel,
        component: VideoUiComponent,
    ): ShareDataNews {
        return ShareDataNews(
            title = model.header.title,
            url = model.shareUri,
            thumbUrl = component.smallThumbUrl,
            categoryId = model.categoryId,
            categoryName = model.categoryDisplayName,
            categoryNameEn = model.categoryName,
            categoryImg = model.categoryImg,
            iconSize = imageSize,
            screenType = source,
            screenName = screenInfo.current,
            storyId = model.storyId.toString(),
            storyType = model.header.title,
            videoUrl = null,
            feedItemType = "Video",
            publishTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(model.publishTime),
            templateType = model.templateType,
            duration = component.duration,
            description = component.caption,
            categoryEngName = model.sectionCatName,
            modifiedTime = getModifiedTimeinFormat(model.modifiedTime),
            bpMetaData = model.bpMetaData?.attributionToken,
            videoThumbUrl = model.webStoryAction?.androidUrl
        )
    }

    /**
     * Returns null for a null date, so callers can pass an optional modified time straight
     * through.
     */
    private fun getModifiedTimeinFormat(date: Date?): String? {
        return if (date != null) {
            // Same UTC pattern as publishTime, so both timestamps in the share data are directly
            // comparable.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(date)
        } else null
    }

    private fun getPodcastThumbUrl(model: NewsFeedParsedDataModel): String? {
        // first() throws NoSuchElementException when the header has no media, so this must only be
        // called for models whose header carries at least one media component.
        return when (val component = model.header.media.first()) {
            is VideoUiComponent -> component.thumbUrl ?: component.url
            is ImageUiComponent -> component.url
            else -> null
        }
    }

    private fun navigateToCategory(banner: Banner) {
        viewModelScope.launch {
            // Only a Success result navigates; any other result is ignored without feedback to the
            // user.
            when (val actionTypeResult = newsFeedHomeDeepLinkUseCase(banner)) {
                is Success -> {
                    val actionType = actionTypeResult.data
                    // Each action kind goes to its own LiveData so the observer can open it with
                    // the matching mechanism; each is wrapped in Event so a configuration change
                    // does not replay the navigation.
                    when (actionType) {
                        is ActionType.ActionOpenable -> {
                            _navigationOpenableLiveData.value = Event(actionType.openable)
                        }

                        is ActionType.ActionIntent -> {
                            _navigationIntentLiveData.value = Event(actionType.intent)
                        }

                        is ActionType.ActionHyperlink -> {
                            _navigationHyperlinkLiveData.value = Event(actionType.hyperlink)
                        }

                        is ActionType.NoActionData ->
                            LoggerHolder.v("Banner category and action json link does not exist")
                    }
                }

                else -> {}
            }
        }
    }

    private fun navigateToNotificationPermission(screenInfo: ScreenInfo) {
        // Android 13 (TIRAMISU) added the runtime notification permission, so the permission
        // prompt can only be requested there; older versions have no such prompt and are sent to
        // the phone's notification settings instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            _navigationOpenableLiveData.value =
                Event(
                    com.bumptech.glide.c.n(NotificationPermissionDeepLinkData(screenInfo.current)),
                )
        } else {
            _navigationOpenableLiveData.value =
                Event(
                    com.bumptech.glide.c.n(PhoneNotificationSettingsDeepLinkData(screenInfo.current)),
                )
        }
    }

    private suspend fun openVideoFeed(position: Int, videoFeedNews: VideoStory): Boolean {
        val parameter = VideoStoryDeepLinkUseCase.Parameter(
            position = position,
            story = videoFeedNews,
            openedFrom = "Feed Video Thumbnail",
        )
        // Returns true only when navigation was posted, letting the caller fall back to another
        // handling when it is false.
        when (val result = videoStoryDeepLinkUseCase(parameter)) {
            is Success -> {
                // Setting value requires the main thread; this relies on the caller's coroutine
                // running on the main dispatcher, as viewModelScope does by default.
                _navigationOpenableLiveData.value = Event(result.data)
                return true
            }

            else -> return false
        }
    }

    /**
     * The when is exhaustive over FeedSource, so adding a new source type forces this message to
     * be extended.
     */
    internal fun loggableMessage(source: FeedSource) = when (source) {
        is FeedSource.Category -> "categoryId -> ${source.categoryInfo.catId}"
        is FeedSource.TrendingTopics -> "trendingTopicId -> ${source.trendingTopicInfo.id}"
    }

    private fun getContentId(source: FeedSource): String =
        when (source) {
            is FeedSource.Category -> "${source.categoryInfo.catId} ${source.categoryInfo.catEngName}"
            is FeedSource.TrendingTopics -> source.trendingTopicInfo.id.toString()
        }

    private fun recordNewsFeedBookmarkIconClicked(
        screenInfo: ScreenInfo,
        model: NewsFeedParsedDataModel,
        value: Boolean,
    ) {
        // Every bookmark from this feed is recorded with the "Text Article" content type, whatever
        // the item's actual template.
        val contentTelemetryData = model.toContentTelemetryData("Text Article")
        // value is the new saved state, so the same call records both saving and unsaving.
        bookmarkTelemetry.trackContentSaved(
            isSaved = value,
            screenName = screenInfo.current,
            contentTelemetryData = contentTelemetryData,
            cdpUri = model.shareUri,
            attributionToken = model.bpMetaData?.attributionToken,
        )
    }
}
