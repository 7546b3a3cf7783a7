/*
 * Builds a CitySelectionData from the view model's gpsData. Its city is copied into a selected
 * CityData, and its rajya into a RajyaSelectionData marked default and recommended. The result is
 * run through cityDataListUseCase and collected with a kind-1 CitySelectionCollector, which also
 * saves the rajya ids.
 */
package app.locationselection2

import com.valbeto.features.locationselection.data.CityData
import com.valbeto.features.locationselection.data.remotedatasource.CitySelectionData
import com.valbeto.features.locationselection.data.remotedatasource.RajyaSelectionData

internal class GpsCitySelectionLoader(
    val viewModel: CitySelectionViewModel,
    val isGpsEnabled: Boolean,
) {

    suspend fun load() {
        val cityList = ArrayList<CityData>()
        val rajyaList = ArrayList<RajyaSelectionData>()

        // A null gpsData or missing city leaves this list empty, so the save still runs with zero
        // cities; the rajya block below behaves the same way.
        viewModel.gpsData?.city?.let { gpsCity ->
            cityList.add(
                CityData(
                    id = gpsCity.id,
                    rajya = gpsCity.rajya,
                    city = gpsCity.city,
                    isSelected = true,
                    cityOption = gpsCity.cityOption,
                    isGps = gpsCity.isGps,
                )
            )
        }
        viewModel.gpsData?.rajya?.let { gpsRajya ->
            rajyaList.add(
                RajyaSelectionData(
                    id = gpsRajya.id,
                    rajya = gpsRajya.rajya,
                    category = gpsRajya.category,
                    isCity = gpsRajya.isCity,
                    cities = gpsRajya.cities,
                    isDefault = true,
                    isRecommended = true,
                    isGps = gpsRajya.isGps,
                )
            )
        }

        val citySelectionData = CitySelectionData(cityList, rajyaList, isGpsEnabled)
        viewModel.cityDataListUseCase(citySelectionData).collect(
            CitySelectionCollector(viewModel, citySelectionData, kind = 1),
        )
    }
}
