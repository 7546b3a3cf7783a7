/*
 * Ordinals rise from 0 for Exact to 4 for JaroWinkler.
 */
package app.city.search

/**
 * How a city matched the search query, from the strongest match to the weakest.
 */
enum class SearchAlgorithm {
    Exact,
    PreMatch,
    PartialMatch,
    Levenshtein,
    JaroWinkler,
}
