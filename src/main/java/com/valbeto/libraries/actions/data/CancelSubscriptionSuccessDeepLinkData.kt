/*
 * Holds only the source for the cancel-success deeplink, returning its URI template and the
 * generated serializer.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase
import kotlinx.serialization.Serializable

@Serializable
data class CancelSubscriptionSuccessDeepLinkData(
    val source: String,
) : SessionBase() {

    override fun getName(): String {
        // The {source} placeholder matches the property name.
        return "dbapp://subscription/cancel/success?source={source}"
    }

    override fun getCache(): i_2<*> {
        return Companion.serializer()
    }

}
