package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

/**
 * Launches Media Preview for Images
 *
 * Path format:
 * ```
 * dbapp://mediapreview/image
 * ```
 *
 */
@Serializable
data class MediaPreviewImageDeepLinkData(
    /** Source of the deep link. */
    val source: String,

    /** Image caption */
    val caption: String? = null,
    /** Image url to load. */
    val imageUrl: String,
    /** Category Name */
    val categoryName: String? = null,

    /** Category Name EN */
    val categoryNameEn: String? = null,

    /** Content Id */
    val contentId: String? = null,

    /** Content Title */
    val contentTitle: String? = null,

    /** Author Name */
    val authorName: String? = null,

    /** Content Type */
    val contentType: String? = null,

    /** Published Date time */
    val publishedDateTime: String? = null,

    /** Image Share Data */
    val share: ShareDeepLinkData,

    /**
     * True if launched as an inline media preview.
     */
    val isInline: Boolean = true,
    /** Template Type */
    val templateType: String? = null,
) : SessionBase() {

    /**
     * Fixed template, independent of this instance's values. Dotted placeholders such as
     * {share.url} point into the nested share object under different query keys (thumbUrl,
     * shareText, shareUrl, shareType), so renames must keep both in step.
     */
    override fun getName(): String = "dbapp://mediapreview/image?source={source}&caption={caption}&imageUrl={imageUrl}&categoryName={categoryName}&categoryNameEn={categoryNameEn}&contentId={contentId}&contentTitle={contentTitle}&authorName={authorName}&contentType={contentType}&publishedDateTime={publishedDateTime}&thumbUrl={share.thumbUrl}&shareText={share.text}&shareUrl={share.url}&shareType={share.shareType}&isInline={isInline}&templateType={templateType}"

    override fun getCache(): SerializationStrategy<*> {
        return serializer()
    }
}
