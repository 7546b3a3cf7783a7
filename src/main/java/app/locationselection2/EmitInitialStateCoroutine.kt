/*
 * Emits a Unit event, which restarts the view model's rajya list observation.
 */
package app.locationselection2

import app.base.Event

suspend fun emitInitialStateCoroutine(viewModel: LocationSelectionViewModel2) {
    viewModel.eventFlow.emit(Event(Unit))
}
