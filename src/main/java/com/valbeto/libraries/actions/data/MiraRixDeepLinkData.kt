/*
 * Describes the video offering deep link: three string properties, each matched by a braced
 * placeholder in the route template, with the generated serializer returned from getCache.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

@Serializable
data class MiraRixDeepLinkData(
    val videoUrl: String,
    val loadingText: String,
    val source: String,
) : SessionBase() {
    override fun getName(): String =
        "dbapp://video/offering/?source={source}&videoUrl={videoUrl}&loadingText={loadingText}"

    override fun getCache(): SerializationStrategy<*> {
        return serializer()
    }
}
