/*
 * Maps a JSON response, renaming the wire keys "stat", "singleLocationOnly" and "cities" to
 * readable properties.
 */
package com.valbeto.features.locationselection.data.remotedatasource

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Handling "cities" needs a contextual serializer for Any registered in the Json module.
 */
@Serializable
data class SaveRajyaResponseDTO(
    @SerialName("stat") val status: String,
    @SerialName("singleLocationOnly") val isSingleLocationExperiment: String? = null,
    @SerialName("cities") val rajyaNCitiesOrderList: List<@Contextual Any>? = null,
    val onBoardingIntroScreen: JsonObject? = null
) {
    // Serialized, but kept out of equals, hashCode and toString
    var cityCount: Int = 0

    /**
     * Gives status "OK", leaves the optional fields null and cityCount at 0.
     */
    constructor() : this("OK")
}
