package com.valbeto.libraries.webbridge.data.models

import kotlinx.serialization.Serializable

/**
 * Category data exchanged over the web bridge.
 */
@Serializable
data class CategoryOpenData(
    val catId: String,
    val catDisplayName: String? = null,
    val catEngName: String? = null,
)
