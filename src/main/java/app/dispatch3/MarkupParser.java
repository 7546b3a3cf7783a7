/*
 * Parses a JSON string into a list of Markup with kotlinx.serialization; a null, empty or
 * whitespace-only string returns null without parsing.
 */
package app.dispatch3;

import app.city.data.DatabaseQuery;

import com.valbeto.notification.model.Markup;

import java.util.List;

public final class MarkupParser {
    public static List<Markup> parseMarkups(String jsonString) {
        if (jsonString == null || kotlin.text.StringsKt.isBlank(jsonString)) {
            return null;
        }
        // A new Json instance is built on each call from Json.Default, with the DatabaseQuery(21)
        // builder block. Malformed JSON makes decodeFromString throw.
        return (List) kotlinx.serialization.json.JsonKt.Json(kotlinx.serialization.json.Json.Default, (kotlin.jvm.functions.Function1) new DatabaseQuery(21))
                .decodeFromString(kotlinx.serialization.builtins.BuiltinSerializersKt.ListSerializer(Markup.Companion.serializer()), jsonString);
    }
}
