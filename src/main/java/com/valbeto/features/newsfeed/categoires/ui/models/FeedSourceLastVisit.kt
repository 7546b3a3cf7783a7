/*
 * Pairs a feed source's id and type with its last-visit and last-successful-fetch times.
 */
package com.valbeto.features.newsfeed.categoires.ui.models

import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource

data class FeedSourceLastVisit(
    val id: Long,
    val feedType: FeedSource.TYPE,
    val lastVisitTime: Long,
    val lastFetchSuccessTime: Long
)
