/*
 * Decoded explore response carrying a status string and category entries.
 */
package com.valbeto.features.explore.data.dataSource.remote

import kotlinx.serialization.Serializable

@Serializable
data class ExploreDataDTO(
    val stat: String,
    val cats: List<ExploreDatum>
)
