/*
 * Every event overload ends in the eight-argument trackEvent, which forwards to
 * manager.sendUserEvent in a fixed order: properties, super, increment, people, set-once, then
 * options. The other overloads differ only in their names, in an extra mask they ignore, or in
 * which maps they pass as null. sendTracking merges two user property maps first, and
 * trackProperties chooses between an event and a profile update. The exception helpers all end in
 * report, which logs through Timber at error level.
 */
package tracking

import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import timber.log.Timber

/**
 * Helpers over [TrackingManager] (the argument orders of the long event calls: event
 * properties, super, increment, people and set-once properties, then the options) and the
 * logging of caught exceptions.
 */
object TrackingUtils {

    /**
     * The only place that calls sendUserEvent; every overload below must keep this argument order.
     */
    @JvmStatic
    fun trackEvent(
        manager: TrackingManager,
        eventName: String,
        properties: Map<String, Any?>,
        superProperties: Map<String, Any?>?,
        incrementProperties: Map<String, Any?>?,
        peopleProperties: Map<String, Any?>?,
        setOnceProperties: Map<String, Any?>?,
        options: TrackingOptions,
    ) = manager.sendUserEvent(
        eventName,
        properties,
        superProperties,
        incrementProperties,
        peopleProperties,
        setOnceProperties,
        options,
    )

    /** The form with a defaults mask; the maps passed as null stay unset. */
    @JvmStatic
    fun trackEvent(
        manager: TrackingManager,
        eventName: String,
        properties: Map<String, Any?>,
        superProperties: Map<String, Any?>?,
        incrementProperties: Map<String, Any?>?,
        peopleProperties: Map<String, Any?>?,
        setOnceProperties: Map<String, Any?>?,
        options: TrackingOptions,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ) = trackEvent(
        manager,
        eventName,
        properties,
        superProperties,
        incrementProperties,
        peopleProperties,
        setOnceProperties,
        options,
    )

    /**
     * extraProperties goes in as super properties, counts as increments and userProperties as
     * people properties; set-once is null.
     */
    @JvmStatic
    fun trackEvent(
        trackingManager: TrackingManager,
        eventName: String,
        properties: Map<String, Any?>,
        extraProperties: Map<String, Any?>?,
        counts: Map<String, Any?>?,
        userProperties: Map<String, Any?>?,
        options: TrackingOptions,
    ) = trackEvent(trackingManager, eventName, properties, extraProperties, counts, userProperties, null, options)

    /**
     * track, trackEventWithProperties, logEvent and the nine-argument sendUserEvent all forward
     * their arguments unchanged; the mask has no effect on what is sent.
     */
    @JvmStatic
    fun track(
        manager: TrackingManager,
        eventName: String,
        properties: Map<String, Any?>,
        superProperties: Map<String, Any?>?,
        incrementProperties: Map<String, Any?>?,
        peopleProperties: Map<String, Any?>?,
        setOnceProperties: Map<String, Any?>?,
        options: TrackingOptions,
    ) = trackEvent(
        manager,
        eventName,
        properties,
        superProperties,
        incrementProperties,
        peopleProperties,
        setOnceProperties,
        options,
    )

    @JvmStatic
    fun trackEventWithProperties(
        manager: TrackingManager,
        eventName: String,
        properties: Map<String, Any?>,
        superProperties: Map<String, Any?>?,
        incrementProperties: Map<String, Any?>?,
        peopleProperties: Map<String, Any?>?,
        setOnceProperties: Map<String, Any?>?,
        options: TrackingOptions,
    ) = trackEvent(
        manager,
        eventName,
        properties,
        superProperties,
        incrementProperties,
        peopleProperties,
        setOnceProperties,
        options,
    )

    @JvmStatic
    fun logEvent(
        manager: TrackingManager,
        eventName: String,
        properties: Map<String, Any?>,
        superProperties: Map<String, Any?>?,
        incrementProperties: Map<String, Any?>?,
        peopleProperties: Map<String, Any?>?,
        setOnceProperties: Map<String, Any?>?,
        options: TrackingOptions,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ) = trackEvent(
        manager,
        eventName,
        properties,
        superProperties,
        incrementProperties,
        peopleProperties,
        setOnceProperties,
        options,
    )

    /**
     * userAttributes goes in as people properties; increment and set-once are null.
     */
    @JvmStatic
    fun sendUserEvent(
        analytics: TrackingManager,
        eventName: String,
        eventProperties: Map<String, Any?>,
        superProperties: Map<String, Any?>?,
        userAttributes: Map<String, Any?>?,
        options: TrackingOptions,
    ) = trackEvent(analytics, eventName, eventProperties, superProperties, null, userAttributes, null, options)

    @JvmStatic
    fun sendUserEvent(
        manager: TrackingManager,
        eventName: String,
        properties: Map<String, Any?>,
        superProperties: Map<String, Any?>?,
        incrementProperties: Map<String, Any?>?,
        peopleProperties: Map<String, Any?>?,
        setOnceProperties: Map<String, Any?>?,
        options: TrackingOptions,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ) = trackEvent(
        manager,
        eventName,
        properties,
        superProperties,
        incrementProperties,
        peopleProperties,
        setOnceProperties,
        options,
    )

    /** Event with counters (intProperties) and user properties; the JSON user properties join them. */
    @JvmStatic
    fun sendTracking(
        trackingManager: TrackingManager,
        eventName: String,
        properties: Map<String, Any?>,
        intProperties: Map<String, Any?>?,
        userProperties: Map<String, Any?>?,
        jsonUserProperties: Map<String, Any?>?,
        options: TrackingOptions,
    ) {
        // When only one map is given it is used as is, and when both are null so is the result.
        // When both are given, JSON keys win: {"a":1} with {"a":2} gives {"a":2}.
        val people = when {
            userProperties == null -> jsonUserProperties
            jsonUserProperties == null -> userProperties
            else -> userProperties + jsonUserProperties
        }
        // Super and set-once properties are always null on this path.
        trackEvent(trackingManager, eventName, properties, null, intProperties, people, null, options)
    }

    /**
     * Calls sendEvents directly with no event; the four maps keep their parameter order and the
     * mask is ignored.
     */
    @JvmStatic
    fun sendEventsWithDefaults(
        manager: TrackingManager,
        setOnceProperties: Map<String, Any?>?,
        registerOnceProperties: Map<String, Any?>?,
        peopleProperties: Map<String, Any?>?,
        superProperties: Map<String, Any?>?,
        options: TrackingOptions,
        @Suppress("UNUSED_PARAMETER") mask: Int,
    ) = manager.sendEvents(setOnceProperties, registerOnceProperties, peopleProperties, superProperties, options)

    /** With an event name, an event; without one, the properties go to the user profile. */
    @JvmStatic
    fun trackProperties(
        manager: TrackingManager,
        eventName: String?,
        @Suppress("UNUSED_PARAMETER") groupKey: String?,
        properties: Map<String, Any?>,
        @Suppress("UNUSED_PARAMETER") timeTracker: Any?,
        options: TrackingOptions,
    ) {
        // A non-null name sends a plain event; groupKey and timeTracker play no part in either
        // branch.
        if (eventName != null) {
            manager.trackEvent(eventName, properties, options)
        } else {
            // Without a name, properties go only to the people slot of sendEvents.
            manager.sendEvents(null, null, properties, null, options)
        }
    }

    // Caught exceptions: logged under the given tag (the bug type).

    @JvmStatic
    fun log(tag: String, message: String?, throwable: Throwable?) = report(tag, null, message, throwable)

    /**
     * logError, logException, recordException and trackException all behave like log, with no
     * severity.
     */
    @JvmStatic
    fun logError(tag: String, message: String?, throwable: Throwable?) = report(tag, null, message, throwable)

    @JvmStatic
    fun logException(tag: String, message: String?, throwable: Throwable?) = report(tag, null, message, throwable)

    @JvmStatic
    fun recordException(tag: String, message: String?, throwable: Throwable?) = report(tag, null, message, throwable)

    @JvmStatic
    fun trackException(tag: String, message: String?, throwable: Throwable?) = report(tag, null, message, throwable)

    /**
     * The severity forms differ only in name; all pass severity on to report.
     */
    @JvmStatic
    fun logException(tag: String, severity: String?, message: String?, throwable: Throwable?) =
        report(tag, severity, message, throwable)

    @JvmStatic
    fun logSeverityException(tag: String, severity: String?, message: String?, throwable: Throwable?) =
        report(tag, severity, message, throwable)

    @JvmStatic
    fun reportException(tag: String, severity: String?, message: String?, throwable: Throwable?) =
        report(tag, severity, message, throwable)

    private fun report(tag: String, severity: String?, message: String?, throwable: Throwable?) {
        // Without severity, the message is logged as is, a null one as "null". With it, "high" and
        // "x" give "[high] x".
        val text = if (severity == null) message.toString() else "[$severity] $message"
        // Logged at error level whatever the severity, with the throwable attached when given.
        Timber.tag(tag).e(throwable, text)
    }
}
