/*
 * Exposes the location provider's geocode flow as a FlowUseCase stream, passing it through
 * unchanged.
 */
package app.flow.continuations

import app.core.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import location.LocationProvider

class GetGpsStateUseCase(
    private val gpsManager: LocationProvider,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Any?>(coroutineDispatcher) {
  override fun execute(parameters: Unit): Flow<Any?> {
    // The elements are typed Any?, so collectors must check each emitted value's type themselves.
    return gpsManager.geocodeFlow
  }
}
