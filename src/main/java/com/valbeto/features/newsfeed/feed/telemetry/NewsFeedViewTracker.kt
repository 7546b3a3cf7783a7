/*
 * Turns news-feed RecyclerView rows into impression records for the ViewTracker base class.
 * getViewData reads the item stored under the R.id.qa_tag_movies view tag. Only a
 * BaseStoryFeedItem becomes a NewsItemImpressionTrackingData record, with zeroed time units.
 * getImpressionTrackingItem later stamps a copy of that record with a time value.
 */
package com.valbeto.features.newsfeed.feed.telemetry

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.valbeto.features.newsfeed.R
import com.valbeto.libraries.impressiontracking.ViewTracker
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.baseitems.BaseStoryFeedItem
import app.metrics.ImpressionItem
import app.metrics.NewsItemImpressionTrackingData
import app.impression.ImpressionActivityCallbacks

class NewsFeedViewTracker(
    recyclerView: RecyclerView,
    impressionTracker: ImpressionActivityCallbacks,
    source: String,
    section: String,
) : ViewTracker(recyclerView, impressionTracker, source, section) {
    /**
     * Returns a copy, not the original, with both firstUnit and lastUnit set to the same given
     * time. Any other item type yields null.
     */
    override fun getImpressionTrackingItem(
        viewDataItem: Any,
        time: Long,
    ): ImpressionItem? =
        when (viewDataItem) {
            is NewsItemImpressionTrackingData ->
                viewDataItem.copy(
                    firstUnit = time,
                    lastUnit = time,
                )

            else -> null
        }

    override fun getViewData(
        itemView: View,
        index: Int,
    ): ImpressionItem? {
        // A row without a BaseStoryFeedItem under this tag returns null and produces no
        // impression.
        val tag = itemView.getTag(R.id.qa_tag_movies)
        return when (tag) {
            is BaseStoryFeedItem ->
                NewsItemImpressionTrackingData(
                    itemId = tag.data.storyId.toString(),
                    date = tag.data.modifiedTime?.time,
                    firstUnit = 0,
                    lastUnit = 0,
                    index = index + 1,
                    count = 1,
                    sectionName = tag.data.sectionCatName,
                    taboolaExt = tag.data.bpMetaData?.attributionToken,
                    seenTimeInSecs = System.currentTimeMillis() / 1000,
                )

            else -> null
        }
    }
}
