/*
 * Sets the selection flag to true unless the stored GPS address unwraps to a ValidAddress.
 */
package app.locationselection2

import app.result.unwrapOrNull
import app.flow.continuations.AddressResult
import app.flow.continuations.ValidAddress

suspend fun updateSubmitStateCoroutine(viewModel: CitySelectionViewModel) {
    val result = viewModel.getGpsAddressUseCase.invoke(Unit).unwrapOrNull()
    // A null result is not a ValidAddress, so it also sets the flag to true.
    val addressResult = result as AddressResult?
    viewModel.selectionLiveData.setValue(addressResult !is ValidAddress)
}
