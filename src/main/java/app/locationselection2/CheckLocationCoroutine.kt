/*
 * Selects or unselects a rajya id according to the flag, then updates navigation from the local
 * selection.
 */
package app.locationselection2

import app.result.unwrapOrNull

suspend fun checkLocationCoroutine(
    viewModel: LocationSelectionViewModel2,
    argument: Long,
    flag: Boolean
) {
    if (flag) {
        viewModel.selectRajyaUsecase.invoke(argument)
    } else {
        viewModel.unSelectRajyaUseCase.invoke(argument)
    }
    // This is true only when the locally selected id string is non-empty; a null result counts as
    // empty.
    viewModel.navigationData.setValue(
        (viewModel.getLocalSelectedRajyaUseCase.invoke(Unit)
            .unwrapOrNull() ?: "").isNotEmpty()
    )
}
