/*
 * Holds notification counts decoded from the JSON keys social, news and total; absent keys default
 * to zero, or to an empty string for total.
 */
package com.valbeto.libraries.socialactivitiescount.data.datasource.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationCenterCountDTO(
    @SerialName("social")
    val social: Long = 0,
    @SerialName("news")
    val news: Long = 0,
    @SerialName("total")
    val total: String = "",
)
