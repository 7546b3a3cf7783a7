/*
 * Describes the internal e-paper magazine deep link, following the controller link's pattern
 * without isLoginCheckRequired.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

@Serializable
data class EpaperMagazineInternalDeepLinkData(
    val source: String,
    val filter: String? = null,
    val title: String? = null,
) : SessionBase() {

    override fun getName(): String {
        // The placeholder names must match the property names, because each braced name
        // corresponds to one constructor property.
        return "dbapp://epaper/magazine-internal/?" +
                "source={source}&" +
                "filter={filter}&" +
                "title={title}"
    }

    override fun getCache(): SerializationStrategy<*> {
        return serializer()
    }
}
