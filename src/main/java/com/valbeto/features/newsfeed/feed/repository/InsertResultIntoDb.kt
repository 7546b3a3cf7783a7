/*
 * Maps a news feed response to item entities for one feed source and inserts them through the
 * persistent data source. It returns the list that the insert call yields, or null when no
 * response is given.
 */
package com.valbeto.features.newsfeed.feed.repository

import com.valbeto.libraries.newscommonmodels.feed.dto.ApiNewsFeedDTO
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.valbeto.libraries.newscommonmodels.feed.ui.model.feedSourceId
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Inserts the response into the database while also assigning position indices to items.
 */
internal suspend fun CoroutineScope.insertResultIntoDb(
    apiNewsFeedDTO: ApiNewsFeedDTO?,
    repository: NewsFeedRepository,
    feedSource: FeedSource,
    ignoreDuplicateStoryUpdate: Boolean,
): List<Long>? {
    Timber.v("Inserts the response into the database while also assigning position indices to items.")
    // A null response skips both the mapping and the insert. The subcategory is passed in its
    // string form, or null when absent, and ignoreDuplicateStoryUpdate is forwarded as
    // preventDuplicateReadArticleUpdate.
    return apiNewsFeedDTO?.let {
        repository.newsFeedPersistentDataSource.insertAllNewsFeedItemEntities(
            repository.mapNewsFeedApiResponseToNewsFeedItemEntity(
                response = apiNewsFeedDTO,
                feedSource = feedSource
            ),
            sourceId = feedSource.feedSourceId(),
            sourceType = feedSource.type(),
            subCategoryMetaEntity = apiNewsFeedDTO.subcategory?.toString(),
            preventDuplicateReadArticleUpdate = ignoreDuplicateStoryUpdate
        )
    }
}
