/*
 * Holds one gallery entry as a kotlinx.serialization model, with its three timestamps converted
 * through DateSerializer and its category, header, video summary and web story action kept as
 * nested models.
 */
package com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.dto

import com.valbeto.libraries.newscommonmodels.feed.dto.WebStoryActionDTO

import kotlinx.serialization.Serializable
import serialization.DateSerializer
import com.valbeto.libraries.newscommonmodels.data.Category
import com.valbeto.libraries.newscommonmodels.detail.data.Header
import java.util.Date

/**
 * Every property except videoSummary defaults to null, so input that lacks videoSummary fails to
 * decode, while any other missing field is left null.
 */
@Serializable
data class GalleryDTO(
    val storyId: Long? = null,
    val mediaId: String? = null,
    val shareUri: String? = null,
    val templateType: String? = null,
    @Serializable(with = DateSerializer::class)
    val publishTime: Date? = null,
    @Serializable(with = DateSerializer::class)
    val modifiedTime: Date? = null,
    @Serializable(with = DateSerializer::class)
    val videoPublishedTime: Date? = null,
    val articleLockType: String? = null,
    val category: Category? = null,
    val header: Header? = null,
    val videoSummary: VideoSummaryDTO,
    val webStoryAction: WebStoryActionDTO? = null,
)
