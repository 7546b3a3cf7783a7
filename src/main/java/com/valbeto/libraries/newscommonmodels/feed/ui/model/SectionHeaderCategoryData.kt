package com.valbeto.libraries.newscommonmodels.feed.ui.model

import com.valbeto.features.explore.data.repository.Meta
import kotlinx.serialization.Serializable

/**
 * The category a section header introduces. color is a hex string; img, color and meta may be
 * absent.
 */
@Serializable
data class SectionHeaderCategoryData(
    val id: Long,
    val nameEn: String,
    val displayName: String,
    val img: String? = null,
    val color: String? = null,
    val meta: Meta? = null,
)
