/*
 * Serializable deep-link payload for the rewards QR info route, holding only a source matching the
 * template's single placeholder.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable
import app.model3.SessionBase

@Serializable
data class QrInfoDeeplinkData(
    val source: String
): SessionBase() {
    override fun getName(): String = "dbapp://rewards/qr/info/?source={source}"
    override fun getCache(): SerializationStrategy<*> = serializer()
}
