/*
 * Holds the data for an external web deep link, where both source and url are required.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase
import kotlinx.serialization.Serializable

@Serializable
class WebExternalDeeplinkData(
    val source: String,
    val url: String
) : SessionBase() {
    // Deep link template; placeholders name this object's fields.
    override fun getName(): String {
        return "dbapp://web/external/?source={source}&url={url}"
    }

    override fun getCache(): i_2<*> {
        // Returns the serializer that the @Serializable plugin generates for this class.
        return serializer()
    }
}
