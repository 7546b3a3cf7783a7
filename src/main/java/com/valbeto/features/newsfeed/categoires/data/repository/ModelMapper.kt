/*
 * Maps feed categories between the server form, the database row and the app model, and turns
 * visit-time rows into their model. Tag and meta are stored as their JSON text and decoded again
 * with the reader below when read back. A type column that names no FeedSource.TYPE constant makes
 * valueOf throw IllegalArgumentException.
 */
package com.valbeto.features.newsfeed.categoires.data.repository

import com.valbeto.features.explore.data.repository.Meta
import com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource.dto.FeedCategoryDto
import com.valbeto.libraries.appcoredatabase.feedcategories.FeedCategoriesEntity
import com.valbeto.libraries.newscommonmodels.models.FeedCategory
import com.valbeto.libraries.newscommonmodels.models.Tag
import kotlinx.serialization.json.Json
import com.valbeto.features.newsfeed.categoires.ui.models.FeedSourceLastVisit
import com.valbeto.libraries.appcoredatabase.feedcategories.FeedSourceLastVisitedTimeEntity
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource

/**
 * Skips unknown keys and accepts relaxed syntax such as unquoted strings; text that still cannot
 * be parsed throws from decodeFromString.
 */
private val json = Json { ignoreUnknownKeys = true; isLenient = true }

/**
 * Tag and meta become their JSON text, or null when the server sent none.
 */
fun FeedCategoryDto.toFeedCategoriesEntity() = FeedCategoriesEntity(
    id = id,
    nameEn = nameEn,
    displayName = displayName,
    imageUrl = imageUrl,
    tag = tag?.toString(),
    meta = meta?.toString(),
    parent = parent,
    group = group,
)

/**
 * The stored meta JSON becomes the category's web action and the stored tag JSON its tab label; a
 * category without them has none.
 */
fun FeedCategoriesEntity.toFeedCategory() = FeedCategory(
    code = id,
    nameEn = nameEn,
    name = displayName,
    image = imageUrl,
    metadata = meta?.let { json.decodeFromString(Meta.serializer(), it) },
    tag = tag?.let { json.decodeFromString(Tag.serializer(), it) },
)

/** The stored visit times of a feed source; the type column holds the FeedSource.TYPE name. */
fun FeedSourceLastVisitedTimeEntity.toFeedSourceLastVisit() = FeedSourceLastVisit(
    id = id,
    feedType = FeedSource.TYPE.valueOf(type),
    lastVisitTime = lastVisitTime,
    lastFetchSuccessTime = lastFetchSuccessTime,
)
