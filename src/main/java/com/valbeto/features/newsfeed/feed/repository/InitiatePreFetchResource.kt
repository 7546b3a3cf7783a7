/*
 * Fetches the first page of a feed from the network and decides where the response is stored
 * before returning a PrefetchResponseData. With auto refresh on, the response is saved to the
 * database at once and state 0 is returned. Otherwise the fetched item ids are validated against
 * stored entries. The response is then either kept in the transient store (state 2) or written to
 * the database (state 1).
 */
package com.valbeto.features.newsfeed.feed.repository

import com.valbeto.libraries.newscommonmodels.feed.dto.ApiNewsFeedDTO
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.valbeto.libraries.newscommonmodels.feed.ui.model.feedSourceId
import app.epaper.flow.NetworkBoundResource2
import timber.log.Timber

class InitiatePreFetchResource(
    private val shouldAutoRefreshScreen: Boolean,
    private val repository: NewsFeedRepository,
    private val feedSource: FeedSource,
) : NetworkBoundResource2<ApiNewsFeedDTO, PrefetchResponseData>() {

    /**
     * The request is scoped by the persistent store's top selected ordered city ids, which are
     * read again on every fetch.
     */
    override suspend fun fetchFromNetwork(): ApiNewsFeedDTO {
        return repository.fetchFirstPageNewsFeedData(
            feedSource,
            repository.newsFeedPersistentDataSource.getTopSelectedOrderedCitiesId()
        )
    }

    override suspend fun processResponse(response: ApiNewsFeedDTO): PrefetchResponseData {
        // In this branch, resultCount is the full response size, with no comparison against stored
        // entries.
        if (shouldAutoRefreshScreen) {
            Timber.d("updatePreFetchedRefreshData : autoRefresh in DB saveApiNewsFeedResponse")
            repository.saveResponseToDB(response, feedSource)

            return PrefetchResponseData(
                state = 0,
                resultCount = response.feed.size
            )
        } else {
            Timber.d("updatePreFetchedRefreshData : autoRefresh in newsFeedTransientDataSource")
            // The ids of the fetched items, together with the source id and type, go to the
            // persistent store, and its Long result is narrowed to Int for the comparison below.
            val validData =
                repository.newsFeedPersistentDataSource.validateNewsFeedEntriesByItemId(
                    feedItemIds = repository.modelMapperUtils.mapFeedResponseJsonToItemId(response.feed),
                    sourceId = feedSource.feedSourceId(),
                    sourceType = feedSource.type()
                ).toInt()

            val numberOfNewStories = response.feed.size
            // For example, 10 fetched items against a validated count of 7 gives state 2. Against
            // a count of 10 or more, the result is state 1. In both cases resultCount is 10, the
            // response size and not the difference.
            return if (numberOfNewStories > validData) {
                repository.newsFeedTransientDataSource.saveData(response)
                PrefetchResponseData(
                    state = 2,
                    resultCount = numberOfNewStories
                )
            } else {
                // When there are no more stories than the validated count, the response goes to
                // the database with false as the third argument instead of to the transient store.
                repository.updateHomeNewsFeedDataToDB(response, feedSource, false)
                PrefetchResponseData(
                    state = 1,
                    resultCount = numberOfNewStories
                )
            }
        }
    }
}
