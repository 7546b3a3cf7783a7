/*
 * Asks configProvider for its config with arguments 0 and true, calling updateCallback.onUpdate
 * from the callback it passes.
 */
package app.locationselection2

import app.listener.UpdateCallback

private suspend fun ObserveGpsUpdatesCoroutine(repository: LocationSelectionViewModel, updateCallback: UpdateCallback) {
    repository.configProvider.fetchConfig(0, true) {
        updateCallback.onUpdate()
    }
}
