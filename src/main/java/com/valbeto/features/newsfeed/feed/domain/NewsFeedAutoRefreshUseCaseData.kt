/*
 * Input for NewsFeedAutoRefreshUseCase: the feed source and the scope handed on to
 * AutoRefreshEnableUseCase.
 */
package com.valbeto.features.newsfeed.feed.domain

import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import kotlinx.coroutines.CoroutineScope

data class NewsFeedAutoRefreshUseCaseData(
    val feedSource: FeedSource,
    val viewModelScope: CoroutineScope
)
