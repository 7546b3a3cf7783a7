/*
 * Holds the source and an optional login message for the profile controller link, with its URI
 * template and generated serializer for SessionBase.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileFlowControllerDeepLinkData(
    val source: String,
    val loginMessage: String? = null,
) : SessionBase() {

    // URI template this data is bound to
    override fun getName(): String {
        return "dbapp://userprofile/controller/?source={source}&loginMessage={loginMessage}"
    }

    override fun getCache(): KSerializer<*> = serializer()
}
