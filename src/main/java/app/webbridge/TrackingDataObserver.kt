/*
 * Fetches tracking data for the key and, only on Success, posts it as an Event.
 */
package app.webbridge

import app.base.Event
import app.result.Success

suspend fun BaseWebBridgeViewModel.observeTrackingData(key: String) {
    val result = trackingDataUseCase(key)
    if (result is Success) {
        _trackingDataLiveData.value = Event(result.data)
    }
}
