/*
 * Emits one Unit event into the view model's eventFlow.
 */
package app.locationselection2

import app.base.Event

class ShowLoadingLambda(private val viewModel: LocationSelectionViewModel2) {

    suspend operator fun invoke() {
        viewModel.eventFlow.emit(Event(Unit))
    }
}
