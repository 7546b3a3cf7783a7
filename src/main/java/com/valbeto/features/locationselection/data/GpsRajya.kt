/*
 * Immutable serializable record with an id, two names, a section and a city count; a missing
 * iconUrl decodes as null.
 */
package com.valbeto.features.locationselection.data

import kotlinx.serialization.Serializable

@Serializable
data class GpsRajya(
    val id: Long,
    val dispName: String,
    val engName: String,
    val iconUrl: String? = null,
    val section: Int,
    val cityCount: Int,
)
