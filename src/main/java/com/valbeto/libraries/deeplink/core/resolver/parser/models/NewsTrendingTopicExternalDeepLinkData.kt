/*
 * Trending-topic link payload: decoding needs id, while both names may be absent and become null.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
data class NewsTrendingTopicExternalDeepLinkData(
    @SerialName(value = "id")
    val id: String,
    val displayName: String? = null,
    val enName: String? = null
)
