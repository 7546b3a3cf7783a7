package com.valbeto.libraries.appcoredatabase.newsdetail

import androidx.room.Entity
import androidx.room.TypeConverters
import converters.DateConverter
import java.util.Date

/**
 * Entity class to describe rows used to store content details
 */
@Entity(tableName = "news_detail")
@TypeConverters(DateConverter::class)
data class NewsDetailEntity(

    @JvmField
    val storyId: Long,

    @JvmField
    val category: String,

    @JvmField
    val author: String?,

    @JvmField
    val location: String?,

    @JvmField
    val templateType: String,

    @JvmField
    val header: String,

    @JvmField
    val templateContent: String,

    @JvmField
    val shareUri: String?,

    @JvmField
    val publishTime: Date,

    @JvmField
    val modifiedTime: Date?,

    @JvmField
    val videoPublishedTime: Date?,

    @JvmField
    val relatedArticles: String?,

    @JvmField
    val videoSummary: String?,

    @JvmField
    val prompt: String?,

    @JvmField
    val articleLockType: String?,

    @JvmField
    val promptExecuted: Boolean,

    @JvmField
    val paywallStats: String?,

    @JvmField
    val podcast: String?,

    @JvmField
    val blog: String?,

    @JvmField
    val storyRefreshToken: String?,
)
