/*
 * Turns raw feed JSON into NewsFeedWithScreenInfo rows and pulls out item ids. Required keys use
 * hard casts, and optional keys use safe casts that fall back to null, false, -1 or 0. The
 * injected IsoDateParser is the only state, used just for data.modifiedTime.
 */
package com.valbeto.libraries.newscommonmodels.feed.models

import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedWithScreenInfo
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.valbeto.libraries.newscommonmodels.feed.ui.model.feedSourceId
import app.database2.MetadataEntity
import app.date.IsoDateParser
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.long
import kotlinx.serialization.json.longOrNull

class ModelMapperUtils
constructor(
  private val dateFormatter: IsoDateParser,
) {

  suspend fun getNewsFeedWithScreenInfo(
    json: JsonObject,
    source: FeedSource,
  ): NewsFeedWithScreenInfo {
    // A missing or non-primitive id, type or data value makes these casts throw instead of giving
    // null.
    val id = (json["id"] as JsonPrimitive).long
    val type = (json["type"] as JsonPrimitive).content
    val templateId = (json["templateId"] as? JsonPrimitive)?.content
    // Falls back to -1 when the key is absent or its content is not a number, such as "abc".
    val minAppVersion = (json["minAppVersionAndroid"] as? JsonPrimitive)?.longOrNull ?: -1L
    val storyId = ((json["data"] as JsonObject)["storyId"] as? JsonPrimitive)?.longOrNull
    // Only absence falls back to false; a present value other than true or false makes boolean
    // throw.
    val shuffle = (json["shuffle"] as? JsonPrimitive)?.boolean ?: false
    // Null when there is no metadata object; otherwise each missing field becomes null on its own.
    val section = (json["metadata"] as? JsonObject)?.let { metadata ->
      MetadataEntity(
        sectionId = (metadata["sectionId"] as? JsonPrimitive)?.content,
        sectionCatId = (metadata["sectionCatId"] as? JsonPrimitive)?.content,
        sectionCatName = (metadata["sectionCatName"] as? JsonPrimitive)?.content,
        sectionCatListingUrl = (metadata["sectionCatListingUrl"] as? JsonPrimitive)?.content,
      )
    }
    // Both a missing modifiedTime and a string the parser returns null for end as 0.
    val lastModifiedTime = ((json["data"] as JsonObject)["modifiedTime"] as? JsonPrimitive)?.content?.let {
      dateFormatter.parseIsoInBackground(it)?.time ?: 0L
    } ?: 0L

    val widget =
      (((json["data"] as JsonObject)["widgetMeta"] as? JsonObject)
        ?.get("id") as? JsonPrimitive)
        ?.longOrNull

    // Stores the full source JSON as data, and rank is fixed at 1.
    return NewsFeedWithScreenInfo(
      storyId = storyId,
      id = id,
      feedSourceId = source.feedSourceId(),
      feedSourceType = source.type().name,
      type = type,
      templateID = templateId,
      data = json.toString(),
      minAppVersion = minAppVersion,
      shuffle = shuffle,
      rank = 1,
      modifiedTimestamp = lastModifiedTime,
      metadata = section,
      widgetId = widget
    )
  }

  // Keeps input order and throws on the first item without a numeric id.
  suspend fun mapFeedResponseJsonToItemId(list: List<JsonObject>): List<Long> {
    return list.map { json ->
      (json["id"] as JsonPrimitive).long
    }
  }
}
