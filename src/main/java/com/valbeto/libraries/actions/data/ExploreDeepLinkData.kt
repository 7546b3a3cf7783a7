/*
 * Serializable explore deep link whose source field matches the {source} placeholder in its URI
 * template.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase as DeepLinkData
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

@Serializable
data class ExploreDeepLinkData(
    val source: String,
) : DeepLinkData() {
    override fun getName(): String = "dbapp://explore/?source={source}"

    /**
     * Returns the plugin-generated serializer for this class.
     */
    override fun getCache(): SerializationStrategy<*> = serializer()
}
