/*
 * Holds four profile-link values and gives SessionBase a URI template with one braced placeholder
 * per property, plus this class's generated serializer.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
data class UserProfileDeepLinkData(
    val source: String,
    val skippable: Boolean,
    val loginSource: String,
    val isFirstTimeLogin: Boolean,
) : SessionBase() {

    // URI template this data is bound to
    override fun getName(): String =
        "dbapp://userprofile/?source={source}&skippable={skippable}&loginSource={loginSource}&isFirstTimeLogin={isFirstTimeLogin}"

    /**
     * The generated serializer covers all four constructor properties.
     */
    override fun getCache(): KSerializer<*> = serializer()
}
