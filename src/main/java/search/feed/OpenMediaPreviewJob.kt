/*
 * Opens a search result's video in media preview. It takes the first video component in the item's
 * header media, builds the share data for that video and asks the view model's
 * mediaPreviewDeepLinkUseCase for a deep link. A Success result goes into mutableUiEvent, where
 * navigationLiveData turns it into an Intent, the same path a regular result click takes.
 */
package search.feed

import app.image2.ImageSize
import app.image2.ImageSizes
import app.result.Success
import app.screen3.ScreenInfo
import com.valbeto.libraries.newscommonmodels.data.ShareDataNews
import com.valbeto.libraries.newscommonmodels.data.domain.PreviewDeepLinkData
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.uicomponents.models.VideoUiComponent
import app.search.model.SearchSectionType
import app.base.Event
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

suspend fun openMediaPreviewJob(
    item: NewsFeedParsedDataModel,
    event: FeedViewModel,
    telemetryInfo: ScreenInfo,
    index: Int,
    searchSectionType: SearchSectionType,
    query: String?,
) {
    // as? gives null when no media item is a VideoUiComponent, which selects the fallback below.
    val videoItem = item.header.media.firstOrNull { it is VideoUiComponent } as? VideoUiComponent
    // Items without a video open the regular news detail instead
    if (videoItem == null) {
        event.onSearchResultClicked(
            index,
            item,
            telemetryInfo,
            searchSectionType,
            query
        )
        return
    }

    val shareList = ImageSize(ImageSizes.selectImageSize())

    val shareData = ShareDataNews(
        title = item.header.title,
        sourceURL = item.shareUri,
        imageUrl = videoItem.smallThumbUrl, // media image url
        categoryId = item.categoryId, // category id
        categoryName = item.categoryDisplayName, // category display name
        categoryNameEn = item.categoryName, // category name
        categoryImg = item.categoryImg, // category image url
        imageSize = shareList,
        shareType = "NEWS",
        source = telemetryInfo.current,
        contentId = item.storyId.toString(),
        contentTitle = item.header.title,
        authorName = null,
        contentType = "Video",
        publishedDateTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
            .apply {
                // Both times use the same UTC pattern, so a publish time at epoch millisecond 0
                // becomes "1970-01-01T00:00:00" whatever the device time zone. A new formatter is
                // built for each call.
                timeZone = TimeZone.getTimeZone("UTC")
            }.format(
                item.publishTime
            ),
        templateType = item.templateType,
        videoLength = videoItem.duration,
        videoTitle = videoItem.caption,
        subSource = item.sectionCatName,
        modifiedTime = item.modifiedTime?.let {
            // A null modifiedTime stays null rather than being formatted.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                .apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(it)
        },
        bpAttributionData = item.bpMetaData?.attributionToken,
        webStoryUrl = item.webStoryAction?.androidUrl
    )


    val deeplinKData = PreviewDeepLinkData.MediaPreviewDeepLinkData(videoItem, shareData, false)
    val result = event.mediaPreviewDeepLinkUseCase.invoke(deeplinKData)
    if (result is Success) {
        // LiveData.value must be set on the main thread, so the caller's coroutine has to be on
        // the main thread when the use case returns.
        event.mutableUiEvent.value = Event(result.data)
    }
}
