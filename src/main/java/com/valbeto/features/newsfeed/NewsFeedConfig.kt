package com.valbeto.features.newsfeed

import app.features2.FeatureResolver
import app.remoteconfig.AppConfigKey

class NewsFeedConfig {
    /**
     * Number of items requested per feed page.
     */
    val pageSize: Int = 10

    // Remote config values are in minutes
    val preFetchTriggerThresholdInMs =
        (FeatureResolver.get<Any>(AppConfigKey.newsFeedPrefetchThresholdInMin) as Number).toLong() * 60000L


    val screenAutoRefreshThresholdInMs =
        (FeatureResolver.get<Any>(AppConfigKey.newsFeedAutoRefreshThresholdInMin) as Number).toLong() * 60000L

    val withLiveBlogPreFetchTriggerThresholdInMs =
        (FeatureResolver.get<Any>(AppConfigKey.newsFeedLiveblogPrefetchThresholdInMin) as Number).toLong() * 60000L


    companion object {
        //This is the number of top items we check for live blog auto pre-fetch
        const val TOP_ITEMS_CHECKED_FOR_LIVE_BLOG_PREFETCH_TIME_CHANGE =
            10
    }
}
