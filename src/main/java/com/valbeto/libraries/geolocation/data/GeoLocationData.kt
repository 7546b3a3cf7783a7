/*
 * Serializable location with string coordinates, their address list, and onboarding and mocked
 * flags that default to false.
 */
package com.valbeto.libraries.geolocation.data

import kotlinx.serialization.Serializable

@Serializable
data class GeoLocationData(
    val latitude: String,
    val longitude: String,
    val addressList: List<GeoAddress>,
    val isOnboarding: Boolean = false,
    val isMocked: Boolean = false
)
