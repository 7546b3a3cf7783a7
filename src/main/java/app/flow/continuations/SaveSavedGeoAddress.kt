/*
 * Encodes a GeoAddress to JSON and stores it as the gpsLocation preference, which
 * GetSavedGeoAddress reads and decodes.
 */
package app.flow.continuations

import app.core.usecase.SuspendUseCase
import com.valbeto.libraries.geolocation.data.GeoAddress
import kotlinx.coroutines.CoroutineDispatcher
import location.data.LocationSelectionRepository

class SaveSavedGeoAddress(
  private val selectionRepository: LocationSelectionRepository,
  coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<GeoAddress, Unit>(coroutineDispatcher) {

  override suspend fun execute(parameters: GeoAddress) {
    val localDataSource = selectionRepository.locationSelectionLocalDataSource
    // GetSavedGeoAddress decodes with the same GeoAddress serializer, so the string stored here is
    // in the form it expects.
    val encoded = localDataSource.json.encodeToString(GeoAddress.serializer(), parameters)
    val preferences = localDataSource.locationPreferences.get()
    // Each call overwrites the address saved before.
    preferences.gpsLocation = encoded
  }
}
