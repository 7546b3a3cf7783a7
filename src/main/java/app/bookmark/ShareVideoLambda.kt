/*
 * Shares a bookmarked story's video. The first video component in the story header is combined
 * with the story's share data into a media preview deep-link request. A successful result is
 * posted to the view model's navigateToShareEvents. Stories with no video go through
 * openNewsDetail instead, so one call site can handle any story.
 */
package app.bookmark

import androidx.lifecycle.viewModelScope
import app.base.Event
import app.image2.ImageSize
import app.image2.ImageSizes
import app.result.Success
import app.screen3.ScreenInfo
import com.valbeto.libraries.newscommonmodels.data.ShareDataNews
import com.valbeto.libraries.newscommonmodels.data.domain.PreviewDeepLinkData
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.uicomponents.models.VideoUiComponent
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch

internal suspend fun shareVideoLambda(
    itemPos: Int,
    viewModel: BookmarkFeedViewModel,
    newsModel: NewsFeedParsedDataModel,
    screenCatId: String?,
    generalScreenInfo: ScreenInfo
) {
    // Only the first VideoUiComponent counts; any further videos and all non-video media in the
    // header are ignored.
    val videoUiComponent = newsModel.header.media.filterIsInstance<VideoUiComponent>().firstOrNull()
    // Stories without a video fall back to the regular news detail flow
    if (videoUiComponent == null) {
        viewModel.viewModelScope.launch {
            openNewsDetail(
                viewModel,
                itemPos,
                newsModel,
                generalScreenInfo,
                screenCatId
            )
        }
        // launch does not wait for its coroutine, so this return is what stops share data from
        // being built for a story with no video.
        return
    }
    val selectedImageSize = ImageSize(ImageSizes.selectImageSize(), 2, 0)
    val result = viewModel.mediaPreviewDeepLinkUseCase(
        PreviewDeepLinkData.MediaPreviewDeepLinkData(
            mediaUiComponent = videoUiComponent,
            shareData = ShareDataNews(
                title = newsModel.header.title,
                sourceURL = newsModel.shareUri,
                imageUrl = videoUiComponent.smallThumbUrl,
                categoryId = newsModel.categoryId,
                categoryName = newsModel.categoryDisplayName,
                categoryNameEn = newsModel.categoryName,
                categoryImg = newsModel.categoryImg,
                imageSize = selectedImageSize,
                shareType = "NEWS",
                source = generalScreenInfo.current,
                contentId = newsModel.storyId.toString(),
                contentTitle = newsModel.header.title,
                authorName = null,
                contentType = "Video",
                publishedDateTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
                    // Times are formatted in UTC with no zone suffix, so an instant of 0
                    // milliseconds becomes 1970-01-01T00:00:00. Each value gets its own
                    // SimpleDateFormat, so no formatter instance is shared.
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(newsModel.publishTime),
                templateType = newsModel.templateType,
                videoLength = videoUiComponent.duration,
                videoTitle = videoUiComponent.caption,
                subSource = newsModel.sectionCatName,
                modifiedTime = newsModel.modifiedTime?.let {
                    // A null modifiedTime stays null in the share data and is not formatted.
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.format(it)
                },
                webStoryUrl = newsModel.webStoryAction?.androidUrl,
            ),
            false,
        )
    )
    // Any result other than Success is dropped without a UI event. The LiveData value is set
    // directly, so this must run on the main thread.
    if (result is Success) {
        viewModel.navigateToShareEvents.value = Event(result.data)
    }
}
