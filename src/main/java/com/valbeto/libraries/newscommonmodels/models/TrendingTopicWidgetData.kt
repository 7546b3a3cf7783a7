/*
 * Pairs an optional label with a topic list that defaults to empty and is never null.
 */
package com.valbeto.libraries.newscommonmodels.models

public data class TrendingTopicWidgetData(
    public val label: TrendingLabelData? = null,
    public val trendingTopics: List<TrendingTopicData> = emptyList()
)
