/*
 * Checks a geolocation with the city use case and updates the view model's live data for every
 * result the flow emits.
 */
package app.locationselection2

import app.result.unwrapOrNull
import app.flow.continuations.ValidAddress
import com.valbeto.libraries.geolocation.data.GeoLocationData

suspend fun collectGeoLocationCoroutine(
    viewModel: CitySelectionViewModel,
    location: GeoLocationData
) {
    viewModel.checkValidCityUseCase.invoke(location).collect {
        val address = it.unwrapOrNull()
        // A valid address clears the selection flag and posts its complete address. Any other
        // result, null included, sets the flag to true.
        if (address is ValidAddress) {
            viewModel.selectionLiveData.setValue(false)
            viewModel.validLocationLiveData.postValue(address.completeAddress)
        } else {
            viewModel.selectionLiveData.setValue(true)
        }
        // This is reset after every emission, whether or not the address was valid.
        viewModel.currentSelectedLocation = false
    }
}
