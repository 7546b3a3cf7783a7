package com.valbeto.libraries.webbridge.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Article data exchanged over the web bridge.
 */
@Serializable
data class ArticleOpenData(
    val storyId: String,
    val categoryId: String? = null,
    @SerialName("displayName")
    val catDisplayName: String? = null,
    val source: String? = null,
)
