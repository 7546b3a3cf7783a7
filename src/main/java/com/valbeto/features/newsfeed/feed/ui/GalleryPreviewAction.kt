/*
 * Turns a tap on a video in a gallery feed widget into navigation. It copies the item's video
 * summary into a VideoUiComponent and passes it to the view model's media preview deep-link use
 * case. On success it publishes the returned deep link as a one-shot Event on the view model's
 * navigation LiveData. The scope argument is not used.
 */
package com.valbeto.features.newsfeed.feed.ui

import app.base.Event
import app.registry3.DeepLinkResult
import app.result.Success
import app.screen3.ScreenInfo
import com.valbeto.libraries.newscommonmodels.data.domain.PreviewDeepLinkData
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.models.GalleryFeedItem
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.ui.GalleryItem
import com.valbeto.libraries.uicomponents.models.VideoUiComponent
import kotlinx.coroutines.CoroutineScope

internal class GalleryPreviewAction(
    private val galleryItem: GalleryItem,
    private val viewModel: NewsFeedViewModel,
    private val screenInfo: ScreenInfo,
    private val galleryFeedItem: GalleryFeedItem,
    private val itemPositionInWidget: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Only these five summary fields reach the preview, each copied by name from the gallery
        // item's video summary.
        val videoUiComponent = VideoUiComponent(
            url = galleryItem.videoSummary.url,
            thumbUrl = galleryItem.videoSummary.thumbUrl,
            caption = galleryItem.videoSummary.caption,
            duration = galleryItem.videoSummary.duration,
            downloadUrl = galleryItem.videoSummary.downloadUrl
        )

        // Unlike the plain media preview, this request also carries the widget id, the item's
        // position inside the widget and the summary's media type.
        val result = viewModel.mediaPreviewDeepLinkUseCase(
            PreviewDeepLinkData.MediaPreviewDeepLinkData(
                mediaUiComponent = videoUiComponent,
                shareData = viewModel.getShareDataNewsForGallery(screenInfo = screenInfo, model = galleryItem),
                false,
                widgetId = galleryFeedItem.id,
                widgetIndex = itemPositionInWidget,
                widgetMediaType = galleryItem.videoSummary.type
            )
        )
        // Any other result is dropped, and navigation stays as it was. The cast throws if the
        // success data is not a DeepLinkResult.
        if (result is Success<*>) {
            viewModel._navigationOpenableLiveData.value = Event(result.data as DeepLinkResult)
        }
    }
}
