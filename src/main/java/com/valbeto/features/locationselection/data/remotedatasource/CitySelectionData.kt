package com.valbeto.features.locationselection.data.remotedatasource

import com.valbeto.features.locationselection.data.CityData
import kotlinx.serialization.Serializable

/**
 * The user's city and state choice as it is saved: the chosen cities, the chosen states and
 * whether the choice came with GPS switched on.
 */
@Serializable
data class CitySelectionData(
    val cities: List<CityData>,
    val states: List<RajyaSelectionData>,
    val isGpsOn: Boolean = false,
)
