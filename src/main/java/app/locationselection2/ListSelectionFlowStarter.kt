/*
 * Reads the submitted location list and, only when one is returned, passes it with three fixed
 * labels to trackLocationSubmitted; a missing result tracks nothing.
 */
package app.locationselection2

import app.facebook.FacebookSdkUtils

internal class ListSelectionFlowStarter(
    val viewModel: CitySelectionViewModel,
) {

    suspend fun start() {
        (FacebookSdkUtils.unwrapOrNull(viewModel.getSubmittedLocationUseCase(Unit)) as List<*>?)
            ?.let {
                viewModel.locationAnalytics.trackLocationSubmitted(
                    "City Selection Screen",
                    it,
                    "GPS",
                    "Manual Selection Location Flow",
                )
            }
    }
}
