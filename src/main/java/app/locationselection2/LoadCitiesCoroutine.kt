/*
 * Feeds each result of the view model's city-load flow to onCitiesLoaded; collectLatest cancels a
 * still-running handler when a newer result arrives.
 */
package app.locationselection2

import kotlinx.coroutines.flow.collectLatest

private suspend fun LoadCitiesCoroutine(repository: LocationSelectionViewModel) {
    repository.loadCitiesUseCase(Unit).collectLatest { result ->
        repository.onCitiesLoaded(result)
    }
}
