/*
 * Serializable deep link to the profile feedbacks route, with source matching the template's
 * {source} placeholder.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase as DeepLinkData
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

@Serializable
data class FeedbackDeepLinkData(
    val source: String,
) : DeepLinkData() {
    override fun getName(): String = "dbapp://profile/feedbacks/?source={source}"

    /**
     * Exposes the serialization plugin's generated serializer for this class.
     */
    override fun getCache(): SerializationStrategy<*> = serializer()
}
