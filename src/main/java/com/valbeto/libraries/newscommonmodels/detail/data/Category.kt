package com.valbeto.libraries.newscommonmodels.detail.data

import app.color.HexColor
import kotlinx.serialization.Serializable

/**
 * The category of a story in its detail: id, English and shown names, colour and image.
 */
@Serializable
data class Category(
    val id: Long,
    val nameEn: String,
    val displayName: String? = null,
    val color: HexColor? = null,
    val img: String? = null,
)
