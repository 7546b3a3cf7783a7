/*
 * Holds a required reward plus state-city data that decodes to null when the key is missing.
 */
package com.valbeto.features.rewardsqr.data

import kotlinx.serialization.Serializable

@Serializable
data class QrResultDTO(val reward: Reward, val rajyaShaharCities : StateCitiesDto? = null) {

}
