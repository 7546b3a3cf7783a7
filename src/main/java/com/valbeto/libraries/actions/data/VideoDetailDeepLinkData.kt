package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import kotlinx.serialization.Serializable
import app.model3.SessionBase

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
        // means updating this template too.
        return "dbapp://videodetail/?source={source}&videoSummaryDeepLinkData={videoSummaryDeepLinkData}" +
            "&subSource={subSource}&index={index}&isInline={isInline}&widgetId={widgetId}&widgetIndex={widgetIndex}" +
            "&bpAttributionData={bpAttributionData}&sourceId={sourceId}"
    }

    override fun getCache(): i_2<*> {
        // Returns the serializer that @Serializable generates for this class.
        return serializer()
    }
}
