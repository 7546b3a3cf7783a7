/*
 * Serializable payload carrying a token, a migrate flag and a list of old topics.
 */
package com.valbeto.libraries.migration.data.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SendTopicInfo(
    val fcmToken: String,
    val migrate: Boolean,
    val oldTopics: List<String>,
) {
    /**
     * Shorthand that always sets migrate to true.
     */
    constructor(fcmToken: String, oldTopics: List<String>) : this(fcmToken, true, oldTopics)
}
