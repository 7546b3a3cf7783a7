/*
 * Serializable response that maps the JSON keys stat, singleLocationOnly and cities onto renamed
 * properties; only status is required, and the rest default to null when absent.
 */
package com.valbeto.features.locationselection.data.remotedatasource

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * onBoardingIntroScreen stays an untyped JsonObject for callers to read.
 */
@Serializable
data class GpsResponseDTO(
    @SerialName("stat")
    val status: String,
    @SerialName("singleLocationOnly")
    val isSingleLocationExperiment: String? = null,
    val gpsCity: GpsCityDTO? = null,
    val gpsState: GpsRajyaDTO? = null,
    @SerialName("cities")
    val rajyaNCitiesOrderList: List<GpsRajyaDTO>? = null,
    val onBoardingIntroScreen: JsonObject? = null,
)
