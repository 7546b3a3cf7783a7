/*
 * Resets the city and state flows, starts a GPS fetch, then follows address updates, passing each
 * address to the UI and to state selection.
 */
package app.locationselection2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LocationFlowLambda(private val viewModel: CitySelectionViewModel) {

    suspend operator fun invoke() {
        viewModel.selectedCitiesState.emit("")
        viewModel.selectedRajyaState.emit(Unit)
        // This is launched separately because the collect below suspends for as long as the update
        // flow runs.
        viewModel.viewModelScope.launch {
            viewModel.fetchGpsAddressUseCase(Unit)
        }
        viewModel.getGpsAddressUpdatesUseCase(Unit).collect { gpsState ->
            when (gpsState) {
                is GpsState.Address -> {
                    viewModel.updateUi(gpsState.geoAddress.toJsonObject())
                    viewModel.selectRajyaState(gpsState.geoAddress)
                }

                GpsState.Error -> viewModel.updateUi(null)
                else -> {}
            }
        }
    }

}
