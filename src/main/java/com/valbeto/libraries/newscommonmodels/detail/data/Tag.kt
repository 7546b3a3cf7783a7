package com.valbeto.libraries.newscommonmodels.detail.data

import app.color.HexColor
import kotlinx.serialization.Serializable

/**
 * Represents a Tag with a text and background start/end colors.
 */
@Serializable
data class Tag(
    val text: String,
    val bgColorStart: HexColor,
    val bgColorEnd: HexColor? = null,
)
