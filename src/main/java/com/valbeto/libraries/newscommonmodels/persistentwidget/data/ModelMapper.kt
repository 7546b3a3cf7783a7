/*
 * Converts persistent widget rings from the remote DTO into the database entity, and from that
 * entity into the PersistentWidgetRing model. The first step suspends while it parses the ISO
 * modification time and stores the tag as its toString text. The second step decodes that text
 * back into a Tag with the shared Json instance, so both steps must agree on the text format.
 */
package com.valbeto.libraries.newscommonmodels.persistentwidget.data

import app.date.IsoDateParser
import com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetEntity
import com.valbeto.libraries.newscommonmodels.models.PersistentWidgetRing
import com.valbeto.libraries.newscommonmodels.models.Tag
import com.valbeto.libraries.newscommonmodels.persistentwidget.data.remote.PersistenceWidgetRingDTO
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Lenient parsing that ignores unknown keys lets stored tag text with extra fields still decode.
 */
private val json = Json {
    isLenient = true

    this.ignoreUnknownKeys = true
}

/**
 * Malformed text makes decodeFromString throw a SerializationException, which passes up to the
 * caller.
 */
private inline fun <T> parseWith(encodedValue: String, deserializer: KSerializer<T>): T {
    return json.decodeFromString(deserializer, encodedValue)
}

suspend fun PersistenceWidgetRingDTO.toPersistenceWidgetEntity(
    dateParser: IsoDateParser
): PersistentWidgetEntity {
    // Rank is always set to 0 here, whatever the DTO holds.
    return PersistentWidgetEntity(
        id =  id,
        nameEn =  nameEn,
        displayName =  displayName,
        imageUrl =  imageUrl,
        minAppVersionAndroid = minAppVersionAndroid,
        maxAppVersionAndroid = maxAppVersionAndroid,
        actionData = actionData,
        targetUrl =  targetUrl,
        shuffle =  shuffle,
        resetRingOnSession = resetRingOnSession,
        ringModifiedTime = ringModifiedTime?.let {
            // A null modification time skips parsing and stays null in the entity.
            dateParser.parseIsoInBackground(it)
        },
        targetType = targetType,
        targetId = targetId,
        meta = meta,
        tag = tag?.toString(),
        rank = 0,
    )
}

/**
 * The entity's synced flag becomes the model's isClicked.
 */
fun PersistentWidgetEntity.toPersistentWidgetRing(): PersistentWidgetRing{
    return PersistentWidgetRing(
        id = id,
        nameEn = nameEn,
        displayName = displayName,
        imageUrl = imageUrl,
        minAppVersionAndroid = minAppVersionAndroid,
        maxAppVersionAndroid = maxAppVersionAndroid,
        actionData = actionData,
        targetUrl = targetUrl,
        shuffle = shuffle,
        resetRingOnSession = resetRingOnSession,
        ringModifiedTime = ringModifiedTime,
        targetType = targetType,
        targetId = targetId,
        meta = meta,
        tag = tag?.let {
            parseWith(it, Tag.serializer())
        },
        isClicked = synced
    )
}
