/*
 * Turns a feed item into a deep link for opening it, taking one of two paths depending on whether
 * the item carries a web story action. With an action, the story id and modified time are encoded
 * as JSON metadata and paired with the action's Android URL in a web deep link, and the repository
 * is not touched. Without one, the item is first mapped to a NewsPreview and inserted through the
 * repository, then a news-detail deep link is built from the item's category, header and thumbnail
 * plus the caller's tracking fields in Param. The dispatcher is handed to the SuspendUseCase base
 * class.
 */
package com.valbeto.libraries.newscommonmodels.data.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json
import app.core.usecase.SuspendUseCase
import app.registry3.DeepLinkResult
import timber.log.Timber
import app.registry3.toDeepLink
import com.valbeto.libraries.actions.data.NewsDetailDeepLinkData
import com.valbeto.libraries.actions.data.WebFullDeepLinkData
import com.valbeto.libraries.core.web.WebStoryData
import com.valbeto.libraries.newscommonmodels.detail.data.repository.NewsPreviewRepository
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.detail.data.Category
import com.valbeto.libraries.newscommonmodels.detail.data.Header
import com.valbeto.libraries.newscommonmodels.models.NewsPreview
import com.valbeto.libraries.uicomponents.models.ImageUiComponent
import com.valbeto.libraries.uicomponents.models.VideoUiComponent

class OpenNewsDetailUseCase(
    private val newsPreviewRepository: NewsPreviewRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<OpenNewsDetailUseCase.Param, DeepLinkResult>(coroutineDispatcher) {

    override suspend fun execute(param: Param): DeepLinkResult {
        // Both flags govern decoding only; this instance is used just to encode WebStoryData
        // below, and a new one is built on every call.
        val json = Json {
            coerceInputValues = true
            ignoreUnknownKeys = true
        }
        // A non-null webStoryAction selects the web story path; the return inside let exits
        // execute, so the run block runs only when the action is null.
        param.newsFeedParsedDataModel.webStoryAction?.let { action ->
            // debug log (priority 3), only written when the logger has entries
            val logger = Timber.Forest
            // The check avoids building the log message when no logging trees are planted.
            if (Timber.treeCount > 0) {
                logger.log(3, null as Throwable?, "OpenNewsDetailUseCase: isWebStory $param.webStoryActionUrl")
            }
            // A null modifiedTime stays null in the encoded metadata rather than failing.
            val webStoryData = WebStoryData(
                storyId = param.newsFeedParsedDataModel.storyId,
                modifiedTime = param.newsFeedParsedDataModel.modifiedTime?.time
            )
            val deepLinkData =  WebFullDeepLinkData(
                url = action.androidUrl,
                source = param.source,
                metadata = json.encodeToString(
                    WebStoryData.serializer(),
                    webStoryData
                )
            )
            return deepLinkData.toDeepLink()
        } ?: run {
            // The preview is stored before the link is built, so if the insert throws, no deep
            // link is returned.
            val data = param.newsFeedParsedDataModel.toNewsPreview()

            newsPreviewRepository.insertNewsPreview(data)

            //extract thumbnail url
            val thumbUrl = when (val headerMedia = param.newsFeedParsedDataModel.header.media.getOrNull(0)) {
                is ImageUiComponent -> headerMedia.url
                is VideoUiComponent -> headerMedia.thumbUrl
                else -> null
            }

            // Article fields come from the feed model while position, depth and source ids come
            // from Param; the attribution token is read from the model's bpMetaData, not from
            // Param.attributionToken.
            val deepLinkData = NewsDetailDeepLinkData(
                storyId = param.newsFeedParsedDataModel.storyId.toString(),
                catId = param.newsFeedParsedDataModel.categoryId,
                catDisplayName = param.newsFeedParsedDataModel.categoryDisplayName,
                catEnName = param.newsFeedParsedDataModel.categoryName,
                catImg = param.newsFeedParsedDataModel.categoryImg,
                title = param.newsFeedParsedDataModel.header.title,
                imageURL = thumbUrl,
                sourceURL = param.newsFeedParsedDataModel.shareUri,
                source = param.source,
                feedViewType = param.newsFeedParsedDataModel.templateType,
                articleDepth = param.articleDepth,
                index = param.position,
                sourceId = param.sourceId,
                subSource = param.subSource,
                templateID = param.templateID,
                bpAttributionData = param.newsFeedParsedDataModel.bpMetaData?.attributionToken,
                scrollToLiveUpdate = param.scrollToLiveUpdate
            )
            return deepLinkData.toDeepLink()
        }
    }

    /**
     * Copies the feed model into a NewsPreview; author and location are always null here.
     */
    private fun NewsFeedParsedDataModel.toNewsPreview(): NewsPreview {
        return NewsPreview(
            storyId = this.storyId,
            templateType = this.templateType,
            shareUri = this.shareUri,
            publishTime = this.publishTime,
            modifiedTime = this.modifiedTime,
            videoPublishedTime = this.videoPublishedTime,
            category = if (categoryId != null && categoryName != null) {
                Category(
                    id = categoryId!!.toLong(),
                    nameEn = categoryName!!,
                    displayName = categoryDisplayName,
                    color = this.categoryColor,
                    img = this.categoryImg
                )
            } else {
                // With either field missing the preview has no category, though the deep link
                // still passes the model's category fields as they are.
                null
            },
            header = this.header.let { header ->
                Header(
                    media = header.media,
                    templateMedia = header.templateMedia,
                    title = header.title,
                    slug = header.slug,
                    tag = header.tag,
                    subHead = header.subHead,
                    carouselPreview = header.carouselPreview
                )
            },
            author = null,
            location = null,
            activityCounts = this.activityCounts,
            podcast = this.podcast
        )
    }

    /**
     * position becomes the link's index; articleDepth defaults to 1, and scrollToLiveUpdate
     * defaults to false but may be passed as null.
     */
    data class Param(
        val position: Int,
        val newsFeedParsedDataModel: NewsFeedParsedDataModel,
        val source: String,
        val articleDepth: Int = 1,
        val sourceId: Long? = null,
        val subSource: String?,
        val templateID: String? = null,
        val attributionToken: String? = null,
        val scrollToLiveUpdate: Boolean? = false
    )
}
