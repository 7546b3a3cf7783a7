/*
 * Serializable list of cities plus string section metadata; cities defaults to empty, but
 * sectionMeta is required when decoding.
 */
package com.valbeto.features.rewardsqr.data

import kotlinx.serialization.Serializable

@Serializable
data class StateCitiesDto(
    val cities: List<StateCityDto> = emptyList(),
    val sectionMeta: Map<String, String>
)
