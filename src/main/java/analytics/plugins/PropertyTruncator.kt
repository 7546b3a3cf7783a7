/*
 * Caps the size of track and screen event properties. execute replaces the properties with a
 * rebuilt copy from truncateObject, which runs truncateValue on every value, and truncateValue
 * calls back into truncateObject for nested objects. Strings longer than 255 characters keep their
 * first 255, and arrays longer than 255 items keep their first 255, each then truncated in turn.
 * Numbers, booleans and null are returned as they are. setAnalytics must be called first, because
 * each cut is logged through the client.
 */
package analytics.plugins

import app.analytics5.AnalyticsClient
import com.segment.analytics.kotlin.core.BaseEvent
import com.segment.analytics.kotlin.core.ScreenEvent
import com.segment.analytics.kotlin.core.TrackEvent

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import platform.Plugin
import platform.PluginType

/**
 * Segment plugin that truncates long string properties and large arrays in the
 * properties of track and screen events, recursing into nested objects and arrays.
 */
class PropertyTruncator : Plugin {
    override val type = PluginType.Enrichment
    private lateinit var analytics: AnalyticsClient

    override fun execute(event: BaseEvent): BaseEvent {
        when (event) {
            is TrackEvent -> {
                val truncatedProperties = truncateObject(event.properties)
                event.properties = truncatedProperties
                return event
            }

            is ScreenEvent -> {
                val truncatedProperties = truncateObject(event.properties)
                event.properties = truncatedProperties
                return event
            }

            else -> {
                // Every other event type is returned unchanged, so identify and group traits keep
                // their full size.
                return event
            }
        }
    }

    override fun setAnalytics(analytics: AnalyticsClient) {
        this.analytics = analytics
    }

    override fun getAnalytics(): AnalyticsClient {
        return analytics
    }

    fun truncateValue(value: JsonElement): JsonElement {
        return when (value) {
            is JsonPrimitive -> {
                // Numbers and booleans are also JsonPrimitive but have isString false, so their
                // text is never shortened.
                if (value.isString) {
                    val stringValue = value.content
                    if (stringValue.length > MAX_STRING_LENGTH) {
                        analytics.log("Truncating string property from ${stringValue.length} to $MAX_STRING_LENGTH characters")
                        JsonPrimitive(stringValue.take(MAX_STRING_LENGTH))
                    } else {
                        value
                    }
                } else {
                    value
                }
            }

            is JsonArray -> {
                val array = value
                // Cutting happens before recursion, so dropped items are never visited. For
                // example, 300 items become the first 255, and each of those is then truncated.
                val truncatedArray = if (array.size > MAX_ARRAY_ITEMS) {
                    analytics.log("Truncating array property from ${array.size} to $MAX_ARRAY_ITEMS elements")
                    array.take(MAX_ARRAY_ITEMS)
                } else {
                    array
                }

                JsonArray(truncatedArray.map { truncateValue(it) })
            }

            is JsonObject -> {
                truncateObject(value)
            }

            JsonNull -> {
                value
            }
        }
    }

    fun truncateObject(json: JsonObject): JsonObject {
        return JsonObject(json.mapValues { truncateValue(it.value) })
    }

    companion object {
        private const val MAX_STRING_LENGTH = 255
        private const val MAX_ARRAY_ITEMS = 255
    }
}
