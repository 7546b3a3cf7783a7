/*
 * Holds the values of a media preview subscription nudge deep link. The secondary constructor sets
 * source to "Video". getName returns a URI template with one braced placeholder per property, and
 * getCache returns the serializer that the plugin generates.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase as DeepLinkData
import kotlinx.serialization.Serializable

/**
 * Properties that default to null are optional when decoding, and the other four must be present.
 */
@Serializable
data class MediaPreviewSubscriptionNudgeDeepLinkData(
    val source: String,
    val header: String,
    val subHeader: String? = null,
    val premiumText: String? = null,
    val freeText: String? = null,
    val thumbUrl: String? = null,
    val contentId: String,
    val contentType: String
) : DeepLinkData() {
    // Nudge data for video content.
    constructor(
        header: String,
        subHeader: String?,
        premiumText: String?,
        freeText: String?,
        thumbUrl: String?,
        contentId: String,
        contentType: String
    ) : this(
        "Video",
        header,
        subHeader,
        premiumText,
        freeText,
        thumbUrl,
        contentId,
        contentType
    )

    /**
     * Each braced placeholder spells one property name exactly.
     */
    override fun getName(): String =
        "dbapp://mediapreview/subscription/nudge/?source={source}&header={header}&subHeader={subHeader}&premiumText={premiumText}&freeText={freeText}&thumbUrl={thumbUrl}&contentId={contentId}&contentType={contentType}"

    override fun getCache(): i_2<*> = serializer()
}
