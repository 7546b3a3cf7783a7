/*
 * Handles each Result from a save flow. On success it persists the chosen ids, passes the response
 * JSON text to onCitySelected, enqueues the ad custom-param worker, tracks the manual flow and
 * calls onSaveCompleted with a CitySaveAction. Failures are tracked with their message and posted
 * to a LiveData. Other results are ignored.
 */
package app.locationselection2

import app.core.usecase.Failure
import app.core.usecase.Result
import app.core.usecase.Success
import app.facebook.FacebookSdkUtils
import com.valbeto.features.locationselection.data.remotedatasource.CitySelectionData
import com.valbeto.features.locationselection.data.remotedatasource.RajyaSelectionData
import com.valbeto.features.locationselection.data.remotedatasource.SaveCityResponseDTO
import com.valbeto.libraries.ads.work.FetchAdCustomParamWorker
import kotlinx.coroutines.flow.FlowCollector

// kind 0 saves the city list only, any other kind also saves the rajya ids
class CitySelectionCollector(
    val viewModel: CitySelectionViewModel,
    val citySelectionData: CitySelectionData,
    val kind: Int,
) : FlowCollector<Result<Any>> {

    /**
     * The producing flow waits for this handling before it can emit again.
     */
    override suspend fun emit(value: Result<Any>) {
        handleResult(value)
    }

    suspend fun handleResult(result: Result<Any>) =
        when (kind) {
            0 -> handleCities(result)
            else -> handleRajya(result)
        }

    suspend fun handleCities(result: Result<Any>) {
        when (result) {
            is Success<*> -> {
                val selectedCityIds = FacebookSdkUtils.toCityIds(citySelectionData)
                viewModel.saveListUseCase(selectedCityIds)

                // The cast expects a SaveCityResponseDTO payload and throws on any other type; a
                // null responseJson reaches onCitySelected as null.
                viewModel.onCitySelected((result.data as SaveCityResponseDTO).responseJson?.toString())
                FetchAdCustomParamWorker.enqueue(viewModel.appContext)
                viewModel.trackManualSelectionFlow()
                viewModel.onSaveCompleted(CitySaveAction(viewModel, result, 1))
            }
            is Failure -> {
                viewModel.locationAnalytics.trackLoadingError(result.errorMessage)
                // The city path posts failures to cityListLiveData and the rajya path to
                // gpsAddressLiveData; the CitySaveAction number is 1 here and 2 there.
                viewModel.cityListLiveData.postValue(result)
            }
            else -> Unit
        }
    }

    suspend fun handleRajya(result: Result<Any>) {
        when (result) {
            is Success<*> -> {
                val selectedCityIds = FacebookSdkUtils.toCityIds(citySelectionData)
                viewModel.saveListUseCase(selectedCityIds)

                // Each entry is cast to RajyaSelectionData so its id can be saved after the city
                // ids.
                val selectedRajyaIds = (citySelectionData.selectedRajyaIds as Iterable<RajyaSelectionData>)
                    .map { rajya -> rajya.id }
                viewModel.saveRajyaListUseCase(selectedRajyaIds)

                viewModel.onCitySelected((result.data as SaveCityResponseDTO).responseJson?.toString())
                FetchAdCustomParamWorker.enqueue(viewModel.appContext)
                viewModel.trackManualSelectionFlow()
                viewModel.onSaveCompleted(CitySaveAction(viewModel, result, 2))
            }
            is Failure -> {
                viewModel.locationAnalytics.trackLoadingError(result.errorMessage)
                viewModel.gpsAddressLiveData.postValue(result)
            }
            else -> Unit
        }
    }
}
