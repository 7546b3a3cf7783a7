/*
 * Converts a stored explore entity into an ExploreData, parsing its imageUrl column as JSON
 * metadata with a shared lenient parser.
 */
package com.valbeto.features.explore.data.repository

import com.valbeto.libraries.appcoredatabase.explore.ExploreDataEntity
import kotlinx.serialization.json.Json

private val metaParser: Json = Json { ignoreUnknownKeys = true }

fun ExploreDataEntity.toExploreData(): ExploreData {
    // A null imageUrl gives null meta; JSON that is malformed or lacks actionTypeV2 or viewType
    // makes decodeFromString throw.
    val meta: Meta? = imageUrl?.let { metaParser.decodeFromString(Meta.serializer(), it) }
    return ExploreData(
        id,
        nameEn,
        displayName,
        meta
    )
}
