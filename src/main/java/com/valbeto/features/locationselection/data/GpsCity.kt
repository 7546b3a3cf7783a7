package com.valbeto.features.locationselection.data

import kotlinx.serialization.Serializable

/**
 * The city found from the device location.
 */
@Serializable
data class GpsCity(
    val id: Long,
    val dispName: String,
    val engName: String,
    val rajyaId: Long? = null,
    val cityCount: Int = 0,
    val code: Int = 0,
)
