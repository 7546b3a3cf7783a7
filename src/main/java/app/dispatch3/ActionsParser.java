/*
 * Parses a JSON string into a list of Actions with kotlinx.serialization; a null, empty or
 * whitespace-only string returns null without parsing.
 */
package app.dispatch3;

import app.city.data.DatabaseQuery;

import com.valbeto.notification.model.Actions;

import java.util.List;

public final class ActionsParser {
    public static List<Actions> parseActions(String jsonString) {
        if (jsonString == null || kotlin.text.StringsKt.isBlank(jsonString)) {
            return null;
        }
        // A new Json instance is built on each call from Json.Default, with the DatabaseQuery(19)
        // builder block. Malformed JSON makes decodeFromString throw.
        return (List) kotlinx.serialization.json.JsonKt.Json(kotlinx.serialization.json.Json.Default, (kotlin.jvm.functions.Function1) new DatabaseQuery(19))
                .decodeFromString(kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(Actions.Companion.serializer()), jsonString);
    }
}
