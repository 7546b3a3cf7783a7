package com.valbeto.libraries.actions.data

import kotlinx.serialization.Serializable

/**
 * The category carried by a video deep link; its fields fill the catId, catNameEn,
 * catDisplayName and catImg placeholders of the link template.
 */
@Serializable
data class Category(
    val id: String,
    val nameEn: String,
    val displayName: String? = null,
    val img: String? = null,
)
