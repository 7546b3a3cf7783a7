package app.city.search

import java.text.Normalizer
import java.util.Locale

import org.apache.commons.text.similarity.JaroWinklerSimilarity
import org.apache.commons.text.similarity.LevenshteinDistance

/**
 * Utility class for matching and scoring city names.
 */
class CityNameMatcher {
    @JvmField
    var distanceMetric: LevenshteinDistance? = null
    @JvmField
    var scorer: JaroWinklerSimilarity? = null

    /**
     * Calculates similarity between query and city name.
     * Returns 0.0 when no distance metric is set or the city name is empty.
     */
    fun similarity(query: String, cityName: String): Double {
        // The empty-name check also keeps maxLength above zero, so the division below never
        // divides by zero.
        if (distanceMetric == null || cityName.isEmpty()) {
            return 0.0
        }

        // Distance normalized by max length
        val distance = LevenshteinDistance.getDefaultInstance().apply(query, cityName)
        val maxLength = maxOf(query.length, cityName.length)
        // Equal strings give 1.0; a distance equal to the longer length gives 0.0, e.g. distance 2
        // over lengths 4 and 5 gives 0.6.
        return 1.0 - (distance.toDouble() / maxLength)
    }

    /**
     * Normalizes text using NFD (Normal Form Decomposition).
     * Removes diacritical marks and converts to lowercase.
     */
    fun normalize(text: String): String {
        // NFD splits accented letters into base letter plus combining marks, which the \p{Mn}
        // pattern then strips.
        return Normalizer.normalize(text, Normalizer.Form.NFD)
            .replace("\\p{Mn}+".toRegex(), "")
            .lowercase(Locale.ENGLISH)
    }
}
