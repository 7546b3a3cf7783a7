package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

/**
 * Deep link parameters specific to external video feed navigation.
 */
@Serializable
data class VideoFeedExternalDeepLinkData(
    val source: String? = null,
)
