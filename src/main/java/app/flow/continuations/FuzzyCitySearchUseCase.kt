/*
 * Ranks a caller-supplied city list against a query with no repository access. Each city is
 * normalized and put into at most one match tier. The tiers are concatenated from strongest to
 * weakest, and duplicate ids are removed, so the first tier wins.
 */
package app.flow.continuations

import app.city.search.CityNameMatcher
import app.city.search.ScoredCity
import app.city.search.SearchAlgorithm
import app.core.usecase.SuspendUseCase
import com.valbeto.features.locationselection.data.CityData
import kotlinx.coroutines.CoroutineDispatcher
import timber.log.Timber

class FuzzyCitySearchUseCase(
    private val cityFilter: CityNameMatcher,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<CitySearchParam, List<CityData>>(coroutineDispatcher) {

    override suspend fun execute(parameter: CitySearchParam): List<CityData> {
        val query = parameter.query
        val cities = parameter.cities

        // The query is trimmed before normalizing. If nothing is left after normalizing, the
        // search returns an empty list without scoring any city.
        val cleanQuery = cityFilter.normalize(query.trim())

        if (cleanQuery.isEmpty()) return listOf()
        Timber.v("Fuzzy Search : $cleanQuery")

        // For each city, the English and display names are both compared, and the better of the
        // two is kept. A city matching no tier maps to null and is dropped.
        val scoredCities = cities.mapNotNull { city ->
            val cleanCityEnglishName = cityFilter.normalize(city.engName)
            val cleanCityDisplayName = cityFilter.normalize(city.dispName)

            val normalizedEng =
                cityFilter.similarity(cleanQuery, cleanCityEnglishName)
            val normalizedDisp =
                cityFilter.similarity(cleanQuery, cleanCityDisplayName)
            val normalizedSim = maxOf(normalizedEng, normalizedDisp)

            // When scorer is null, both Jaro values become 0.0, which never passes the 0.85 check,
            // so the JaroWinkler tier can never be chosen.
            val jaroEng =
                cityFilter.scorer?.apply(cleanQuery, cleanCityEnglishName)
                    ?: 0.0
            val jaroDisp =
                cityFilter.scorer?.apply(cleanQuery, cleanCityDisplayName)
                    ?: 0.0
            val jaroSim = maxOf(jaroEng, jaroDisp)

            // Branches are tried in order, so a city gets only its strongest tier. For example,
            // query "del" against "delhi" is a prefix match at 0.9, not a contains match. The
            // Levenshtein check at 0.75 runs before Jaro, so a city passing both is labelled
            // Levenshtein.
            when {
                // Exact match
                cleanCityEnglishName == cleanQuery || cleanCityDisplayName == cleanQuery ->
                    ScoredCity(city, 1.0, SearchAlgorithm.Exact)

                // Prefix / Contains match
                cleanCityEnglishName.startsWith(cleanQuery) ||
                        cleanCityDisplayName.startsWith(cleanQuery) ->
                    ScoredCity(city, 0.9, SearchAlgorithm.PreMatch)

                cleanCityEnglishName.contains(cleanQuery) ||
                        cleanCityDisplayName.contains(cleanQuery) ->
                    ScoredCity(city, 0.8, SearchAlgorithm.PartialMatch)

                // Fuzzy fallback
                normalizedSim > 0.75 ->
                    ScoredCity(
                        city,
                        normalizedSim,
                        SearchAlgorithm.Levenshtein
                    )

                jaroSim > 0.85 ->
                    ScoredCity(
                        city,
                        jaroSim,
                        SearchAlgorithm.JaroWinkler
                    )

                else -> null
            }
        }
        // Exact and fuzzy matches keep the order of the input list. The stored scores are never
        // used for sorting.
        val exactMatches = scoredCities
            .filter { it.algorithm == SearchAlgorithm.Exact }

        // Prefix and contains matches are ordered by rajyaId, then by id, so ties keep a stable
        // regional order.
        val prefixMatches = scoredCities.filter {
            it.algorithm == SearchAlgorithm.PreMatch
        }.sortedWith(compareBy({ it.currentCity.rajyaId }, { it.currentCity.id }))

        val containsMatches = scoredCities.filter {
            it.algorithm == SearchAlgorithm.PartialMatch
        }.sortedWith(compareBy({ it.currentCity.rajyaId }, { it.currentCity.id }))

        val fuzzyMatches = scoredCities
            .filter {
                it.algorithm == SearchAlgorithm.Levenshtein ||
                        it.algorithm == SearchAlgorithm.JaroWinkler
            }

        // distinctBy keeps the first occurrence. If an id repeats in the input, the copy in the
        // earliest tier is the one returned.
        return (exactMatches + prefixMatches + containsMatches + fuzzyMatches)
            .distinctBy { it.currentCity.id }
            .map { it.currentCity }
    }

}
