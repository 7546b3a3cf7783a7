package com.valbeto.features.locationselection.data.remotedatasource

import kotlinx.serialization.Serializable

/**
 * The city the GPS lookup resolved to; id, dispName and engName must be present.
 */
@Serializable
data class GpsCityDTO(
    val id: Long,
    val dispName: String,
    val engName: String,
    val rajyaId: Long? = null,
    val cityCount: Int = 0,
    val code: Int = 0,
)
