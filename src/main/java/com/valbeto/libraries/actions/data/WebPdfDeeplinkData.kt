/*
 * Serializable PDF deep link holding only source and url, both required. getName returns a route
 * template naming both fields, and getCache returns the generated serializer.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

import app.model3.SessionBase

@Serializable
class WebPdfDeeplinkData(
    val source: String,
    val url: String,
): SessionBase() {
    override fun getName(): String = "dbapp://web/pdf/?source={source}&url={url}"
    override fun getCache(): SerializationStrategy<Any> = serializer() as SerializationStrategy<Any>
}
