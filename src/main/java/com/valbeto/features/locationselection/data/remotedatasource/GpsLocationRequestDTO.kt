package com.valbeto.features.locationselection.data.remotedatasource

import kotlinx.serialization.Serializable

/**
 * The device's location sent for matching: its coordinates, one entry per geocoded address,
 * whether hidden cities may be matched too (during onboarding) and whether the fix was mocked.
 */
@Serializable
data class GpsLocationRequestDTO(
    val latitude: String,
    val longitude: String,
    val address: List<GpsRequestDTO>,
    val forceHiddenCities: Boolean,
    val isMocked: Boolean,
)
