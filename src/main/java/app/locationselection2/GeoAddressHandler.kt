/*
 * Passes the given GeoAddress to saveGpsAddressUseCase and ignores any result it returns.
 */
package app.locationselection2

import com.valbeto.libraries.geolocation.data.GeoAddress

internal class GeoAddressHandler(
    val viewModel: CitySelectionViewModel,
    val address: GeoAddress,
) {

    suspend fun handle() {
        viewModel.saveGpsAddressUseCase(address)
    }
}
