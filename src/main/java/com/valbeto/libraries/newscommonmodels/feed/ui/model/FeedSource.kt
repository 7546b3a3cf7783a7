/*
 * Sealed feed source wrapping either category or trending-topic info, each reporting its kind
 * through type().
 */
package com.valbeto.libraries.newscommonmodels.feed.ui.model

sealed interface FeedSource {
    fun type(): TYPE

    data class Category(
        val categoryInfo: CategoryInfoParcel
    ) : FeedSource {
        override fun type(): TYPE {
            return TYPE.CATEGORY
        }
    }

    data class TrendingTopics(val trendingTopicInfo: TrendingTopicInfoParcel) : FeedSource {
        override fun type(): TYPE {
            return TYPE.TRENDING_TOPIC
        }

    }

    /**
     * One constant per FeedSource variant, so a new variant needs its own constant here.
     */
    enum class TYPE {
        CATEGORY,
        TRENDING_TOPIC,
    }
}
