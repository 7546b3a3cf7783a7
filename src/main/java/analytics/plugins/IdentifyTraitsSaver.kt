/*
 * Serializes a trait map into one JSON string and stores it under the "identify_traits"
 * preferences key, which is the same key that IdentifyTraitsPlugin.reset removes.
 */
package analytics.plugins

import androidx.core.content.edit
import com.segment.analytics.kotlin.core.utilities.toJsonElement as toJsonObject
import kotlinx.serialization.json.JsonElement

class IdentifyTraitsSaver(private val plugin: IdentifyTraitsPlugin, private val traits: Map<String, JsonElement>) {
    fun save() {
        plugin.storage.prefs.edit {
            putString(
                "identify_traits", plugin.storage.json.encodeToString(JsonElement.serializer(), traits.toJsonObject())
            )
        }
    }
}
