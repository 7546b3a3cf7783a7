/*
 * Builds a deep link for a video story feed item. execute reads the current screen from screenInfo
 * and turns the optional VideoStory into VideoSummaryDeepLinkData. It wraps that data with the
 * sub-source and position in VideoFeedDeepLinkData, then converts the result with toDeepLink. The
 * conversion reads screenInfo.current a second time for the summary's source field. The work runs
 * as a suspend use case on the dispatcher passed to the base class.
 */
package com.valbeto.libraries.newscommonmodels.data.domain

import kotlinx.coroutines.CoroutineDispatcher

import app.core.usecase.SuspendUseCase
import app.registry3.DeepLinkResult
import app.screen3.ScreenInfo

import app.registry3.toDeepLink
import com.valbeto.libraries.actions.data.VideoFeedDeepLinkData
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary
import com.valbeto.libraries.actions.data.VideoSummaryDeepLinkData
import com.valbeto.libraries.actions.data.WebStoryAction
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.VideoStory

class VideoStoryDeepLinkUseCase(
    dispatcher: CoroutineDispatcher,
    private val screenInfo: ScreenInfo,
) : SuspendUseCase<VideoStoryDeepLinkUseCase.Parameter, DeepLinkResult>(dispatcher) {

    override suspend fun execute(parameter: Parameter): DeepLinkResult {
        val deeplinkModel = screenInfo.current
        // A null videoStory gives null summary data, which is still passed on, so the feed deep
        // link is built without a story summary.
        val videoSummaryDeepLinkData = parameter.videoStory?.toVideoSummaryDeepLinkData()
        val data = VideoFeedDeepLinkData(
            deeplinkModel,
            videoSummaryDeepLinkData,
            parameter.subSource,
            parameter.position,
        )
        return data.toDeepLink()
    }

    private fun VideoStory.toVideoSummaryDeepLinkData(): VideoSummaryDeepLinkData {
        // The published time falls back from videoPublishedTime to modifiedTime, then to
        // publishTime. Author and location ids become strings. Category, author, location and
        // header stay null when their source is null. The web story action is also null when
        // androidUrl is null.
        return VideoSummaryDeepLinkData(
            storyId.toString(),
            category?.let {
                // Fully qualified names pick the actions-library types for the deep link payload.
                com.valbeto.libraries.actions.data.Category(
                    it.id,
                    it.nameEn,
                    it.displayName,
                    it.img
                )
            },
            author?.let { com.valbeto.libraries.actions.data.Author(it.id.toString(), it.text) },
            location?.let { com.valbeto.libraries.actions.data.Location(it.id.toString(), it.text) },
            VideoSummary(
                caption = videoSummary.caption,
                url = videoSummary.url,
                thumbUrl = videoSummary.thumbUrl,
                downloadUrl = videoSummary.downloadUrl
            ),
            videoPublishedTime ?: modifiedTime ?: publishTime,
            shareUrl = shareUri,
            source = screenInfo.current,
            header = header?.let { com.valbeto.libraries.actions.data.Header(it.title, it.slug) },
            webStoryAction = webStoryAction?.androidUrl?.let { WebStoryAction(it) }
        )
    }

    /**
     * position and subSource go into VideoFeedDeepLinkData unchanged.
     */
    data class Parameter(val position: Int, val videoStory: VideoStory?, val subSource: String)
}
