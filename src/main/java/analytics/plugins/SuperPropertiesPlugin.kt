/*
 * Adds a stored set of properties to every track event. The mutable map properties holds the
 * values, while superProperties is an immutable JsonObject snapshot of it that track reads without
 * locking. That snapshot is rebuilt only by setAnalytics and persist. Changes made to properties
 * therefore reach events only after persist, which also writes the map as JSON under the
 * "super_properties" preferences key that setAnalytics reads back on attach.
 */
package analytics.plugins

import analytics.http.IdentifyTraitsCache
import android.util.Log
import androidx.core.content.edit
import app.analytics5.AnalyticsClient
import com.segment.analytics.kotlin.core.AliasEvent
import com.segment.analytics.kotlin.core.GroupEvent
import com.segment.analytics.kotlin.core.IdentifyEvent
import com.segment.analytics.kotlin.core.ScreenEvent
import com.segment.analytics.kotlin.core.TrackEvent
import com.segment.analytics.kotlin.core.utilities.toJsonElement as toJsonObject
import com.segment.analytics.kotlin.core.utilities.putAll
import jsonutils.toPlainMap
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import logging.LoggerHolder
import platform.DeliveryListener
import platform.PluginType
import java.util.concurrent.ConcurrentHashMap

/**
 * Segment plugin that adds the stored "super properties" to the properties of track events.
 */
class SuperPropertiesPlugin(private val storage: IdentifyTraitsCache) : DeliveryListener {
    override val type = PluginType.Before

    val properties: ConcurrentHashMap<String, JsonElement> = ConcurrentHashMap()

    /**
     * Null until setAnalytics runs, and while null, track leaves event properties unchanged.
     * Volatile so that a snapshot published under the lock is seen by threads calling track.
     */
    @Volatile
    var superProperties: JsonObject? = null
    private lateinit var analytics: AnalyticsClient
    override fun setAnalytics(analytics: AnalyticsClient) {
        this.analytics = analytics
        properties.putAll(
            try {
                // A missing key or any decoding failure yields an empty map, so a corrupt stored
                // value starts the plugin with no super properties instead of throwing.
                val prefs = storage.prefs.getString("super_properties", null)
                if (prefs != null) {
                    val props = storage.json.decodeFromString(JsonObject.serializer(), prefs)
                    props.toPlainMap()
                } else emptyMap()
            } catch (e: Exception) {
                // Logged under the storage class's tag when any logger is installed
                val tag = IdentifyTraitsCache::class.simpleName
                val logger = LoggerHolder.forest
                if (LoggerHolder.trees.isNotEmpty()) {
                    if (tag != null) logger.tag(tag)
                    logger.log(Log.ERROR, e, null)
                }
                emptyMap()
            }
        )
        synchronized(this) {
            superProperties = properties.toJsonObject().jsonObject
        }
    }

    override fun getAnalytics(): AnalyticsClient {
        return this.analytics
    }

    override fun track(event: TrackEvent): TrackEvent? {
        // Event properties are added second and overwrite equal keys, so super {a:1, b:2} with
        // event {b:3} yields {a:1, b:3}.
        val props = event.properties

        // Merge super properties with event properties
        val mergedProps = superProperties?.let { superProps ->
            if (superProps.isEmpty()) props
            else buildJsonObject {
                // Super properties first
                putAll(superProps)
                // Then event properties
                putAll(props)
            }
        } ?: props

        event.properties = mergedProps
        return event
    }

    // Pass through all other event types unchanged
    override fun identify(event: IdentifyEvent): IdentifyEvent? = event
    override fun screen(event: ScreenEvent): ScreenEvent? = event
    override fun group(event: GroupEvent): GroupEvent? = event
    override fun alias(event: AliasEvent): AliasEvent? = event

    override fun flush() {}


    fun persist() {
        synchronized(this) {
            superProperties = properties.toJsonObject().jsonObject
        }
        storage.prefs.edit {
            putString("super_properties", storage.json.encodeToString(JsonElement.serializer(), properties.toJsonObject()))
        }
    }

    override fun reset() {
        // An already empty map skips persist, so nothing is written. Otherwise the cleared map is
        // stored as an empty object and the snapshot becomes empty.
        if (properties.isNotEmpty()) {
            properties.clear()
            persist()
        }
    }
}
