package app.bookmark

import androidx.lifecycle.viewModelScope
import app.base.Event
import app.image2.ImageSize
import app.image2.ImageSizes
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
    screenCatId: String,
    generalScreenInfo: ScreenInfo
) {
    // Only the first video in the header media is shared; any later videos are ignored.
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
        // Returning here keeps the video share path from running on a story that has no video.
        return
    }
    // The image size passed here rides along with the share payload, so the preview and the shared
    // card use the same variant.
    val selectedImageSize = ImageSize(ImageSizes.selectImageSize(), 2, 0)
    viewModel.mediaPreviewDeepLinkUseCase(
        PreviewDeepLinkData.MediaPreviewDeepLinkData(
            videoData = videoUiComponent,
            shareDataNews = ShareDataNews(
                title = newsModel.header.title,
                shareUrl = newsModel.shareUri,
                imageUrl = videoUiComponent.smallThumbUrl,
                catId = newsModel.categoryId,
                catName = newsModel.categoryDisplayName,
                reportedCatId = newsModel.categoryName,
                catImg = newsModel.categoryImg,
                imageSize = selectedImageSize,
                newsCate = "NEWS",
                generalScreenInfo = generalScreenInfo.current,
                topNewsStoryId = newsModel.storyId.toString(),
                topNewsTitle = newsModel.header.title,
                feedPos = null,
                contentType = "Video",
                publishDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
                    // Both timestamps are rendered as UTC in one fixed pattern so the shared dates
                    // do not shift with the device's zone or locale.
                    timeZone = TimeZone.getTimeZone("UTC")
                }.format(newsModel.publishTime),
                templateType = newsModel.templateType,
                durationInSec = videoUiComponent.duration,
                caption = videoUiComponent.caption,
                reportedSectionName = newsModel.sectionCatName,
                updateTime = newsModel.modifiedTime?.let {
                    // A story that was never modified sends a null update time rather than a
                    // formatted placeholder.
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }.format(it)
                },
                gaUrl = newsModel.webStoryAction?.androidUrl,
            ),
            false,
        )
    ).onSuccess {
        // Only a successful deep link result is turned into a share event; a failure emits
        // nothing.
        viewModel.navigateToShareEvents.value = Event(it)
    }
}
