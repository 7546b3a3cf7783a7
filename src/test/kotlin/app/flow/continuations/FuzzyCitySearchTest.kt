/*
 * Checks that FuzzyCitySearchUseCase turns a query and a list of CityData into a Success holding
 * the matching cities in rank order. The matcher is given a Levenshtein distance and a
 * Jaro-Winkler scorer. Dispatchers.Unconfined runs the search on the calling thread inside
 * runBlocking, so find returns the finished ranking.
 */
package app.flow.continuations

import app.city.search.CityNameMatcher
import app.result.Success
import com.valbeto.features.locationselection.data.CityData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.apache.commons.text.similarity.JaroWinklerSimilarity
import org.apache.commons.text.similarity.LevenshteinDistance
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * City selection: the city search ranks exact names first, then prefix and substring
 * matches (each ordered by state, then id), then typo-tolerant matches; accents and case are
 * ignored and an empty query finds nothing.
 */
class FuzzyCitySearchTest {

    private val matcher = CityNameMatcher().apply {
        distanceMetric = LevenshteinDistance.getDefaultInstance()
        scorer = JaroWinklerSimilarity()
    }

    private val search = FuzzyCitySearchUseCase(matcher, Dispatchers.Unconfined)

    private fun city(id: Long, eng: String, disp: String = eng, rajya: Long = 1) =
        CityData(id = id, dispName = disp, engName = eng, rajyaId = rajya)

    /**
     * Casts straight to Success, so any other result fails the test. Only the ids are kept, so
     * orders compare as plain lists.
     */
    private fun find(query: String, cities: List<CityData>): List<Long> = runBlocking {
        (search(CitySearchParam(query, cities)) as Success).value.map { it.id }
    }

    @Test
    fun resultsAreRankedExactThenPrefixThenContainsThenFuzzy() {
        val cities = listOf(
            city(1, "New Delhi", rajya = 2),   // contains "delhi"
            city(2, "Delhi Cantt", rajya = 3), // prefix
            city(3, "Delhi"),                  // exact
            city(4, "Delhi Road", rajya = 1),  // prefix, earlier state
            city(5, "Dehli"),                  // typo: fuzzy
            city(6, "Mumbai"),                 // no match
        )

        // The padded upper-case query still matches Delhi exactly (3). Prefix matches 4 and 2
        // follow in rajya order, 1 before 3. Then comes substring 1, then the typo 5; Mumbai is
        // dropped.
        assertEquals(listOf(3L, 4L, 2L, 1L, 5L), find("  DELHI ", cities))
    }

    @Test
    fun displayNamesAndAccentsMatchAndAnEmptyQueryFindsNothing() {
        val cities = listOf(city(7, "Jaipur", disp = "Jáipur Nagar"), city(8, "Udaipur"))

        assertEquals(listOf(7L), find("jaipur nagar", cities))
        // "ipur" is a substring of both names, and both are in rajya 1, so they come back ordered
        // by id.
        assertEquals(listOf(7L, 8L), find("ipur", cities))
        assertEquals(emptyList<Long>(), find("   ", cities))
    }
}
