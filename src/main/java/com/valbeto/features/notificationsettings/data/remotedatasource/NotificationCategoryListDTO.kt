/*
 * Decoded JSON page of notification categories: an optional heading and a category list read from
 * the key content.
 */
package com.valbeto.features.notificationsettings.data.remotedatasource

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NotificationCategoryListDTO(
    val pageHead: String? = null,
    @SerialName("content")
    val categoryList: List<NotificationCategoryDTO>,
)
