/*
 * Saves each GPS rajya and city that is present, both as the item itself and as a one-element id
 * list.
 */
package app.locationselection2

import androidx.lifecycle.viewModelScope
import com.valbeto.features.locationselection.data.GpsData
import kotlinx.coroutines.launch

private suspend fun CitySelectionViewModel.loadGps(
    gpsData: GpsData,
) {
    gpsData.gpsRajya?.let { rajya ->
        saveRajyaUseCase(rajya)
        saveRajyaListUseCase(listOf(rajya.id))
    }

    gpsData.gpsCity?.let { city ->
        saveCityUseCase(city)
        saveListUseCase(listOf(city.id))
    }

    // Launched, so this call returns without waiting for the flow.
    viewModelScope.launch { startListSelectionFlow() }
}
