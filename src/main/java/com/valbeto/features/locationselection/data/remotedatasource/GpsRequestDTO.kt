/*
 * Serializable request of address parts plus latitude and longitude as strings; every field is
 * nullable without a default, so callers must pass each one, even as null.
 */
package com.valbeto.features.locationselection.data.remotedatasource

import kotlinx.serialization.Serializable

@Serializable
data class GpsRequestDTO(
    val town: String?,
    val city: String?,
    val state: String?,
    val pincode: String?,
    val thoroughfare: String?,
    val latitude: String?,
    val longitude: String?,
    val subTown: String?,
)
