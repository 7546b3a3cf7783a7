/*
 * Serializable request carrying the state identifiers to add and to remove, plus an onboarding
 * flag.
 */
package com.valbeto.features.locationselection.data.remotedatasource

import kotlinx.serialization.Serializable

@Serializable
data class RajyaSelectionRequestDTO(
    val addStates: List<String>,
    val removeStates: List<String>,
    val isOnboarding: Boolean
)
