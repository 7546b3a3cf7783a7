/*
 * Bundles a next-article feed's info row and item row with the item's activity counts, which are
 * nullable and may be absent.
 */
package app.database3

import com.valbeto.libraries.appcoredatabase.nextarticle.NextArticleFeedInfoEntity
import com.valbeto.libraries.appcoredatabase.nextarticle.NextArticleFeedItemEntity
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity

data class NextArticleFeed(
    val nextArticleFeedInfoEntity: NextArticleFeedInfoEntity,
    val nextArticleFeedItemEntity: NextArticleFeedItemEntity,
    val activitiesCountsEntity: ActivitiesCountsEntity?,
)
