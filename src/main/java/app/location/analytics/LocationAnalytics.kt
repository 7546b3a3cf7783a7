/*
 * Builds the analytics events for the location selection flow and sends them through
 * TrackingManager. Each track method turns its arguments and the current ScreenInfo into a map of
 * event properties. Most of them go through trackEvent, while the tech-log methods call
 * TrackingManager.track directly with pageOptions. trackLocationSubmitted also reports to
 * DayEventTracker and is a suspend function, so it must run in a coroutine. logScreenView sets the
 * screen as the source, and later events can then pick that source up.
 */
package app.location.analytics

import com.valbeto.libraries.geolocation.data.GeoAddress
import app.screen3.ScreenInfo
import app.tracking.DayEventTracker
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import app.tracking.copy

class LocationAnalytics(
    val screenInfo: ScreenInfo,
    val dayEventTracking: DayEventTracker,
) {

    /**
     * These four switches are the base that pageOptions is copied from.
     */
    val baseOptions = TrackingOptions(
        firebase = true,
        comscore = true,
        mixpanel = false,
        branch = false,
    )
    /**
     * Derived from baseOptions with everything off; used for the tech log.
     */
    val pageOptions = baseOptions.copy(
        firebase = false,
        comscore = false,
        mixpanel = false,
    )

    /**
     * Unless a caller passes options, events go out with baseOptions: Firebase and Comscore on,
     * Mixpanel and Branch off.
     */
    fun trackEvent(
        eventName: String,
        eventProps: Map<String, Any?>,
        userProps: Map<String, Any?>? = null,
        options: TrackingOptions = baseOptions,
    ) = TrackingManager.trackUserEvent(
        eventName = eventName,
        eventProps = eventProps,
        userProps = userProps,
        options = options,
    )

    /** The screen is shown: it becomes the source of the events that follow. */
    fun logScreenView() = TrackingManager.setSource(screenInfo.current)

    /**
     * locationId is sent both as an event property and as the "Profile Location" user property, so
     * it also becomes part of the user's profile.
     */
    suspend fun trackLocationSubmitted(
        source: String?,
        locationId: List<Any?>?,
        locationName: String?,
        locationByType: String?,
    ) {
        // Values may be null. For example, a null source is kept in the map as a "Source" entry
        // with a null value.
        val eventProps = mapOf(
            "Source" to source,
            "Source Section" to screenInfo.section,
            "Selected Location" to locationId,
            "Location Input" to locationName,
            "Flow Type" to locationByType,
        )
        // This call passes its own TrackingOptions with branch set, so baseOptions is not used
        // here.
        trackEvent(
            eventName = "Location Submitted",
            eventProps = eventProps,
            userProps = mapOf("Profile Location" to locationId),
            options = TrackingOptions(branch = true),
        )
        // The cast only changes the static type. The same map that went to trackEvent is handed
        // over, with any null values it holds.
        dayEventTracking.trackDayEvent(
            "Location Submitted",
            @Suppress("UNCHECKED_CAST") (eventProps as Map<String, Any>),
            dayEventTracking.dayThresholds,
        )
    }

    /**
     * The coordinates are sent as a single "lat,long" string, for example "12.9,77.6".
     */
    fun trackGpsMatchIssue(source: String?, location: GeoAddress) {
        val eventProps = mapOf(
            "Source" to source,
            "Source Section" to screenInfo.section,
            "GPS Coordinates" to "${location.latitude},${location.longitude}",
            "GPS Town" to location.town.toString(),
            "GPS City" to location.city.toString(),
            "GPS State" to location.stateName.toString(),
        )

        trackEvent(
            eventName = "GPS Location Server Match Issue",
            eventProps = eventProps,
        )
    }

    /**
     * The event properties carry only the address texts. The user properties add the coordinates
     * and the town, city and state parts as well.
     */
    fun trackGpsPermissionAccepted(source: String?, location: GeoAddress) {
        val eventProps = mapOf(
            "Source" to source,
            "GPS Address" to location.formatLocality(),
            "GPS Full Address" to location.fullAddress.toString(),
        )
        // "GPS Address" uses the same formatLocality() text as the event property of the same
        // name.
        val personProps = mapOf(
            "GPS Address" to location.formatLocality(),
            "GPS Coordinates" to "${location.latitude},${location.longitude}",
            "GPS Town" to location.town.toString(),
            "GPS City" to location.city.toString(),
            "GPS State" to location.stateName.toString(),
            "GPS Full Address" to location.fullAddress.toString(),
        )

        // This call uses its own TrackingOptions with branch set.
        trackEvent(
            eventName = "GPS Location Permission Accepted",
            eventProps = eventProps,
            userProps = personProps,
            options = TrackingOptions(branch = true),
        )
        // After the event, the coordinates, town, city and state are set again through
        // trackEvents, without either address text.
        TrackingManager.trackEvents(
            userProperties = mapOf(
                "GPS Coordinates" to "${location.latitude},${location.longitude}",
                "GPS Town" to location.town.toString(),
                "GPS City" to location.city.toString(),
                "GPS State" to location.stateName.toString(),
            ),
        )
    }

    /**
     * This event carries only the source and uses its own options with branch set.
     */
    fun trackGpsPermissionShown(source: String?) {
        trackEvent(
            eventName = "GPS Location Permission Shown",
            eventProps = mapOf("Source" to source),
            options = TrackingOptions(branch = true),
        )
    }

    /**
     * When geo is null, the town, city and state properties are sent as null. The time taken is
     * sent as text, for example 1500 becomes "1500".
     */
    fun trackGpsFetched(timeTaken: Long, geo: GeoAddress?, method: String?) {
        TrackingManager.track(
            "Tech Log",
            mapOf(
                "Tech Event Name" to "gpsGeoLocationFetched",
                "Tech Property 1" to timeTaken.toString(),
                "Tech Property 2" to method,
                "Tech Property 3" to geo?.town,
                "Tech Property 4" to geo?.city,
                "Tech Property 5" to geo?.stateName,
            ),
            pageOptions,
        )
    }

    /** The geocoded addresses sent to the server for matching, one text per address (tech log). */
    // event name given by no file; made from the method name, as trackGpsFetched's
    fun trackGpsAddressList(addresses: List<String>) {
        // The whole list goes in as a single property value, not as one property per address.
        TrackingManager.track(
            "Tech Log",
            mapOf(
                "Tech Event Name" to "gpsAddressListSent",
                "Tech Property 1" to addresses,
            ),
            pageOptions,
        )
    }

    /**
     * Unlike the GPS methods, the source is read from screenInfo.current rather than taken from
     * the caller.
     */
    fun trackLoadingError(error: String) {
        val eventProps = mapOf(
            "Source" to screenInfo.current,
            "Source Section" to screenInfo.section,
            "Error" to error,
            "Content Type" to "Location Selection Screen",
        )
        trackEvent(
            eventName = "Loading Error",
            eventProps = eventProps,
        )
    }

    /**
     * These are the same source, section and content type as trackLoadingError, but without the
     * error text.
     */
    fun trackLoadingErrorRetried() {
        trackEvent(
            eventName = "Loading Error Retried",
            eventProps = mapOf(
                "Source" to screenInfo.current,
                "Source Section" to screenInfo.section,
                "Content Type" to "Location Selection Screen",
            ),
        )
    }

    /**
     * The error text is fixed, so every call reports the same error.
     */
    fun trackGpsPermissionIssue(source: String?) {
        trackEvent(
            eventName = "GPS Location Permission Issue",
            eventProps = mapOf("Source" to source, "Error" to "Location Permission Issue"),
        )
    }

    /**
     * This call uses its own options with branch set.
     */
    fun trackFlowSkipped(source: String?) {
        trackEvent(
            eventName = "Location Selection Flow Skipped",
            eventProps = mapOf("Source" to source),
            options = TrackingOptions(branch = true),
        )
    }
}
