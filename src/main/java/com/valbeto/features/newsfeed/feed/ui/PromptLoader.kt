/*
 * Requests the notification banner prompt for the current category id and collects the resulting
 * flow into a PromptCollector bound to the view model.
 */
package com.valbeto.features.newsfeed.feed.ui

import com.valbeto.features.newsfeed.banner.domain.NotificationBannerPromptUseCase
import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel

/**
 * PromptLoader: Loads notification banner prompt based on category.
 */
class PromptLoader(
    private val notificationBannerPromptUseCase: NotificationBannerPromptUseCase,
    private val categoryInfoParcel: CategoryInfoParcel,
    private val viewModel: NewsFeedViewModel,
) {

    suspend fun load() {
        // Unlike BannerLoader, no home or feature-flag check applies here; load suspends until the
        // flow completes.
        notificationBannerPromptUseCase(categoryInfoParcel.catId)
            .collect(PromptCollector(viewModel))
    }
}
