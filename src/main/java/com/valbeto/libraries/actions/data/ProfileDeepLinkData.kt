/*
 * Serializable deep-link payload carrying one source string, exposing a URI template and its
 * generated serializer through SessionBase overrides.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable
import app.model3.SessionBase

@Serializable
data class ProfileDeepLinkData(
    val source: String
): SessionBase() {
    override fun getName(): String = "dbapp://profile/?source={source}"
    override fun getCache(): SerializationStrategy<*> = serializer()
}
