/*
 * Everything stays in memory. People checks the opt-out flag of its AppServices, so opting out
 * stops profile writes as well as events, but not identifyUser.
 */
package app.lifecycle

import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * Stand-in for the Mixpanel Android SDK's MixpanelAPI (Mixpanel is not served here), under the name
 * the app's analytics tracker uses for it. It keeps what the app hands it in memory (super
 * properties, the identified user, people properties, timed events) and sends nothing to the
 * network: tracked events and flushes only count.
 */
class AppServices(val token: String) {

    /** The people (user profile) part of the API. */
    class People(val analytics: AppServices) {
        val properties: MutableMap<String, Any?> = ConcurrentHashMap()
        var distinctId: String? = null
            private set

        fun identify(userId: String) {
            distinctId = userId
        }

        fun setProperties(properties: Map<String, Any?>) {
            if (analytics.isOptedOut()) return
            properties.forEach { (key, value) -> put(key, value) }
        }

        fun setPropertiesOnce(properties: Map<String, Any?>) {
            if (analytics.isOptedOut()) return
            properties.forEach { (key, value) -> if (!this.properties.containsKey(key)) put(key, value) }
        }

        /** Adds each number to the stored one (0 when none is stored). */
        fun incrementProperties(properties: Map<String, Any?>) {
            if (analytics.isOptedOut()) return
            properties.forEach { (key, value) ->
                val current = (this.properties[key] as? Number)?.toDouble() ?: 0.0
                put(key, current + ((value as? Number)?.toDouble() ?: 0.0))
            }
        }

        fun setJsonProperties(properties: JSONObject) {
            if (analytics.isOptedOut()) return
            properties.keys().forEach { put(it, properties.opt(it)) }
        }

        private fun put(key: String, value: Any?) {
            if (value == null) properties.remove(key) else properties[key] = value
        }
    }

    /** The persisted identity; here it lives as long as the process. */
    class PersistentIdentity {
        val timedEvents: MutableMap<String, Long> = ConcurrentHashMap()

        fun addTimedEvent(eventName: String, time: Long) {
            timedEvents[eventName] = time
        }
    }

    val superProperties: MutableMap<String, Any?> = ConcurrentHashMap()
    val timedEvents: MutableMap<String, Long> = ConcurrentHashMap()
    val persistentIdentity = PersistentIdentity()
    val peopleTracker = People(this)

    @Volatile
    var distinctId: String? = null
        private set

    @Volatile
    var optedOut = false

    /** Events tracked since the last flush (sent nowhere). */
    @Volatile
    var pendingEvents = 0
        private set

    fun isOptedOut(): Boolean = optedOut

    /**
     * The properties are dropped and a timed event's start is only removed. MixpanelAPI's track
     * instead queues the event with its properties and, for a timed event, adds the elapsed time
     * as $duration.
     */
    fun trackEvent(eventName: String, properties: Map<String, Any?>) {
        if (optedOut) return
        timedEvents.remove(eventName)
        persistentIdentity.timedEvents.remove(eventName)
        pendingEvents++
    }

    fun registerSuperProperties(properties: Map<String, Any?>) {
        if (optedOut) return
        properties.forEach { (key, value) -> if (value == null) superProperties.remove(key) else superProperties[key] = value }
    }

    fun registerSuperPropertiesOnce(properties: JSONObject) {
        if (optedOut) return
        properties.keys().forEach { if (!superProperties.containsKey(it)) superProperties[it] = properties.opt(it) }
    }

    /** Sets the user id of later events; with [usePeople] the people profile too. */
    fun identifyUser(userId: String, usePeople: Boolean) {
        distinctId = userId
        if (usePeople) peopleTracker.identify(userId)
    }

    /** There is no upload queue: the count of pending events is reset. */
    fun flush() {
        pendingEvents = 0
    }
}
