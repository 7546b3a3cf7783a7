/*
 * Handles a tap on a news item's header media. It takes the first video in the header and opens it
 * through the media preview deep-link use case. On success it posts the deep link as an Event to
 * the navigation LiveData. When the header has no video, control goes to handleNewsClicked
 * instead, so the tap acts as a plain news click.
 */
package com.valbeto.features.newsfeed.feed.ui

import app.base.Event
import app.registry3.DeepLinkResult
import app.result.Success
import app.screen3.ScreenInfo
import com.valbeto.libraries.newscommonmodels.data.domain.PreviewDeepLinkData
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.uicomponents.models.VideoUiComponent
import kotlinx.coroutines.CoroutineScope

internal class MediaPreviewAction(
    private val newsFeedDataModel: NewsFeedParsedDataModel,
    private val viewModel: NewsFeedViewModel,
    private val screenInfo: ScreenInfo,
    private val position: Int,
    private val templateID: String?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // filterIsInstance skips media of other types, so a header with an image before a video
        // still previews the video. This fallback always passes scrollToLiveUpdate as false.
        val videoUiComponent = newsFeedDataModel.header.media.filterIsInstance<VideoUiComponent>().firstOrNull()
            ?: return viewModel.handleNewsClicked(position, newsFeedDataModel, screenInfo, templateID, scrollToLiveUpdate = false) // if no video component found, navigate to news detail

        val result = viewModel.mediaPreviewDeepLinkUseCase(
            PreviewDeepLinkData.MediaPreviewDeepLinkData(
                mediaUiComponent = videoUiComponent,
                shareData = viewModel.getShareDataNews(
                    screenInfo = screenInfo,
                    model = newsFeedDataModel,
                    component = videoUiComponent
                ),
                false
            )
        )
        // A non-success result is ignored without any fallback navigation.
        if (result is Success<*>) {
            viewModel._navigationOpenableLiveData.value = Event(result.data as DeepLinkResult)
        }
    }
}
