/*
 * Serializable deep link to the font size profile route; it differs from the dialog variant only
 * in its URI path segment.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase as DeepLinkData
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

@Serializable
data class FontSizeProfileDeepLinkData(
    val source: String,
) : DeepLinkData() {
    override fun getName(): String = "dbapp://fontsize/profile/?source={source}"

    /**
     * Returns the generated serializer for this class.
     */
    override fun getCache(): SerializationStrategy<*> = serializer()
}
