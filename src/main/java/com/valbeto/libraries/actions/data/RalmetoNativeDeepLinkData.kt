/*
 * Carries four required strings for a native ralmeto deep link. Its URI template names each one as
 * a placeholder, and getCache returns its generated serializer.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable

@Serializable
data class RalmetoNativeDeepLinkData(
    val displayName: String,
    val detailUrl: String,
    val catEngName: String,
    val source: String,
) : SessionBase() {
    override fun getName(): String =
        "dbapp://ralmeto/native/?displayName={displayName}&detailUrl={detailUrl}&catEngName={catEngName}&source={source}"
    override fun getCache(): SerializationStrategy<RalmetoNativeDeepLinkData> = serializer()
}
