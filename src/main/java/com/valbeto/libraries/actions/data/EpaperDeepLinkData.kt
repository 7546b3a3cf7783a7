/*
 * Serializable deep link data for the e-paper link, with an optional source that defaults to null
 * and is a template placeholder.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable

@Serializable
data class EpaperDeepLinkData(val source: String? = null) : SessionBase() {
    override fun getName(): String = "dbapp://epaper/?source={source}"

    override fun getCache(): SerializationStrategy<*> = serializer()
}
