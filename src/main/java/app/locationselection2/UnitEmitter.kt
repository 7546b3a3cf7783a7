/*
 * Emits a single Unit event into reloadEvents, suspending if emit suspends.
 */
package app.locationselection2

internal class UnitEmitter(
    val viewModel: CitySelectionViewModel,
) {

    suspend fun emitUnit() {
        viewModel.reloadEvents.emit(Unit)
    }
}
