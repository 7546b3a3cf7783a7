/*
 * Converts feed API elements into cached story entities that keep the raw data JSON as text, and
 * later decodes that text back into the parsed UI model.
 */
package com.valbeto.features.newsfeed.grid.data

import com.valbeto.libraries.appcoredatabase.series.SubCatStoryEntity
import com.valbeto.libraries.newscommonmodels.feed.dto.ApiNewsFeedDTO
import com.valbeto.libraries.newscommonmodels.feed.dto.StoryItemDTO
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.newscommonmodels.ktx.toNewsFeedParsedDataModel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonPrimitive

private val json = Json { configureJson(this) }

/**
 * Unknown keys are ignored and lenient parsing is on, so extra or loosely formatted fields in
 * stored data do not fail decoding.
 */
private fun configureJson(builder: JsonBuilder) = builder.apply {
  ignoreUnknownKeys = true
  isLenient = true
}

fun SubCatStoryEntity.toNewsFeedParsedDataModel(): NewsFeedParsedDataModel {
  return json.decodeFromString(StoryItemDTO.serializer(), data).toNewsFeedParsedDataModel()
}

fun ApiNewsFeedDTO.toSubCatStoryEntities(catId: String): List<SubCatStoryEntity> {
  return this.feed.map {
    // For {"id":"7","type":"video","data":{...}} this yields id 7, the given catId, type video and
    // the data object's JSON text; a missing or non-primitive id or type makes the cast throw and
    // fails the whole list.
    val elementId = (it.get("id") as JsonPrimitive).content
    val elementType = (it.get("type") as JsonPrimitive).content
    SubCatStoryEntity(
      elementId,
      catId,
      elementType,
      it.get("data").toString()
    )
  }
}
