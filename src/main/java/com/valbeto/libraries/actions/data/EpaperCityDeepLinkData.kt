/*
 * Serializable deep link data for the e-paper city link, with an optional source that the URI
 * template names as a placeholder.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable

@Serializable
data class EpaperCityDeepLinkData(
    val source: String? = null,
) : SessionBase() {
    override fun getName(): String = "dbapp://epaper/city/?source={source}"

    override fun getCache(): SerializationStrategy<*> = serializer()
}
