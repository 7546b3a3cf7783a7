/*
 * Reads the single-location experiment flag into the view model, then publishes one of two pairs
 * of string resources, chosen by that flag, as a one-shot event on sourceLiveData.
 */
package app.locationselection2

import app.base.Event
import app.result.unwrapOrNull

class GpsCityValidationLambda(private val viewModel: CitySelectionViewModel) {

    suspend operator fun invoke() {
        val experimentResult = viewModel.isSingleLocationExperimentUseCase(Unit)
        // A failed result, or anything other than true, leaves the mode off.
        viewModel.isSingleLocationMode = experimentResult.unwrapOrNull() == true
        val data = if (viewModel.isSingleLocationMode) {
            Pair(
                viewModel.appContext.getString(2132017932),
                viewModel.appContext.getString(2132017931),
            )
        } else {
            Pair(
                viewModel.appContext.getString(2132017268),
                viewModel.appContext.getString(2132017520),
            )
        }
        viewModel.sourceLiveData.value = Event(data)
    }
}
