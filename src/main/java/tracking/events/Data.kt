/*
 * Holds one tracking event as parsed by DispatcherRouter: its name, JSON-string sections,
 * increment counts and routing flags.
 */
package tracking.events

import app.tracking.TrackingOptions

data class Data(
    val eventName: String,
    val properties: String?,
    val superProperties: String?,
    val people: String?,
    val peopleOnce: String?,
    val peopleIncrementMap: Map<String, Int>?,
    val trackingOptions: TrackingOptions,
    val forceJsonMixpanelApi: Boolean
)
