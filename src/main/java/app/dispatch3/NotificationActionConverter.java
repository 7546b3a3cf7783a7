/*
 * Decodes a JSON array string into a list of Placeholder objects with kotlinx.serialization,
 * returning null for null or blank input instead of attempting a decode.
 */
package app.dispatch3;

import app.city.data.DatabaseQuery;


import com.valbeto.notification.model.Placeholder;

import text.StringUtils;


import java.util.List;

public final class NotificationActionConverter {
    public static List parsePlaceholders(String str) {
        if (str != null && !StringUtils.isBlank(str)) {
            // The DatabaseQuery(25) instance is the configuration lambda passed to the Json
            // builder before decoding.
            DatabaseQuery databaseQuery = new DatabaseQuery(25);
            // Malformed JSON or a non-array value makes decodeFromString throw, and nothing here
            // catches it.
            return (List) kotlinx.serialization.json.JsonKt.Json(kotlinx.serialization.json.Json.Default, (kotlin.jvm.functions.Function1) databaseQuery)
                    .decodeFromString(kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(Placeholder.Companion.serializer()), str);
        }
        return null;
    }
}
