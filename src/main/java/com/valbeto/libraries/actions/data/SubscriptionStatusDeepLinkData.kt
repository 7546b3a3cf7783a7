/*
 * Holds the source value of a subscription status link and hands SessionBase its URI template and
 * serializer.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionStatusDeepLinkData(
    val source: String,
) : SessionBase() {

    // URI template this data is bound to
    override fun getName(): String {
        // The braced placeholder uses the same name as the source property.
        return "dbapp://subscription/status?source={source}"
    }

    override fun getCache(): KSerializer<*> = serializer()
}
