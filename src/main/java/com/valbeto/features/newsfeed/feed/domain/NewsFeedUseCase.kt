/*
 * Forwards a paged feed request straight to the repository and returns its Listing of feed items
 * unchanged. The caller's coroutine scope is passed on as the repository's scope.
 */
package com.valbeto.features.newsfeed.feed.domain

import kotlinx.coroutines.CoroutineScope
import androidx.paging.Listing
import com.valbeto.features.newsfeed.feed.repository.NewsFeedRepository
import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource

class NewsFeedUseCase(
    private val newsFeedRepository: NewsFeedRepository,
) {
     operator fun invoke(
        pageSize: Int,
        feedSource: FeedSource,
        viewModelScope: CoroutineScope,
    ): Listing<FeedItem> {
        return newsFeedRepository.getNewsFeedItems(
            pageSize = pageSize,
            feedSource = feedSource,
            scope = viewModelScope
        )
    }
}
