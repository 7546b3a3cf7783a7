package com.valbeto.features.locationselection.data

/**
 * What the GPS lookup found: a city, a state, both or neither.
 */
data class GpsData(
    val gpsCity: GpsCity? = null,
    val gpsRajya: GpsRajya? = null,
)
