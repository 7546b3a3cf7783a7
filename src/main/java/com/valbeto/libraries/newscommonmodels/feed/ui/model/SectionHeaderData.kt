package com.valbeto.libraries.newscommonmodels.feed.ui.model

import kotlinx.serialization.Serializable

/**
 * Data of a "sectionHeader" feed item: the category it introduces, whether the "show all" link is
 * shown, and the parent category whose tab holds that category.
 */
@Serializable
data class SectionHeaderData(
    val category: SectionHeaderCategoryData,
    val isShowLocalCatLink: Boolean = false,
    val parentCategoryId: Long? = null,
)
