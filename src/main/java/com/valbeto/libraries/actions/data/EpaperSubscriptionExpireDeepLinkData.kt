/*
 * Describes the e-paper subscription-expiry deep link, with a URI template in getName and the
 * generated serializer in getCache.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

@Serializable
data class EpaperSubscriptionExpireDeepLinkData(
    // Always encoded and expected, even when it holds the default value
    @Required
    val source: String = "e-Paper",
    val expireType: String,
) : SessionBase() {

    override fun getName(): String {
        // expireType has no default, so it must be passed at construction and is required when
        // decoding, as source is through @Required.
        return "dbapp://subscription/epaper/expire?" +
                "source={source}&" +
                "expireType={expireType}"
    }

    override fun getCache(): SerializationStrategy<*> {
        return serializer()
    }
}
