/*
 * Reads identify traits stored as a JSON string in private shared preferences and returns them as
 * a map. An empty map is returned when nothing is stored or decoding fails. Constructing the cache
 * also deletes an older key.
 */
package analytics.http

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import jsonutils.toPlainMap
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class IdentifyTraitsCache(application: Application) {
    val prefs: SharedPreferences = application.getSharedPreferences("bhaskar.analytics", Context.MODE_PRIVATE)
    val json = Json { ignoreUnknownKeys = true }

    init {
        // Clean up old time events key if it exists
        prefs.edit { remove("time_events") }
    }

    companion object

    fun getIdentifyTraits(): Map<String, JsonElement> {
        return try {
            val cached = prefs.getString("identify_traits", null)
            cached?.let {
                json.decodeFromString(JsonObject.serializer(), it)
                    .toPlainMap()
            } ?: emptyMap()
        } catch (e: Exception) {
            logger(tag = IdentifyTraitsCache::class.simpleName).e(throwable = e, message = {})
            emptyMap()
        }
    }
}
