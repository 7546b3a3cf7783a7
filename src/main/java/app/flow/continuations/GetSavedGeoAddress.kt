/*
 * Reads the GPS location JSON kept in location preferences and decodes it into a GeoAddress. A
 * decoded address comes back wrapped in ValidAddress; when nothing is stored,
 * DefaultSingleton.INSTANCE comes back.
 */
package app.flow.continuations

import app.core.usecase.SuspendUseCase
import com.valbeto.libraries.geolocation.data.GeoAddress
import kotlinx.coroutines.CoroutineDispatcher
import location.data.LocationSelectionRepository

class GetSavedGeoAddress(
  private val selectionRepository: LocationSelectionRepository,
  coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Any>(coroutineDispatcher) {

  /**
   * The return type is Any, so callers must tell a ValidAddress apart from
   * DefaultSingleton.INSTANCE themselves.
   */
  override suspend fun execute(parameters: Unit): Any {
    val localDataSource = selectionRepository.locationSelectionLocalDataSource
    val value = localDataSource.locationPreferences.get().gpsLocation
    // A stored string that does not match GeoAddress makes decodeFromString throw, and nothing
    // here catches it.
    val address =
      if (value != null) localDataSource.json.decodeFromString(GeoAddress.serializer(), value) else null
    return address?.let {
      ValidAddress(geoAddress = it)
    } ?: DefaultSingleton.INSTANCE
  }
}
