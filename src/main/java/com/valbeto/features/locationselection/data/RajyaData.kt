/*
 * Carries the same fields as GpsRajya plus a required, mutable selected flag; because selected
 * feeds equals and hashCode, changing it changes both.
 */
package com.valbeto.features.locationselection.data

import kotlinx.serialization.Serializable

@Serializable
data class RajyaData (
    val id: Long,
    val name: String,
    val nameEn: String,
    val iconUrl: String? = null,
    val section: Int,
    var selected: Boolean,
    val cityCount: Int,
)
