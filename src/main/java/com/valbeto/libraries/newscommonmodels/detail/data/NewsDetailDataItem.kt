/*
 * Wraps a stored news detail entity with its activity counts and a mutable meta.
 */
package com.valbeto.libraries.newscommonmodels.detail.data

import com.valbeto.libraries.appcoredatabase.newsdetail.NewsDetailEntity
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity

data class NewsDetailDataItem(
    val newsDetailEntity: NewsDetailEntity,
    val activityCounts: List<ActivitiesCountsEntity>
) {

    /**
     * As a body property, it is not compared or copied.
     */
    var meta: Meta = Meta()

}
