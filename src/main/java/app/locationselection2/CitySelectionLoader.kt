/*
 * Reads the stored rajya list and the list from getLocalSelectedRajyaListUseCase, which it uses as
 * the city ids, treating missing results as empty. It then either signals rajyaLiveData or runs
 * cityDataListUseCase and collects it with a kind-0 CitySelectionCollector.
 */
package app.locationselection2

import app.facebook.FacebookSdkUtils
import app.location.state.LocationSelectedState
import com.valbeto.features.locationselection.data.remotedatasource.CitySelectionData

internal class CitySelectionLoader(
    val viewModel: CitySelectionViewModel,
    val isGpsEnabled: Boolean,
) {

    suspend fun load() {
        val selectedRajyaIds = FacebookSdkUtils.unwrapOrNull(viewModel.getLocalSelectedRajyaUseCase(Unit)) as List<Any>? ?: emptyList()
        val selectedCityIds = FacebookSdkUtils.unwrapOrNull(viewModel.getLocalSelectedRajyaListUseCase(Unit)) as List<Any>? ?: emptyList()
        // With no saved cities and no rajya in LocationSelectedState, true is posted to
        // rajyaLiveData and the load stops without any save.
        val citySelectionData = if (selectedCityIds.isEmpty() && viewModel.selectedRajyaState.value !is LocationSelectedState) {
            viewModel.rajyaLiveData.postValue(true)
            return
        } else {
            CitySelectionData(
                selectedCityIds = selectedCityIds,
                selectedRajyaIds = selectedRajyaIds,
                isGpsOn = isGpsEnabled,
            )
        }
        viewModel.cityDataListUseCase(citySelectionData).collect(
            CitySelectionCollector(viewModel, citySelectionData, kind = 0),
        )
    }
}
