/*
 * Converts trending topics between layers, copying the same five fields unchanged: network DTO to
 * database entity, and entity to the TrendingTopicData model.
 */
package com.valbeto.libraries.newscommonmodels.trendingtopics.data

import com.valbeto.libraries.appcoredatabase.trendingtopics.TrendingTopicEntity
import com.valbeto.libraries.newscommonmodels.models.TrendingTopicData
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote.TrendingTopicDTO

internal fun TrendingTopicEntity.toTrendingTopicData() = TrendingTopicData(
    id = this.id,
    nameEn = this.nameEn,
    displayName = this.displayName,
    listingUrl = this.listingUrl,
    shareUrl = this.shareUrl,
)

/**
 * The repository calls this on each topic in a TrendingTopicsDTO response before the list is saved
 * or emitted.
 */
internal fun TrendingTopicDTO.toTrendingTopicEntity() = TrendingTopicEntity(
    id = this.id,
    nameEn = this.nameEn,
    displayName = this.displayName,
    listingUrl = this.listingUrl,
    shareUrl = this.shareUrl,
)
