/*
 * Serializable response that reads the JSON keys "stat" and "cities" into the status and the rajya
 * list; the list and the intro-screen JSON object default to null when their keys are absent.
 */
package com.valbeto.features.locationselection.data.remotedatasource

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class SaveCityResponseDTO(
    @SerialName("stat")
    val status: String,
    @SerialName("cities")
    val rajyaNCitiesOrderList: List<RajyaSelectionData>? = null,
    val onBoardingIntroScreen: JsonObject? = null,
)
