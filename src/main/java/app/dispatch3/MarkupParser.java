package app.dispatch3;

import app.city.data.DatabaseQuery;

import com.valbeto.notification.model.Markup;

import java.util.List;

public final class MarkupParser {
    /**
     * Returns null, not an empty list, for null or blank input; malformed JSON errors propagate.
     */
    public static List<Markup> parseMarkups(String jsonString) {
        if (jsonString == null || Ci.j.J(jsonString)) {
            return null;
        }
        return (List) af.a_2.a(new DatabaseQuery(21)).b(a.a_2.a(Markup.Companion.serializer()), jsonString);
    }
}
