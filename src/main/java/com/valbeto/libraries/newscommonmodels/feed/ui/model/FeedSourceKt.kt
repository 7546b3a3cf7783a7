/*
 * Gets a feed source's Long id: catId for categories, id for trending topics.
 */
@file:JvmName("FeedSourceKt")

package com.valbeto.libraries.newscommonmodels.feed.ui.model

fun FeedSource.feedSourceId(): Long {
    return when (this) {
        is FeedSource.Category -> categoryInfo.catId
        is FeedSource.TrendingTopics -> trendingTopicInfo.id
    }
}
