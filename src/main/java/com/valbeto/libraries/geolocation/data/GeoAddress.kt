/*
 * Serializable address with string coordinates and optional place parts, which can join town, city
 * and state into one label.
 */
package com.valbeto.libraries.geolocation.data

import kotlinx.serialization.Serializable

@Serializable
data class GeoAddress(
    val latitude: String,
    val longitude: String,
    val town: String?,
    val city: String?,
    val stateName: String?,
    val fullAddress: String?,
    val postalCode: String?,
    val thoroughfare: String?,
    val subTown: String?,
) {
    /**
     * Null when all three are empty; with no state the separator stays, so town A and city B give
     * "A, B, ".
     */
    fun formatLocality(): String? {
        if (town.isNullOrEmpty() && city.isNullOrEmpty() && stateName.isNullOrEmpty()) return null
        val localityBuilder = StringBuilder()
        if (!town.isNullOrEmpty()) localityBuilder.append("$town, ")
        if (!city.isNullOrEmpty()) localityBuilder.append("$city, ")
        if (!stateName.isNullOrEmpty()) localityBuilder.append(stateName)
        return localityBuilder.toString()
    }
}
