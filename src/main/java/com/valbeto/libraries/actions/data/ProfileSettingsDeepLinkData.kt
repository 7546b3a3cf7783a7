/*
 * Serializable profile-settings deep-link payload whose getName template has a settingType
 * placeholder in the path and a source placeholder in the query.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable
import app.model3.SessionBase

@Serializable
data class ProfileSettingsDeepLinkData(
    val settingType: String,
    val source: String
) : SessionBase() {
    override fun getName(): String = "dbapp://settings/profile/external/{settingType}/?source={source}"
    override fun getCache(): SerializationStrategy<*> = serializer()
}
