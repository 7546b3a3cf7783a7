package com.valbeto.libraries.appcoredatabase.subscriptioncommons;

import text.StringUtils;

import codec.JsonCodec;

import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import lambdas.SharedLambda;

import builtins.BuiltinSerializers;

import java.util.List;

public final class CtaListConverter {
    public final JsonCodec json = JsonKt.Json(Json.Default, new SharedLambda(15));

    /**
     * Null, empty or whitespace-only input yields null rather than an empty list, so callers must
     * handle null.
     */
    public final List<CtaDataEntity> fromJson(String str) {
        if (str == null || StringUtils.isBlank(str)) {
            return null;
        }
        return (List) this.json.decode(BuiltinSerializers.listSerializer(CtaDataEntity.Companion.serializer()), str);
    }

    public final String toJson(List<CtaDataEntity> list) {
        if (list != null) {
            // A null list is stored as the empty string, which fromJson reads back as null, so
            // null survives a round trip.
            return this.json.encode(BuiltinSerializers.listSerializer(CtaDataEntity.Companion.serializer()), list);
        }
        return "";
    }
}
