package com.valbeto.features.newsfeed.feed.ui

import com.valbeto.features.newsfeed.banner.domain.Banner
import app.result.unwrapOrNull
import kotlinx.coroutines.flow.FlowCollector
import app.result.Result

/**
 * BannerCollector: Collects loaded Banner from Flow<Result>
 * and updates the banner LiveData.
 */
class BannerCollector(
    private val viewModel: NewsFeedViewModel,
) : FlowCollector<Result<Banner>> {

    /**
     * Non-success results are dropped, so the banner LiveData keeps its last loaded value instead
     * of being cleared on error or loading.
     */
    override suspend fun emit(value: Result<Banner>) {
        value.unwrapOrNull()?.let { banner ->
            viewModel._bannerLiveData.value = banner
        }
    }
}
