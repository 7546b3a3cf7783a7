package jsonutils

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * The entries of this JSON object as a plain map of key to JSON value.
 */
fun JsonObject.toPlainMap(): Map<String, JsonElement> = toMap()
