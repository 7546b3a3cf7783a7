/*
 * Serializable record for one location entry; when the payload omits them, iconUrl becomes null
 * and cityCount zero.
 */
package com.valbeto.features.locationselection.data.remotedatasource

import kotlinx.serialization.Serializable

@Serializable
data class GpsRajyaDTO(
    val id: Long,
    val dispName: String,
    val engName: String,
    val iconUrl: String? = null,
    val section: Int,
    val cityCount: Int = 0,
)
