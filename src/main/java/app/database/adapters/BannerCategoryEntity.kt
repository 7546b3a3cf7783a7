/*
 * Pairs a banner entity with an optional category mapping entity; the mapping may be null, but the
 * banner may not.
 */
package app.database.adapters

import com.valbeto.libraries.appcoredatabase.banner.BannerCategoryMappingEntity
import com.valbeto.libraries.appcoredatabase.banner.BannerEntity

data class BannerCategoryEntity(
    val bannerCategoryMappingEntity: BannerCategoryMappingEntity?,
    val bannerEntity: BannerEntity,
)
