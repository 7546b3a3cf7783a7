/*
 * Holds a video-detail deep link's fields as a kotlinx.serialization model; only url is required,
 * and every other field falls back to null when missing.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The webStoryUrl property maps to the serialized key andUrl, so renaming the property keeps the
 * wire format unchanged.
 */
@Serializable
data class VideoDetailWebClientDeepLinkData(
    val storyId: String? = null,
    val url: String,
    val catId: String? = null,
    val catDisplayName: String? = null,
    val catEngName: String? = null,
    val categoryImg: String? = null,
    val authorId: String? = null,
    val authorDisplayName: String? = null,
    val locationId: String? = null,
    val locationText: String? = null,
    val videoText: String? = null,
    val time: String? = null,
    val shareUrl: String? = null,
    val mediaType: String? = null,
    val widgetId: Long? = null,
    val widgetIndex: Int? = null,
    val downloadUrl: String? = null,
    @SerialName("andUrl")
    val webStoryUrl: String? = null
)
