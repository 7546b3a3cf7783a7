/*
 * Holds one news story's detail for display: id, publish time and header are required, while
 * category, author, video summary, podcast, blog, paywall stats and similar sections may be null.
 */
package com.valbeto.libraries.newscommonmodels.detail.data

import app.uicomponents.models.ValueModel
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity
import com.valbeto.libraries.newscommonmodels.feed.dto.StoryItemDTO
import com.valbeto.libraries.subscriptioncommons.data.repository.PaywallStatsData
import java.util.Date

data class NewsDetailData(
    val storyId: Long,
    val templateType: String?,
    val shareUri: String?,
    val publishTime: Date,
    val modifiedTime: Date?,
    val videoPublishedTime: Date?,
    val category: Category?,
    val author: Author?,
    val location: Location?,
    val header: Header,
    val templateContent: List<ValueModel>,
    val videoSummary: VideoSummary?,
    val relatedArticles: List<StoryItemDTO>,
    val activityCounts: List<ActivitiesCountsEntity>,
    val prompt: Prompt?,
    val articleLockType: String?,
    val promptExecuted: Boolean,
    val paywallStats: PaywallStatsData?,
    val podcast: Podcast?,
    val blog: Blog?,
    val storyRefreshToken: String?,
) {

    /**
     * Being a body property, meta is left out of equals, hashCode, toString and copy, so a copied
     * instance starts with a fresh Meta().
     */
    var meta: Meta = Meta()

}
