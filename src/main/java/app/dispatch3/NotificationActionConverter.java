package app.dispatch3;

import app.city.data.DatabaseQuery;

import serialization.BuiltinSerializers;

import com.valbeto.notification.model.Placeholder;

import text.StringUtils;

import sidesheet.LazyFactory;

import java.util.List;

public final class NotificationActionConverter {
    /**
     * A null or blank string returns null rather than an empty list. Any other text must decode as
     * a JSON list of Placeholder.
     */
    public static List parsePlaceholders(String str) {
        if (str != null && !StringUtils.isBlank(str)) {
            DatabaseQuery databaseQuery = new DatabaseQuery(25);
            return (List) LazyFactory.createJson(databaseQuery).decodeFromString(BuiltinSerializers.listSerializer(Placeholder.Companion.serializer()), str);
        }
        return null;
    }
}
