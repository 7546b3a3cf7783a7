/*
 * Serializable parameters for a video media-preview deep link, built on SessionBase. getName
 * returns the link as a URI template whose braced placeholders name this class's properties, and
 * getCache returns the generated serializer for the same fields.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

/**
 * The serialization plugin generates serializer() from this annotation. Only source, videoUrl and
 * share have no defaults, and isInline defaults to true.
 */
@Serializable
data class MediaPreviewVideoDeepLinkData(
    val source: String,
    val caption: String? = null,
    val videoUrl: String,
    val categoryName: String? = null,
    val categoryNameEn: String? = null,
    val contentId: String? = null,
    val contentTitle: String? = null,
    val authorName: String? = null,
    val contentType: String? = null,
    val publishedDateTime: String? = null,
    val share: ShareDeepLinkData,
    val isInline: Boolean = true,
    val templateType: String? = null,
    val videoLength: Long? = null,
    val videoTitle: String? = null,
    val subSource: String? = null,
    val modifiedTime: String? = null,
    val videoThumbUrl: String? = null,
    val bpAttributionData: String? = null,
) : SessionBase() {
    override fun getName(): String {
        // Each placeholder is a property name or a dotted path into share, so the query key can
        // differ from its source: thumbUrl reads share.thumbUrl, while videoThumbUrl is a separate
        // field.
        return "dbapp://mediapreview" +
                "/video?source={source}&" +
                "caption={caption}&videoUrl={videoUrl}&" +
                "categoryName={categoryName}&categoryNameEn={categoryNameEn}&" +
                "contentId={contentId}&contentTitle={contentTitle}&" +
                "authorName={authorName}&contentType={contentType}&" +
                "publishedDateTime={publishedDateTime}&" +
                "thumbUrl={share.thumbUrl}&shareText={share.text}&" +
                "shareUrl={share.url}&shareType={share.shareType}&" +
                "isInline={isInline}&templateType={templateType}&" +
                "videoLength={videoLength}&videoTitle={videoTitle}&subSource={subSource}&modifiedTime={modifiedTime}&videoThumbUrl={videoThumbUrl}&bpAttributionData={bpAttributionData}"
    }

    /**
     * This is the plugin-generated serializer, so it covers every constructor property, including
     * the nested ShareDeepLinkData.
     */
    override fun getCache(): SerializationStrategy<*> {
        return serializer()
    }
}
