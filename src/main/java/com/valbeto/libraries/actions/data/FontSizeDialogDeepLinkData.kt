/*
 * Serializable deep link to the font size dialog route, with source matching the {source}
 * placeholder.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase as DeepLinkData
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

@Serializable
data class FontSizeDialogDeepLinkData(
    val source: String,
) : DeepLinkData() {
    override fun getName(): String = "dbapp://fontsize/dialog/?source={source}"

    /**
     * Returns this class's plugin-generated serializer.
     */
    override fun getCache(): SerializationStrategy<*> = serializer()
}
