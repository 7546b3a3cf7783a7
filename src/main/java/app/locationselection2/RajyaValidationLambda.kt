/*
 * Chooses the next location state for the view model and posts it as a one-shot event.
 */
package app.locationselection2

import app.base.Event
import app.result.unwrapOrNull

class RajyaValidationLambda(private val viewModel: RajyaSelectionViewModel, private val checked: Boolean) {

    suspend operator fun invoke() {
        val rajyaSelected = checked
        val state =
            if (rajyaSelected) {
                // The use case is only called when checked is true. A true result gives
                // InitialState; false, a failure or checked being false gives LoadingState.
                val loadingVisible =
                    viewModel.checkRajyaSelectedUseCase(Unit).unwrapOrNull() ?: false
                if (loadingVisible) {
                    InitialState.INSTANCE
                } else {
                    LoadingState.INSTANCE
                }
            } else {
                LoadingState.INSTANCE
            }

        viewModel._rajyaSelected.value = Event(state)
    }
}
