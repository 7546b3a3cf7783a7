/*
 * Serializable per-story entry decoded from JSON.
 */
package com.valbeto.libraries.socialactivitiescount.data.datasource.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ActivitiesCountsDTO(
    val storyId: Long,
    @SerialName("selfBookmark")
    val bookmark: Boolean,
)
