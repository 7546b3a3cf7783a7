/*
 * Triggers a one-off location request on the location provider, with no input and no returned
 * value.
 */
package app.flow.continuations

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import location.LocationProvider

class GetGpsLocationUseCase(
    private val gpsManager: LocationProvider,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(coroutineDispatcher) {
  override suspend fun execute(parameters: Unit) {
    // Any location this request produces is not returned here, so execute completes with Unit.
    gpsManager.requestLocation()
  }
}
