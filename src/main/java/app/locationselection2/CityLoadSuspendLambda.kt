/*
 * Decides how a city load proceeds from the selected cities, forceReload and the GPS flag: it
 * toggles the id in timestampLiveData, unselects the city, or reloads.
 */
package app.locationselection2

import androidx.lifecycle.viewModelScope
import app.base.Event
import kotlinx.coroutines.launch

private suspend fun CitySelectionViewModel.loadCity(
    cityId: Long,
    forceReload: Boolean,
) {
    // A failed fetch is treated the same as having no selected cities.
    val selectedCities = fetchAllSelectedCityUseCase(Unit).unwrapOrNull()?: emptyList()

    if (selectedCities.isEmpty()) {
        // xor toggles this id in the stored value
        timestampLiveData.value = timestampLiveData.value?.xor(cityId)

        updateTimestamp(cityId, forceReload)
    } else {
        if (!forceReload) {
            timestampLiveData.value = timestampLiveData.value?.xor(cityId)
            unSelectCityUseCase(cityId)
        } else {
            if (isGpsSelectionActive) {
                viewModelScope.launch { load(cityId, forceReload) }
            } else {
                // Setting the flag first means the next forced load for a selected city relaunches
                // load instead.
                isGpsSelectionActive = true
                unSelectCityUseCase(cityId)
                gpsRajyaLiveData.setValue(Event(cityId))
            }
        }
    }
}
