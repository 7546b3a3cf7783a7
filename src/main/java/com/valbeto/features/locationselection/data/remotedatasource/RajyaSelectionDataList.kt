/*
 * Serializable wrapper pairing a list of rajya entries with an onboarding flag that defaults to
 * false.
 */
package com.valbeto.features.locationselection.data.remotedatasource

import kotlinx.serialization.Serializable

@Serializable
data class RajyaSelectionDataList(
    val rajyaList: List<RajyaSelectionData>,
    val isOnboarding: Boolean = false
)
