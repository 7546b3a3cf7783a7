/*
 * Streams the fetched categories into the view model through a collector of kind 0.
 */
package cysatra

suspend fun CategoryPreferenceViewModel.collectCategories() {
    fetchCategoriesPrefUseCase(Unit).collect(CysaTraCollector(this, 0))
}
