/*
 * Turns app event and identity calls into events for the AnalyticsClient. Registered profile
 * properties are merged under each event's own properties. A timed event also gains a $duration
 * from its recorded start time, and all values are converted recursively to kotlinx JSON. Identify
 * calls that would change nothing are skipped.
 */
package app.analytics.bridge

import app.analytics5.AnalyticsClient
import com.segment.analytics.kotlin.core.IdentifyEvent
import com.segment.analytics.kotlin.core.TrackEvent
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The in-house analytics destination of AnalyticsTracker, over the [analytics] client:
 * events carry the registered profile properties and, for a timed event, its duration; identify
 * and trait calls go to the client as identify events. (The R8-merged MultiTypeWrapper held this
 * role among many others; written from AnalyticsTracker's calls.)
 */
class BhaskarAnalytics(val analytics: AnalyticsClient) {

    /** The super properties sent with every event. */
    class Profile {
        /**
         * A concurrent map, so registration and event merging may run on different threads. It
         * never holds nulls, because registerProperties removes the key instead.
         */
        val properties: MutableMap<String, Any?> = ConcurrentHashMap()
        /**
         * A copy taken after each registration, so later changes to properties do not alter it.
         */
        var persisted: Map<String, Any?> = emptyMap()
            private set

        fun persist() {
            persisted = HashMap(properties)
        }
    }

    /** Start times of timed events, by event name. */
    class EventTimer {
        /**
         * Filled by callers outside this class. trackEvent removes an entry when it uses it, so a
         * second event with that name carries no duration.
         */
        val startTimes: MutableMap<String, Long> = ConcurrentHashMap()
    }

    private val profile = Profile()
    private val eventTimer = EventTimer()

    fun getProfile(): Profile = profile

    fun getEventTimer(): EventTimer = eventTimer

    fun trackEvent(eventName: String, properties: Map<String, Any?>) {
        // Profile properties go in first, so an event's own property with the same key wins.
        // Example: profile plan=free and event plan=pro give plan=pro.
        val merged = LinkedHashMap<String, Any?>(profile.properties)
        merged.putAll(properties)
        // Example: started at 1000 ms and tracked at 3500 ms gives $duration 2500. Removing the
        // entry makes the duration one-shot.
        eventTimer.startTimes.remove(eventName)?.let { merged["\$duration"] = System.currentTimeMillis() - it }
        analytics.process(TrackEvent(toJsonObject(merged), eventName), null)
    }

    fun registerProperties(properties: Map<String, Any?>) {
        // A null value unregisters the key, since the concurrent map cannot store null.
        properties.forEach { (key, value) -> if (value == null) profile.properties.remove(key) else profile.properties[key] = value }
        profile.persist()
    }

    fun identifyTraits(traits: Map<String, Any?>) {
        // Empty traits send nothing. With no user id known, the identify event carries an empty
        // id.
        if (traits.isEmpty()) return
        analytics.process(IdentifyEvent(analytics.userInfo.userId ?: "", toJsonObject(traits)), null)
    }

    fun identify(userId: String) {
        // Skips the event when the client already has this user id, so repeated identify calls
        // send nothing.
        if (analytics.userInfo.userId == userId) return
        analytics.process(IdentifyEvent(userId, JsonObject(emptyMap())), null)
    }

    /**
     * Keys are made into strings with toString, so a null key becomes "null".
     */
    private fun toJsonObject(map: Map<*, *>): JsonObject =
        JsonObject(map.entries.associate { (key, value) -> key.toString() to toJson(value) })

    /**
     * JsonElement values pass through unchanged, and maps, lists and arrays convert recursively.
     * Any other type becomes its toString text as a JSON string.
     */
    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Map<*, *> -> toJsonObject(value)
        is Iterable<*> -> JsonArray(value.map { toJson(it) })
        is Array<*> -> JsonArray(value.map { toJson(it) })
        else -> JsonPrimitive(value.toString())
    }
}
