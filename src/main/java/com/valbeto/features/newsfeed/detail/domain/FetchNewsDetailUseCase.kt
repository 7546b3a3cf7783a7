/*
 * Produces a flow of news detail results for a story id by mapping each emission from the detail
 * repository. The cached news preview is read once, when execute is called, and that one snapshot
 * is used for every emission. While the repository reports Loading and a preview exists, the flow
 * emits CitySelectionIdle built from the preview, so there is content before the full detail
 * arrives. Success and CitySelectionIdle results are rebuilt into NewsDetailInfo with meta, a
 * thumbnail description, activity counts and related articles. Failure and Loading results without
 * a preview pass through with the same wrapper type.
 */
package com.valbeto.features.newsfeed.detail.domain

import app.color.HexColor
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import app.core.usecase.FlowUseCase
import app.uicomponents.models.ComponentModel
import com.valbeto.features.newsfeed.detail.data.repository.NewsDetailRepository
import com.valbeto.libraries.newscommonmodels.detail.data.Meta
import com.valbeto.libraries.newscommonmodels.detail.data.NewsDetailData
import com.valbeto.libraries.newscommonmodels.detail.data.repository.NewsPreviewRepository
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import com.valbeto.libraries.newscommonmodels.ktx.toNewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.models.NewsPreview
import com.valbeto.libraries.uicomponents.models.ImageUiComponent
import com.valbeto.libraries.uicomponents.models.VideoUiComponent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class FetchNewsDetailUseCase(
    private val newsDetailRepository: NewsDetailRepository,
    private val newsPreviewRepository: NewsPreviewRepository,
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<Long, Result<NewsDetailInfo>>(coroutineDispatcher) {

    /**
     * Executes the use case, fetching the news detail and mapping its loading, success and
     * failure states. While loading, the cached news preview is shown if available.
     *
     * @param parameters The news story ID for which the news detail is to be fetched.
     * @return A flow emitting the result containing [NewsDetailInfo] which includes the news detail,
     *         activity counts, and related articles.
     */
    override fun execute(parameters: Long): Flow<Result<NewsDetailInfo>> {
        // This runs outside the flow builder, so the preview lookup happens on the execute call
        // and not each time the flow is collected.
        val newsPreview = newsPreviewRepository.getNewsPreview(parameters)

        // This is null when there is no preview or when the preview has no category or no color.
        val categoryColor = newsPreview?.category?.color
        val isPreviewAvailable = newsPreview != null

        // Wrapping the call in flow means getNewsDetail is not called until a collector
        // subscribes.
        return flow {
            emitAll(
                newsDetailRepository.getNewsDetail(parameters)
                    .map { result: Result<NewsDetailData> ->
                        mapResult(
                            result = result,
                            previewDataModel = newsPreview,
                            categoryColor = categoryColor,
                            isPreviewAvailable = isPreviewAvailable
                        )
                    }
            )
        }

    }

    /**
     * An image gives its url, and a video gives its thumbUrl or falls back to its url. Any other
     * type, or null, gives null.
     */
    private fun getSmallThumbUrl(mediaContent: ComponentModel?): String? {
        return when (mediaContent) {
            is ImageUiComponent -> mediaContent.url
            is VideoUiComponent -> mediaContent.thumbUrl ?: mediaContent.url
            else -> null
        }
    }

    private suspend inline fun mapResult(
        result: Result<NewsDetailData>,
        previewDataModel: NewsPreview?,
        categoryColor: HexColor?,
        isPreviewAvailable: Boolean
    ): Result<NewsDetailInfo> {
        // Loading without a preview is not replaced here. It falls through to the Loading branch
        // below and stays plain Loading.
        if (result == Loading && previewDataModel != null) {
            val newsDetail = previewDataModel.toNewsDetail().apply {
                // The first argument is isFromPreview, so content built from the preview is marked
                // as coming from the preview.
                meta = Meta(true, categoryColor)
                // When the media list is empty, the safe call skips the assignment and no
                // description is set.
                header.media.firstOrNull()
                    ?.description =
                        getSmallThumbUrl(previewDataModel.header.media.firstOrNull())
                    
            }
            val newsDetailInfo = NewsDetailInfo(
                newsDetail = newsDetail,
                activityCounts = previewDataModel.activityCounts,
                relatedArticles = emptyList()
            )
            return CitySelectionIdle(data = newsDetailInfo)
        }

        return when (result) {
            is Success -> {
                val info = buildInfo(result.data, previewDataModel, categoryColor, isPreviewAvailable)
                Success(info)
            }

            is CitySelectionIdle -> {
                // An idle result from the repository is built in full like Success but keeps the
                // CitySelectionIdle wrapper.
                val info = buildInfo(result.data, previewDataModel, categoryColor, isPreviewAvailable)
                CitySelectionIdle(data = info)
            }

            is Failure -> Failure(result.message, result.exception)
            is Loading -> Loading
        }
    }

    private suspend inline fun buildInfo(
        data: NewsDetailData,
        previewDataModel: NewsPreview?,
        categoryColor: HexColor?,
        isPreviewAvailable: Boolean
    ): NewsDetailInfo {
        val newsDetail = data.toNewsDetail().apply {
            // Whenever a preview existed, its color wins even if it is null. For example, a
            // preview without a color gives a null slug color even when the detail's own category
            // has one.
            meta = Meta(isFromPreview = false, slugColor = if (isPreviewAvailable) categoryColor else category?.color)
            // The thumbnail always comes from the preview's first media item, so with no preview
            // the description is set to null.
            header.media.firstOrNull()?.description =
                getSmallThumbUrl(previewDataModel?.header?.media?.firstOrNull())
            
        }

        // When two entries share a storyId, associateBy keeps the last one.
        val activityCountsMap = data.activityCounts.associateBy({ it.storyId }) {
            ActivityCounts(it.bookmark)
        }
        // This is null when the counts list has no entry for this story.
        val activityCounts = activityCountsMap[newsDetail.storyId]
        // Each related article gets its own counts from the same map, or null when there is no
        // matching entry.
        val relatedArticles = data.relatedArticles.map {
            it.toNewsFeedParsedDataModel(activityCountsMap[it.storyId])
        }

        return NewsDetailInfo(
            newsDetail = newsDetail,
            activityCounts = activityCounts,
            relatedArticles = relatedArticles
        )
    }
}
