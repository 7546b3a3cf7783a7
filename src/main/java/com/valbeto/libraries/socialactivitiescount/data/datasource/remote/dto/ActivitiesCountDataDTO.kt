/*
 * Serializable wrapper whose data key holds a JSON array of activity-count entries.
 */
package com.valbeto.libraries.socialactivitiescount.data.datasource.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ActivitiesCountDataDTO(
    val data: List<ActivitiesCountsDTO>,
)
