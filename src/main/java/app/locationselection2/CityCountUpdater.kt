/*
 * Runs one of two use cases with delayMillis, chosen by isDelayed; only the selecting branch reads
 * a result and publishes it.
 */
package app.locationselection2

import app.facebook.FacebookSdkUtils

internal class CityCountUpdater(
    val viewModel: CitySelectionViewModel,
    val isDelayed: Boolean,
    val delayMillis: Long,
) {

    suspend fun update() {
        if (isDelayed) {
            // a missing count counts as -1 and is not published
            val count = FacebookSdkUtils.unwrapOrNull(viewModel.selectCityUseCase(delayMillis)) as Int? ?: -1
            // A count of 0 is dropped too.
            if (count > 0) {
                viewModel.selectedCityCountLiveData.value = count
            }
        } else {
            viewModel.unSelectCityUseCase(delayMillis)
        }
    }
}
