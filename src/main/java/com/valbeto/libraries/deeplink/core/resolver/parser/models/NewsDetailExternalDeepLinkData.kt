/*
 * Serializable payload for a news story deep link. Only storyId is required; the other fields
 * default to null, and scrollToLiveUpdate defaults to false.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class NewsDetailExternalDeepLinkData(
    val storyId: String,
    val catId: String? = null,
    val catDisplayName: String? = null,
    val catEnName: String? = null,
    val title: String? = null,
    val imageURL: String? = null,
    val sourceURL: String? = null,
    val scrollToLiveUpdate: Boolean = false,
)
