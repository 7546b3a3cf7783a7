/*
 * Builds the DeepLinkResult that opens a preview of a news media item from a UI component and the
 * article's ShareDataNews. Each variant computes openable again on every read. It packs the share
 * fields into a ShareDeepLinkData or a video summary, wraps that in a deep-link data object and
 * converts it with toDeepLink. The carousel variant never inspects the component's type, while the
 * media variant picks an image or a video path by the component's runtime type.
 */
package com.valbeto.libraries.newscommonmodels.data.domain

import app.registry3.DeepLinkResult
import app.uicomponents.models.ComponentModel
import app.registry3.toDeepLink
import com.valbeto.libraries.actions.data.Author
import com.valbeto.libraries.actions.data.CarouselPreviewDeepLinkData
import com.valbeto.libraries.actions.data.Category
import com.valbeto.libraries.actions.data.Header
import com.valbeto.libraries.actions.data.MediaPreviewImageDeepLinkData
import com.valbeto.libraries.actions.data.ShareDeepLinkData
import com.valbeto.libraries.actions.data.VideoDetailDeepLinkData
import com.valbeto.libraries.newscommonmodels.detail.data.VideoSummary
import com.valbeto.libraries.actions.data.VideoSummaryDeepLinkData
import com.valbeto.libraries.actions.data.WebStoryAction
import com.valbeto.libraries.newscommonmodels.data.ShareDataNews
import com.valbeto.libraries.uicomponents.models.ImageUiComponent
import com.valbeto.libraries.uicomponents.models.VideoUiComponent

/**
 * Sealed, so a when over a PreviewDeepLinkData can cover the carousel and single-media variants
 * exhaustively.
 */
sealed interface PreviewDeepLinkData {
    /**
     * Returns the 'DeepLinkResult' representing the preview page
     */
    val openable: DeepLinkResult

    /**
     * carouselSelectedIndex goes into CarouselPreviewDeepLinkData unchanged, and nothing here
     * checks it against the carousel's size.
     */
    data class CarouselMediaPreviewDeepLinkData(
        val mediaUiComponent: ComponentModel,
        val shareData: ShareDataNews,
        val carouselSelectedIndex: Int,
    ) : PreviewDeepLinkData {
        /**
         * As a getter, this builds new data objects and a new deep link on each access, and no
         * result is cached.
         */
        override val openable: DeepLinkResult
            get() {
                // The first share field is the carousel component's title, which is its media
                // URL, the field that the image variant passes.
                val sdD = ShareDeepLinkData(
                    mediaUiComponent.title,
                    shareData.title,
                    shareData.sourceURL,
                    shareData.shareType,
                )
                // The arguments are positional, so their order must match the
                // CarouselPreviewDeepLinkData constructor; swapping the two category name strings
                // would still compile but would mislabel the preview.
                val cDLD = CarouselPreviewDeepLinkData(
                    shareData.source,
                    shareData.categoryName,
                    shareData.categoryNameEn,
                    shareData.contentId,
                    shareData.contentTitle,
                    shareData.authorName,
                    shareData.contentType,
                    shareData.publishedDateTime,
                    shareData.templateType,
                    carouselSelectedIndex,
                    sdD,
                )
                return cDLD.toDeepLink()
            }
    }

    /**
     * Only the video path reads widgetId, widgetIndex, widgetMediaType and sourceId; both paths
     * forward isInline.
     */
    data class MediaPreviewDeepLinkData(
        val mediaUiComponent: ComponentModel,
        val shareData: ShareDataNews,
        val isInline: Boolean = true,
        val widgetId: Long? = null,
        val widgetIndex: Int? = null,
        val widgetMediaType: String? = null,
        val sourceId: String? = null,
    ) : PreviewDeepLinkData {
        override val openable: DeepLinkResult
            get() {
                // The smart cast on the val mediaUiComponent lets each branch read url, caption
                // and the video-only fields. Any other ComponentModel subtype makes reading
                // openable throw IllegalArgumentException, so callers must pass an image or a
                // video component.
                return when (mediaUiComponent) {
                    is ImageUiComponent -> {
                        // In the image branch, the image URL is both the shared item and the
                        // preview's imageUrl, so a share sends the picture rather than the article
                        // page.
                        val shareDeepLinkData = ShareDeepLinkData(
                            mediaUiComponent.url,
                            shareData.title,
                            shareData.sourceURL,
                            shareData.shareType,
                        )
                        val previewDeepLinkData = MediaPreviewImageDeepLinkData(
                            source = shareData.source,
                            caption = mediaUiComponent.caption,
                            imageUrl = mediaUiComponent.url,
                            categoryName = shareData.categoryName,
                            categoryNameEn = shareData.categoryNameEn,
                            contentId = shareData.contentId,
                            contentTitle = shareData.contentTitle,
                            authorName = shareData.authorName,
                            contentType = shareData.contentType,
                            publishedDateTime = shareData.publishedDateTime,
                            share = shareDeepLinkData,
                            isInline = isInline,
                            templateType = shareData.templateType,
                        )
                        previewDeepLinkData.toDeepLink()
                    }

                    is VideoUiComponent -> {
                        // When shareData has no category id, the code puts "-2" in its place; a
                        // missing English category name or author name becomes an empty string.
                        // The author id is always "-1", so Category and Author never get a null id
                        // or text from here.
                        val vDld = VideoSummaryDeepLinkData(
                            shareData.contentId.toString(),
                            Category(
                                id = shareData.categoryId ?: "-2",
                                nameEn = shareData.categoryNameEn ?: "",
                                displayName = shareData.categoryName,
                                img = shareData.categoryImg,
                            ),
                            Author(
                                id = "-1",
                                text = shareData.authorName ?: "",
                            ),
                            null,
                            VideoSummary(
                                caption = mediaUiComponent.caption,
                                url = mediaUiComponent.url,
                                thumbUrl = mediaUiComponent.thumbUrl,
                                type = widgetMediaType,
                                downloadUrl = mediaUiComponent.downloadUrl,
                            ),
                            parsePublishedDateTime(shareData.publishedDateTime),
                            shareData.sourceURL,
                            false,
                            shareData.source,
                            Header(
                                title = shareData.title,
                            ),
                            shareData.mediaId,
                            shareData.webStoryUrl?.let {
                                // A WebStoryAction is passed only when shareData.webStoryUrl is
                                // non-null; otherwise this argument is null.
                                WebStoryAction(
                                    androidUrl = it,
                                )
                            },
                        )
                        // The share's subSource and bpAttributionData go in next to this class's
                        // isInline, widgetId, widgetIndex and sourceId. The fourth argument is
                        // always null, so these positions must keep matching the
                        // VideoDetailDeepLinkData constructor.
                        VideoDetailDeepLinkData(
                                shareData.source,
                                vDld,
                                shareData.subSource,
                                null,
                                isInline,
                                widgetId,
                                widgetIndex,
                                shareData.bpAttributionData,
                                sourceId,
                            ).toDeepLink()
                    }

                    else -> throw IllegalArgumentException("cannot find deeplink for $mediaUiComponent")
                }
            }
    }
}
