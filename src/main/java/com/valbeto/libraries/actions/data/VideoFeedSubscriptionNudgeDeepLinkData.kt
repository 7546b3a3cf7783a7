/*
 * Carries the fields of a video feed subscription nudge deep link. getName supplies a template
 * with one braced placeholder per constructor property, and getCache hands back the class's
 * generated serializer, so both must be kept in step when a property is added or renamed.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

@Serializable
data class VideoFeedSubscriptionNudgeDeepLinkData(
    val source: String,
    val header: String,
    val subHeader: String? = null,
    val premiumText: String? = null,
    val freeText: String? = null,
    val thumbUrl: String? = null,
    val contentId: String,
    val contentType: String
) : SessionBase() {
    /**
     * Video tab callers omit source and contentType, which are fixed to "Video" and "Video Tab".
     * Unlike the primary constructor, every optional text must be passed explicitly here, even as
     * null.
     */
    constructor(
        header: String,
        subHeader: String?,
        premiumText: String?,
        freeText: String?,
        thumbUrl: String?,
        contentId: String
    ) : this(
        source = "Video",
        header = header,
        subHeader = subHeader,
        premiumText = premiumText,
        freeText = freeText,
        thumbUrl = thumbUrl,
        contentId = contentId,
        contentType = "Video Tab"
    )

    override fun getName(): String {
        return "dbapp://videofeed/subscription/nudge/?" +
                "source={source}&" +
                "header={header}&" +
                "subHeader={subHeader}&" +
                "premiumText={premiumText}&" +
                "freeText={freeText}&" +
                "thumbUrl={thumbUrl}&" +
                "contentId={contentId}&" +
                "contentType={contentType}"
    }

    override fun getCache(): SerializationStrategy<*> {
        return serializer()
    }
}
