/*
 * Wraps a gallery strip as a feed item that is decoded under the "videoGallery" type name. The
 * item holds its data as the UI model GalleryData, while the JSON keeps the DTO shape. The hooks
 * for cached time, activity counts and read state leave the item unchanged.
 */
package com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.models

import app.database2.NewsFeedReadStoryData
import app.date.ShortDateFormatter
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.ui.GalleryData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "videoGallery" feed item: a horizontal strip of videos and images. The data field is read
 * and written through the DTO serializer.
 */
@Serializable
@SerialName("videoGallery")
data class GalleryFeedItem(
    override val type: String = "videoGallery",
    override val id: Long,
    @Serializable(with = GalleryItemDTOSerializer::class)
    val data: GalleryData,
) : FeedItem {

    // Gallery items carry no cached time, activity counts or read state.
    override suspend fun initCachedTime(date: ShortDateFormatter) {}

    /**
     * Counts passed in, null or not, are discarded.
     */
    override suspend fun updateActivityCount(crudCounts: ActivityCounts?) {}

    /**
     * Read rows are ignored, so this hook gives the gallery no read state.
     */
    override suspend fun updateReadNewsFeed(newsFeedReadStoryData: NewsFeedReadStoryData?) {}
}
