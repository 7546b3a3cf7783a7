package app.dispatch3;

import app.city.data.DatabaseQuery;

import com.valbeto.notification.model.Actions;

import java.util.List;

public final class ActionsParser {
    /**
     * Returns null, not an empty list, for null or blank input; malformed JSON errors propagate.
     */
    public static List<Actions> parseActions(String jsonString) {
        if (jsonString == null || Ci.j.J(jsonString)) {
            return null;
        }
        return (List) af.a_2.a(new DatabaseQuery(19)).b(a.a_2.a(Actions.Companion.serializer()), jsonString);
    }
}
