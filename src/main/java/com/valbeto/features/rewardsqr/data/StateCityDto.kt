/*
 * Serializable record of one city with display and English names and a section number.
 */
package com.valbeto.features.rewardsqr.data

import kotlinx.serialization.Serializable

/**
 * Fields absent from the input decode as selected true, stateId 0, stateName null and cityCount 0.
 */
@Serializable
data class StateCityDto(
    val id: Long,
    val dispName: String,
    val engName: String,
    val section: Int,
    val selected: Boolean = true,
    val stateId: Long? = 0L,
    val stateName: String? = null,
    val cityCount: Int = 0
)
