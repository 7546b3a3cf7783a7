/*
 * Pairs a city with the score one search algorithm gave it.
 */
package app.city.search

import com.valbeto.features.locationselection.data.CityData

data class ScoredCity(
    val currentCity: CityData,
    val score: Double,
    val algorithm: SearchAlgorithm
)
