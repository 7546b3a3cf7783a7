/*
 * Fetches tracking data for the key and passes it to trackingEvent only on Success.
 */
package app.webbridge

import app.result.Success

suspend fun BaseWebBridgeViewModel.handleTrackingEvent(key: String) {
    val result = trackingDataUseCase(key)
    if (result is Success) {
        trackingEvent(result.data)
    }
}
