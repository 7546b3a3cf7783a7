/*
 * Holds the payload of a video summary deep link, serialized with kotlinx.serialization; only
 * storyId and videoUrl are required, and every other field defaults to null when absent.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized key andUrl is read into and written from webStoryUrl.
 */
@Serializable
data class VideoSummaryExternalDeepLinkData(
    val storyId: String,
    val videoUrl: String,
    val catId: String? = null,
    val catDisplayName: String? = null,
    val catImg: String? = null,
    val catEnName: String? = null,
    val authorId: String? = null,
    val authorDisplayName: String? = null,
    val locationId: String? = null,
    val locationText: String? = null,
    val videoText: String? = null,
    val time: String? = null,
    val shareUrl: String? = null,
    val downloadUrl: String? = null,
    @SerialName("andUrl")
    val webStoryUrl: String? = null
)
