/*
 * Describes a full-screen web deep link as serializable data. The constructor fields back the
 * ContentItem properties: label reads url, description reads displayName, isActive reads
 * showActionBar and tag reads metadata. getName returns a route template whose brace placeholders
 * match the field names.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

import app.model3.ContentItem
import app.model3.SessionBase

@Serializable
data class WebFullDeepLinkData(
    val url: String,
    override val source: String,
    val displayName: String? = null,
    val metadata: String? = null,
    val showActionBar: Boolean = false,
) : SessionBase(), ContentItem {

    override val label: String
        get() = url

    override val description: String?
        get() = displayName

    override val isActive: Boolean
        get() = showActionBar

    /**
     * The placeholders are literal text here; nothing in this class substitutes the field values.
     */
    override fun getName(): String = "dbapp://web/full/?url={url}&source={source}&showActionBar={showActionBar}&displayName={displayName}&metadata={metadata}"

    /**
     * The generated serializer is cast to an Any strategy to match the declared return type.
     */
    override fun getCache(): SerializationStrategy<Any> = serializer() as SerializationStrategy<Any>

    override val tag: String?
        get() = metadata
}
