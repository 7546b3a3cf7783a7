package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import kotlinx.serialization.Serializable
import app.model3.SessionBase

/**
 * The serialization plugin generates serializer() from this annotation. Defaulted properties may
 * be absent from encoded input and then take their defaults, so a missing isInline decodes as
 * true.
 */
@Serializable
data class VideoDetailDeepLinkData(
    val source: String,
    val videoSummaryDeepLinkData: VideoSummaryDeepLinkData? = null,
    val subSource: String? = null,
    val index: Int? = null,
    val isInline: Boolean = true,
    val widgetId: Long? = null,
    val widgetIndex: Int? = null,
    val bpAttributionData: String? = null,
    val sourceId: String? = null,
) : SessionBase() {
    override fun getName(): String {
        // Each {placeholder} repeats a constructor property name, so renaming or adding a property
        // means updating this template too. The summary's fields stand as dotted paths
        // (videoSummaryDeepLinkData.video.url), the names the encoder writes nested values under.
        return "dbapp://videodetail/?source={source}&storyId={videoSummaryDeepLinkData.storyId}&locationId={videoSummaryDeepLinkData.location.id}&locationText={videoSummaryDeepLinkData.location.text}" +
            "&caption={videoSummaryDeepLinkData.video.text}&videoUrl={videoSummaryDeepLinkData.video.url}&downloadUrl={videoSummaryDeepLinkData.video.downloadUrl}&thumbUrl={videoSummaryDeepLinkData.video.thumbUrl}" +
            "&mediaType={videoSummaryDeepLinkData.video.type}&androidUrl={videoSummaryDeepLinkData.webStoryAction.androidUrl}&time={videoSummaryDeepLinkData.time}&shareUrl={videoSummaryDeepLinkData.shareUrl}" +
            "&summarySource={videoSummaryDeepLinkData.source}&showReadArticle={videoSummaryDeepLinkData.showReadArticle}&catId={videoSummaryDeepLinkData.category.id}&catNameEn={videoSummaryDeepLinkData.category.nameEn}" +
            "&catDisplayName={videoSummaryDeepLinkData.category.displayName}&catImg={videoSummaryDeepLinkData.category.img}&authorId={videoSummaryDeepLinkData.author.id}&authorText={videoSummaryDeepLinkData.author.text}" +
            "&headerTitle={videoSummaryDeepLinkData.header.title}&headerSlug={videoSummaryDeepLinkData.header.slug}&mediaId={videoSummaryDeepLinkData.mediaId}" +
            "&subSource={subSource}&index={index}&isInline={isInline}&widgetId={widgetId}&widgetIndex={widgetIndex}" +
            "&bpAttributionData={bpAttributionData}&sourceId={sourceId}"
    }

    /**
     * Returns the plugin-generated serializer as a star-projected KSerializer, so the caller gets
     * it without naming this concrete type.
     */
    override fun getCache(): i_2<*> {
        return serializer()
    }
}
