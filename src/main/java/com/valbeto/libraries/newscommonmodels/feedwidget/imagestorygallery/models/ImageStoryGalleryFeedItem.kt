/*
 * Represents an image story gallery entry in a feed as a serializable FeedItem whose payload is
 * written as an ImageStoryItemDTO through ImageStoryItemDTOSerializer. Its three update hooks do
 * nothing.
 */
package com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.models

import app.database2.NewsFeedReadStoryData
import app.date.ShortDateFormatter
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.ui.ImageStoryData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("imageStoryGallery")
data class ImageStoryGalleryFeedItem(
    override val type: String,
    override val id: Long,
    @Serializable(with = ImageStoryItemDTOSerializer::class)
    val data: ImageStoryData
) : FeedItem {

    // Gallery items carry no cached time, activity counts or read state.
    override suspend fun initCachedTime(formatter: ShortDateFormatter) {}

    override suspend fun updateActivityCount(counts: ActivityCounts?) {}

    override suspend fun updateReadNewsFeed(readStoryData: NewsFeedReadStoryData?) {}
}
