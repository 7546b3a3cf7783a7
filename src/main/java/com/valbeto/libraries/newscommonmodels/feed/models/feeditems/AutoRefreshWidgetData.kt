/*
 * Immutable holder for a widget's refresh settings; both timing fields may be null.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

data class AutoRefreshWidgetData(
    val widgetId: Long,
    val refreshKey: String,
    val widgetName: String,
    val firstCallMaxRefreshDelayInSec: Long?,
    val lastRefreshTimeInMs: Long?,
)
