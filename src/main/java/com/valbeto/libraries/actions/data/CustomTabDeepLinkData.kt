/*
 * Pairs a URL with its source. The template puts source before url, against the property order,
 * and getCache returns the generated serializer.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable

@Serializable
data class CustomTabDeepLinkData(
    val url: String,
    val source: String
) : SessionBase() {

    override fun getName(): String = "dbapp://web/customtab/?source={source}&url={url}"

    override fun getCache(): SerializationStrategy<*> = serializer()
}
