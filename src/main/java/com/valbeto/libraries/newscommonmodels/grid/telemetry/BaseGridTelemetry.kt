/*
 * Base class that sends grid analytics events to TrackingManager.sendUserEvent with a fixed
 * default set of tracking destinations. Subclasses call track with an event name and a property
 * map.
 */
package com.valbeto.libraries.newscommonmodels.grid.telemetry

import app.tracking.TrackingManager
import app.tracking.TrackingOptions

open class BaseGridTelemetry {
    /**
     * By default only mixpanel is on and branch and cleverTap are off. A caller can pass
     * trackingOption to override this.
     */
    private val trackingOptions =
        TrackingOptions(
            branch = false,
            mixpanel = true,
            cleverTap = false,
        )

    fun track(
        eventName: String,
        propertyMap: Map<String, Any?>,
        superProperties: Map<String, Any?>? = null,
        assignableProperties: Map<String, Any?>? = null,
        favouriteCategories: Map<String, Int>? = null,
        trackingOption: TrackingOptions = trackingOptions,
    ) {
        // The arguments are positional, so their order must match sendUserEvent's parameters; this
        // class always passes null in the third slot.
        TrackingManager.sendUserEvent(
            eventName,
            propertyMap,
            null,
            favouriteCategories,
            superProperties,
            assignableProperties,
            trackingOption,
        )
    }
}
