/*
 * Describes a partial-screen web deep link with the same field-to-property mapping as the full
 * variant. Here url is optional, so label may be null. getName returns a partial route template,
 * and getCache exposes the generated serializer.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

import app.model3.ContentItem
import app.model3.SessionBase

@Serializable
data class WebPartialDeepLinkData(
    val url: String? = null,
    override val source: String,
    val displayName: String? = null,
    val metadata: String? = null,
    val showActionBar: Boolean = false,
) : SessionBase(), ContentItem {

    override val label: String?
        get() = url

    override val description: String?
        get() = displayName

    override val isActive: Boolean
        get() = showActionBar

    override fun getName(): String = "dbapp://web/partial/?url={url}&source={source}&showActionBar={showActionBar}&displayName={displayName}&metadata={metadata}"

    override fun getCache(): SerializationStrategy<Any> = serializer() as SerializationStrategy<Any>

    override val tag: String?
        get() = metadata
}
