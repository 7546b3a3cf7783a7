/*
 * Holds the Android link carried by a web story action payload.
 */
package com.valbeto.libraries.newscommonmodels.feed.dto

import kotlinx.serialization.Serializable

@Serializable
data class WebStoryActionDTO(
    val androidUrl: String,
)
