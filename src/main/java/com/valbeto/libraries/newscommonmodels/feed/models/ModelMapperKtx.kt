/*
 * Decodes the JSON text stored in an AutoRefreshWidgetEntity into widget models, sharing one
 * tolerant Json configuration.
 */
package com.valbeto.libraries.newscommonmodels.feed.models

import com.valbeto.libraries.appcoredatabase.cricket.AutoRefreshWidgetEntity
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.BigFaceWidgetData
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.MarketWatchFeedItem
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.MatchDetail
import kotlinx.serialization.json.Json

/**
 * A null entity or null data gives null. Malformed text or missing required fields throw
 * SerializationException.
 */
fun AutoRefreshWidgetEntity?.toBigFacesData(): BigFaceWidgetData? {
    return this?.data?.let { json.decodeFromString(it) }
}

/**
 * Extra keys in the stored JSON are skipped, and lenient parsing accepts loosely quoted values.
 */
private val json = Json {
    ignoreUnknownKeys = true
    isLenient = true
}

fun AutoRefreshWidgetEntity?.toMarketDetailsData(): MarketWatchFeedItem.MarketDetailsData? {
    return this?.data?.let { json.decodeFromString(it) }
}

fun AutoRefreshWidgetEntity?.toMatchDetail(): MatchDetail? {
    return this?.data?.let { json.decodeFromString(it) }
}
