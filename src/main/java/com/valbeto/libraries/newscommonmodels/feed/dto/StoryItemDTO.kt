/*
 * Models one news-feed story for kotlinx.serialization, reading its dates through DateSerializer.
 * After decoding, callers run the suspending initCachedTime so that cacheFormattedModifiedTime
 * holds modifiedTime as formatted by a ShortDateFormatter; until then that field is null.
 */
package com.valbeto.libraries.newscommonmodels.feed.dto

import app.date.ShortDateFormatter
import com.valbeto.libraries.newscommonmodels.data.Category
import com.valbeto.libraries.newscommonmodels.detail.data.BytePlusMetaData
import com.valbeto.libraries.newscommonmodels.detail.data.Header
import com.valbeto.libraries.newscommonmodels.detail.data.Podcast
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedBlog
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import serialization.DateSerializer
import java.util.Date

/**
 * Absent fields take the defaults below, so a missing priority becomes -1, and shouldShowDate is
 * read from the key "showDate".
 */
@Serializable
data class StoryItemDTO(
    val storyId:Long,
    val priority:Int? = -1,
    val templateType:String? = null,
    val category:Category? =null,
    val header:Header,
    val shareUri :String? = null,
    val isShowLocalCatLink:Boolean = false,
    val sectionCatName:String? = null,
    @Serializable(with = DateSerializer::class) val publishTime: Date,
    @Serializable(with = DateSerializer::class)  val modifiedTime:Date? = null,
    @Serializable(with = DateSerializer::class)  val videoPublishedTime: Date? =null,
    val articleLockType :String? = null,
    @SerialName("showDate")val shouldShowDate:Boolean = false,
    val webStoryAction: WebStoryActionDTO? =null,
    val podcast:Podcast? = null,
    val blog : FeedBlog? = null,
    val bpMetaData: BytePlusMetaData? = null
) {

    /**
     * Declared in the body, so it is left out of the data class's equals, hashCode, copy and
     * toString.
     */
    var cacheFormattedModifiedTime: String? = null
    suspend fun initCachedTime(formatter: ShortDateFormatter) {
        // A null modifiedTime resets the cache to null, replacing any earlier value.
        cacheFormattedModifiedTime =modifiedTime?.let {
           formatter.formatAsync(it)
        }
    }

}
