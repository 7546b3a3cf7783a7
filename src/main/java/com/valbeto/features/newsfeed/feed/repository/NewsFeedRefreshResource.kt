/*
 * Refreshes the first page of one feed source as a NetworkBoundResource2. fetchFromNetwork
 * requests the page with the user's top selected, ordered city ids. processResponse maps the DTO
 * to entities, saves them with a fresh cursor record and the subcategory, and then records the
 * source's last successful fetch time. The mapped models are what the resource returns.
 */
package com.valbeto.features.newsfeed.feed.repository

import com.valbeto.libraries.appcoredatabase.newsfeed.NewsFeedWithScreenInfo
import com.valbeto.libraries.newscommonmodels.feed.dto.ApiNewsFeedDTO
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.valbeto.libraries.newscommonmodels.feed.ui.model.feedSourceId
import logging.LoggerHolder
import app.epaper.flow.NetworkBoundResource2

class NewsFeedRefreshResource(
    private val repository: NewsFeedRepository,
    private val feedSource: FeedSource,
) : NetworkBoundResource2<ApiNewsFeedDTO, List<NewsFeedWithScreenInfo>>() {

    override suspend fun fetchFromNetwork(): ApiNewsFeedDTO {
        val topSelectedOrderedCitiesId =
            repository.newsFeedPersistentDataSource.getTopSelectedOrderedCitiesId()
        return repository.fetchFirstPageNewsFeedData(
            feedSource,
            topSelectedOrderedCitiesId,
        )
    }

    override suspend fun processResponse(dto: ApiNewsFeedDTO): List<NewsFeedWithScreenInfo> {
        // save json to database
        val models = repository.mapNewsFeedApiResponseToNewsFeedItemEntity(dto, feedSource)
        // dto.cursor fills both cursor arguments, so both positions in the new cursor record come
        // from this one response.
        val cursorInfoEntity = repository.getNewCursorEntity(
            dto.cursor,
            dto.cursor,
            feedSource.feedSourceId(),
            feedSource.type(),
        )
        repository.saveApiNewsFeedResponse(
            models,
            cursorInfoEntity,
            feedSource,
            dto.subcategory?.toString(),
        )
        if (LoggerHolder.trees.isNotEmpty()) {
            // priority 3: debug
            LoggerHolder.logger.log(3, null, "lastFetchSuccessTime : refresh updateLastFetchSuccessTime")
        }
        // This runs only after the save call returns, so a save that throws leaves the previous
        // success time unchanged.
        repository.feedSourceVisitedTimeLocalDataSource.updateLastFetchSuccessTime(
            feedSource.feedSourceId(),
            feedSource.type(),
            System.currentTimeMillis(),
        )
        return models
    }
}
