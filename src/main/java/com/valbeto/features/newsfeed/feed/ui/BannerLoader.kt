/*
 * Fetches the banner for one category and passes each emitted result to a BannerCollector, which
 * writes the unwrapped banner into the view model; load suspends until the use case's flow
 * completes.
 */
package com.valbeto.features.newsfeed.feed.ui

import com.valbeto.features.newsfeed.banner.domain.BannerUseCase
import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel
import app.features2.FeatureResolver
import app.remoteconfig.PersistentWidgetKey

/**
 * BannerLoader: Loads banner data based on category and feature flags.
 */
class BannerLoader(
    private val categoryInfoParcel: CategoryInfoParcel,
    private val bannerUseCase: BannerUseCase,
    private val viewModel: NewsFeedViewModel,
) {

    suspend fun load() {
        // Home categories skip the banner entirely while the persistent widget flag is on, so
        // nothing is collected or posted.
        if (categoryInfoParcel.isHome && FeatureResolver.get<Boolean>(PersistentWidgetKey.persistentWidgetEnabled)) return
        bannerUseCase(categoryInfoParcel.catId)
            .collect(BannerCollector(viewModel))
    }
}
