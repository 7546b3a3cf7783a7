/*
 * Serializable city entry with names, section and optional state; selected, stateId, stateName and
 * cityCount fall back to defaults when missing.
 */
package com.valbeto.libraries.usersync.data.model

import kotlinx.serialization.Serializable

@Serializable
data class UserCityDTO(
    val id: Long,
    val dispName: String,
    val engName: String,
    val section: Int,
    val selected: Boolean = false,
    val stateId: Long? = null,
    val stateName: String? = null,
    val cityCount: Int = 0
)
