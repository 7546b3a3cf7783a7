/*
 * Refreshes the single-location flag, then fires a one-shot event on one of two LiveData, chosen
 * by that flag and the stored cities.
 */
package app.locationselection2

import app.base.Event
import app.result.unwrapOrNull

class SubmittedCityLambda(private val viewModel: CitySelectionViewModel) {

    suspend operator fun invoke() {
        viewModel.isSingleLocationMode = viewModel.isSingleLocationExperimentUseCase(Unit).unwrapOrNull() == true
        val submittedCities = viewModel.fetchAllSelectedCityUseCase(Unit).unwrapOrNull() ?: emptyList()
        // With the mode on and at least one city stored, submitLiveData is used; with the mode off
        // or no cities stored, saveLiveData is used.
        val liveData =
            if (viewModel.isSingleLocationMode && submittedCities.isNotEmpty()) {
                viewModel.submitLiveData
            } else {
                viewModel.saveLiveData
            }

        liveData.value = Event(Unit)
    }
}
