/*
 * Toggles each present GPS rajya and city id in timestampLiveData and saves that item, then starts
 * the list selection flow and signals selectedRajyaState.
 */
package app.locationselection2

import androidx.lifecycle.viewModelScope
import com.valbeto.features.locationselection.data.GpsData
import kotlinx.coroutines.launch

suspend fun CitySelectionViewModel.selectGps(
    gpsData: GpsData
) {
    gpsData.gpsRajya?.let { rajya ->
        timestampLiveData.value = timestampLiveData.value?.xor(rajya.id)
        saveRajyaUseCase(rajya)
    }

    gpsData.gpsCity?.let { city ->
        timestampLiveData.value = timestampLiveData.value?.xor(city.id)
        saveCityUseCase(city)
    }

    viewModelScope.launch { startListSelectionFlow() }
    // Runs without waiting for the launched flow to start.
    selectedRajyaState.emit(Unit)
}
