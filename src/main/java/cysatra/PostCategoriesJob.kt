/*
 * Sends a copy of the selected ids and streams the outcome into a collector of kind 1.
 */
package cysatra

suspend fun CategoryPreferenceViewModel.postCategories() {
    postCategoriesUserCase(selectedIds.toList()).collect(CysaTraCollector(this, 1))
}
