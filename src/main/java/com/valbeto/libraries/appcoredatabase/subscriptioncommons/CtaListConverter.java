/*
 * Converts a list of CtaDataEntity to and from a JSON array string with kotlinx.serialization.
 * Both methods share one configured Json instance.
 */
package com.valbeto.libraries.appcoredatabase.subscriptioncommons;

import text.StringUtils;

import kotlin.Unit;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import kotlinx.serialization.json.JsonBuilder;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import java.util.List;

public final class CtaListConverter {
    /**
     * Lenient mode accepts relaxed JSON such as unquoted strings. Unknown keys are skipped instead
     * of making decoding fail.
     */
    public final Json json = JsonKt.Json(Json.Default, (JsonBuilder builder) -> {
        builder.setLenient(true);
        builder.setIgnoreUnknownKeys(true);
        return Unit.INSTANCE;
    });

    public final List<CtaDataEntity> fromJson(String str) {
        // Null or blank input yields null, not an empty list. Malformed JSON still throws from
        // decodeFromString.
        if (str == null || StringUtils.isBlank(str)) {
            return null;
        }
        return (List) this.json.decodeFromString(BuiltinSerializersKt.ListSerializer(CtaDataEntity.Companion.serializer()), str);
    }

    public final String toJson(List<CtaDataEntity> list) {
        if (list != null) {
            return this.json.encodeToString(BuiltinSerializersKt.ListSerializer(CtaDataEntity.Companion.serializer()), list);
        }
        // A null list becomes an empty string rather than JSON null.
        return "";
    }
}
