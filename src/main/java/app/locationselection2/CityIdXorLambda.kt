/*
 * Unselects each city the use case returns, sets the timestamp LiveData to the city id, then calls
 * updateTimestamp with the id and flag.
 */
package app.locationselection2

import app.result.unwrapOrNull

class CityIdXorLambda(
    private val viewModel: CitySelectionViewModel,
    private val cityId: Long,
    private val isSelected: Boolean,
) {

    suspend operator fun invoke() {
        val selectedCities = viewModel.fetchAllSelectedCityUseCase(Unit).unwrapOrNull() ?: emptyList()

        selectedCities.map { cityData ->
            viewModel.unSelectCityUseCase(cityData.cityId)
        }

        viewModel.timestampLiveData.value = 0L
        // The value was just set to 0, and 0 xor 42 is 42, so the timestamp ends up equal to the
        // city id.
        viewModel.timestampLiveData.value = viewModel.timestampLiveData.value?.xor(cityId)

        viewModel.updateTimestamp(cityId, isSelected)
    }
}
