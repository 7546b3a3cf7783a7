/*
 * Serves settings without a network request. Reading the input stream yields a freshly serialized
 * Settings object whose only integration, "Segment.io", carries this write key and the factory's
 * API host. Every other stream stays null, inherited from the parent.
 */
package analytics.http

import com.segment.analytics.kotlin.core.Settings
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.io.ByteArrayInputStream
import java.io.InputStream

/**
 * Settings endpoint configuration
 */
class SettingsConnection(
    private val factory: AnalyticsConnectionFactory,
    private val writeKey: String, url: String
) : NullHttpConnection(url) {
    override fun getInputStream(): InputStream {
        val segmentIo = Json.encodeToString(
            Settings.serializer(),
            Settings(
                integrations = JsonObject(
                    content = mapOf(
                        "Segment.io" to JsonObject(
                            content = buildMap {
                                put(key = "apiKey", value = JsonPrimitive(writeKey))
                                put(key = "apiHost", value = JsonPrimitive(factory.apiHost))
                            }
                        )
                    )
                )
            )
        ).toByteArray()
        // toByteArray encodes as UTF-8 by default, so the stream holds UTF-8 JSON.
        return ByteArrayInputStream(segmentIo)
    }
}
