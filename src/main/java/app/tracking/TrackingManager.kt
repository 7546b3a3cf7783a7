/*
 * Central analytics facade. init stores the user, config and disabled destinations, then installs
 * the sender. Every public entry point reduces to one of two calls: sendUserEvent for events, or
 * sendEvents for profile-only updates. Both narrow the options through allowed before forwarding.
 * The disabled set is shared state that is read on every call. It also turns JSON text into plain
 * property maps.
 */
package app.tracking

import android.app.Application
import android.content.Context
import org.json.JSONArray
import org.json.JSONObject
import startup.RemoteConfigHolder

/**
 * The app-wide analytics entry point. Every call is handed to the [AnalyticsSender] given to
 * [init]; until then calls are dropped. The per-call [TrackingOptions] pick the destinations, and
 * the destinations named in disabledTrackingDestinations ("firebase", "comscore", "mixpanel",
 * "branch", "clevertap" and the in-house analytics) are off for every call.
 */
object TrackingManager {

    /**
     * The in-house destination's name, the same string TrackingService lists and allowed checks.
     */
    private const val BHASKAR_ANALYTICS = "bhaskar_analytics"

    /** The defaults of TrackingOptions: Firebase, Mixpanel and in-house analytics on. */
    private val DEFAULT_OPTIONS = TrackingOptions(false, false, false, false, 61)

    /**
     * Volatile and written last in init, so a thread that sees a non-null sender also sees the
     * userId, config and disabled set written before it.
     */
    @Volatile
    var sender: AnalyticsSender? = null
        private set

    var config: AnalyticsConfig? = null
        private set

    var userId: String? = null
        private set

    var disabledTrackingDestinations: Set<String> = emptySet()
        private set

    /** Source of the current content session, set before a "Content Viewed" event is sent. */
    var sessionSource: String? = null
        private set

    /** Startup timing: the start time and the checkpoints marked while the app starts. */
    val startupTimeTracker: RemoteConfigHolder? = RemoteConfigHolder()

    /** The same startup timing holder, under the name the application uses. */
    val performanceTracker: RemoteConfigHolder?
        get() = startupTimeTracker

    // The manager is a single object; these names all lead back to it.
    @get:JvmName("instanceRef")
    val instance: TrackingManager
        get() = this

    /**
     * The suppression only silences the naming warning for the upper-case property name.
     */
    @Suppress("PropertyName")
    val INSTANCE: TrackingManager
        get() = this

    val shared: TrackingManager
        get() = this

    val DEFAULT: TrackingManager
        get() = this

    val state: TrackingManager
        get() = this

    val eventTimer: TrackingManager
        get() = this

    val session: TrackingManager
        get() = this

    val analyticsManager: TrackingManager
        get() = this

    val client: TrackingManager
        get() = this

    val tracker: TrackingManager
        get() = this

    /**
     * getInstance() would clash on the JVM with the default getter of instance, which is why that
     * getter is renamed to instanceRef.
     */
    fun getInstance(): TrackingManager = this

    /**
     * Installs the sender; a sender that follows the activities is registered for their
     * callbacks, and the user is identified when there is one.
     */
    fun init(
        context: Context,
        userId: String?,
        sender: AnalyticsSender,
        config: AnalyticsConfig,
        disabledTrackingDestinations: Set<String>,
    ) {
        // Calling init again overwrites these three values.
        this.userId = userId
        this.config = config
        this.disabledTrackingDestinations = disabledTrackingDestinations
        // Lifecycle registration happens only when the application context is an Application;
        // otherwise the sender is installed without it.
        if (sender is Application.ActivityLifecycleCallbacks) {
            (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(sender)
        }
        // The user is identified on the sender before the sender is published, so no event from
        // another thread can reach it ahead of identify.
        if (userId != null) {
            sender.identify(userId, null)
        }
        this.sender = sender
    }

    /** Turns the in-house analytics destination on or off for every later call. */
    fun setAnalyticsProviderEnabled(enabled: Boolean) {
        // Set plus and minus build a new set, so a call already inside allowed keeps reading the
        // set it started with.
        disabledTrackingDestinations =
            if (enabled) disabledTrackingDestinations - BHASKAR_ANALYTICS
            else disabledTrackingDestinations + BHASKAR_ANALYTICS
    }

    /** The options less the destinations that are off for every call. */
    private fun allowed(options: TrackingOptions): TrackingOptions {
        // Example: with off = {"mixpanel"}, options with Firebase and Mixpanel on give Firebase on
        // and Mixpanel off. A switch stays on only if the caller asks for it and its name is
        // absent from the set.
        val off = disabledTrackingDestinations
        // With nothing disabled, the caller's options object is passed through as is.
        if (off.isEmpty()) return options
        return TrackingOptions(
            options.firebase && "firebase" !in off,
            options.comscore && "comscore" !in off,
            options.mixpanel && "mixpanel" !in off,
            options.branch && "branch" !in off,
            options.cleverTap && "clevertap" !in off,
            options.bhaskarAnalytics && BHASKAR_ANALYTICS !in off,
        )
    }

    /**
     * The full event call: event properties plus super, increment, people and set-once
     * properties, each optional.
     */
    fun sendUserEvent(
        eventName: String,
        properties: Map<String, Any?>,
        superProperties: Map<String, Any?>?,
        incrementProperties: Map<String, Any?>?,
        peopleProperties: Map<String, Any?>?,
        setOnceProperties: Map<String, Any?>?,
        options: TrackingOptions,
    ) {
        // A null sender drops the call. Options are filtered per call, so
        // setAnalyticsProviderEnabled applies to every event sent after it.
        sender?.sendUserEvent(
            eventName,
            properties,
            superProperties,
            incrementProperties,
            peopleProperties,
            setOnceProperties,
            allowed(options),
        )
    }

    /**
     * Event-only form; the four extra maps go as null.
     */
    fun sendUserEvent(eventName: String, properties: Map<String, Any?>, options: TrackingOptions) =
        sendUserEvent(eventName, properties, null, null, null, null, options)

    /** Profile-only call: set-once, register-once, people and super properties, no event. */
    fun sendEvents(
        setOnceProperties: Map<String, Any?>?,
        registerOnceProperties: Map<String, Any?>?,
        peopleProperties: Map<String, Any?>?,
        superProperties: Map<String, Any?>?,
        options: TrackingOptions,
    ) {
        // Profile updates go through the same destination filter as events.
        sender?.sendEvents(setOnceProperties, registerOnceProperties, peopleProperties, superProperties, allowed(options))
    }

    fun trackEvent(eventName: String, properties: Map<String, Any?>, options: TrackingOptions) =
        sendUserEvent(eventName, properties, null, null, null, null, options)

    /**
     * Screen event: the extra parameters are sent with the event parameters, and the screen title
     * and slug are added when given.
     */
    fun trackEvent(
        eventTitle: String,
        params: Map<String, Any?>,
        screenTitle: String?,
        extraParams: Map<String, Any?>?,
        screenSlug: String?,
        options: TrackingOptions,
    ) {
        // A copy, so the caller's map is left as it was; insertion order is kept.
        val properties = LinkedHashMap<String, Any?>(params)
        // Later puts win: extra params override params, and a given title or slug overrides a key
        // of the same name. For example, params {A=1}, extra {A=2} and title "Home" give {A=2,
        // Screen Title=Home}.
        extraParams?.let { properties.putAll(it) }
        screenTitle?.let { properties["Screen Title"] = it }
        screenSlug?.let { properties["Screen Slug"] = it }
        trackEvent(eventTitle, properties, options)
    }

    /**
     * trackEventProperties, the three-argument track and sendEvent are plain aliases of
     * trackEvent.
     */
    fun trackEventProperties(eventName: String, properties: Map<String, Any?>, options: TrackingOptions) =
        trackEvent(eventName, properties, options)

    fun track(eventName: String, properties: Map<String, Any?>, options: TrackingOptions) =
        trackEvent(eventName, properties, options)

    /** Event with counters: each entry of clmPsProperties increments the named profile counter. */
    fun track(
        eventName: String,
        properties: Map<String, Any?>,
        clmPsProperties: Map<String, Any?>?,
        trackingOptions: TrackingOptions,
    ) = sendUserEvent(eventName, properties, null, clmPsProperties, null, null, trackingOptions)

    /** Event with no properties, sent to the default destinations. */
    fun track(eventName: String) = trackEvent(eventName, emptyMap(), DEFAULT_OPTIONS)

    fun sendEvent(eventName: String, params: Map<String, Any?>, options: TrackingOptions) =
        trackEvent(eventName, params, options)

    /**
     * userProps go as people properties; the super, increment and set-once maps are null.
     */
    fun trackUserEvent(
        eventName: String,
        eventProps: Map<String, Any?>,
        userProps: Map<String, Any?>?,
        options: TrackingOptions,
    ) = sendUserEvent(eventName, eventProps, null, null, userProps, null, options)

    /**
     * Maps are passed by position: user as super, appUser as increment, userProperties as people
     * and charged as set-once properties.
     */
    fun logEvent(
        eventName: String,
        eventProperties: Map<String, Any?>,
        user: Map<String, Any?>?,
        appUser: Map<String, Any?>?,
        userProperties: Map<String, Any?>?,
        charged: Map<String, Any?>?,
        trackingOptions: TrackingOptions,
    ) = sendUserEvent(eventName, eventProperties, user, appUser, userProperties, charged, trackingOptions)

    /** Sets people (user) properties and super properties without an event. */
    fun setPlatformUserProps(
        userProps: Map<String, Any?>?,
        superProps: Map<String, Any?>?,
        trackingOptions: TrackingOptions,
    ) = sendEvents(null, null, userProps, superProps, trackingOptions)

    /**
     * trackEvents, trackPeopleProfile and trackProperties all set people properties only, with the
     * default destinations unless options are given.
     */
    fun trackEvents(
        userProperties: Map<String, Any?>?,
        options: TrackingOptions = DEFAULT_OPTIONS,
    ) = sendEvents(null, null, userProperties, null, options)

    fun trackPeopleProfile(
        properties: Map<String, Any?>?,
        options: TrackingOptions = DEFAULT_OPTIONS,
    ) = sendEvents(null, null, properties, null, options)

    fun trackProperties(
        properties: Map<String, Any?>?,
        options: TrackingOptions = DEFAULT_OPTIONS,
    ) = sendEvents(null, null, properties, null, options)

    /** Starts the timer of an event; its duration is sent with the next event of that name. */
    fun timeEvent(eventName: String) {
        // Before init, nothing is started.
        sender?.timeEvent(eventName)
    }

    /**
     * Alias of timeEvent.
     */
    fun startEvent(eventName: String) = timeEvent(eventName)

    fun setSource(source: String?) {
        // Kept until replaced; passing null clears it.
        sessionSource = source
    }

    fun flush() {
        // Before init, nothing happens.
        sender?.flush()
    }

    /** Parses a JSON object text into a property map; null for null or blank text. */
    fun toPropertiesMap(json: String?): Map<String, Any?>? {
        // Null, empty or whitespace-only text gives null rather than an empty map. Malformed JSON
        // makes the JSONObject constructor throw JSONException.
        if (json == null || json.isBlank()) return null
        return jsonToMap(JSONObject(json))
    }

    private fun jsonToMap(json: JSONObject): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        // Each value is converted recursively, so nested objects and arrays become maps and lists.
        for (key in json.keys()) {
            map[key] = jsonValue(json.opt(key))
        }
        return map
    }

    private fun jsonValue(value: Any?): Any? = when (value) {
        // JSONObject.NULL becomes Kotlin null. For example, {"a":{"b":[1,null]}} gives map a,
        // holding map b, holding list [1, null]. Numbers, strings and booleans pass through as
        // org.json returns them.
        JSONObject.NULL, null -> null
        is JSONObject -> jsonToMap(value)
        is JSONArray -> (0 until value.length()).map { jsonValue(value.opt(it)) }
        else -> value
    }
}
