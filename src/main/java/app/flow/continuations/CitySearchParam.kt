/*
 * Pairs a raw query with the candidate cities that FuzzyCitySearchUseCase scores.
 */
package app.flow.continuations

import com.valbeto.features.locationselection.data.CityData

data class CitySearchParam(
    val query: String,
    val cities: List<CityData>,
)
