package com.valbeto.features.locationselection.data.remotedatasource

import kotlinx.serialization.Serializable

/**
 * The save of a city selection (SaveCitySelection): the ids of the chosen states, then of the chosen
 * cities, in one flat list, and whether the choice came with GPS switched on.
 */
@Serializable
data class CitySelectionRequestDTO(
    val ids: List<Long>,
    val isGpsOn: Boolean = false,
)
