/*
 * Refreshes an election widget with a single remote call and no local read path. processResponse
 * turns the DTO into one AutoRefreshWidgetEntity, saves it through the local data source, then
 * maps that entity to AutoRefreshData. fetchResult wraps the outcome in a Result, and the whole
 * DTO is kept as JSON text inside the stored entity.
 */
package com.valbeto.features.newsfeed.feed.repository

import timber.log.Timber
import com.valbeto.features.newsfeed.feed.data.localdatasource.ElectionFacesLocalDataSource
import com.valbeto.features.newsfeed.feed.data.remotedatasource.ElectionFacesDto
import com.valbeto.features.newsfeed.feed.data.remotedatasource.ElectionFacesRemoteDataSource
import com.valbeto.libraries.appcoredatabase.cricket.AutoRefreshWidgetEntity
import com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.models.AutoRefreshData
import kotlinx.serialization.json.Json
import app.epaper.flow.NetworkBoundResource2 as NetworkOnlyResource
import app.epaper.flow.fetchResult
import app.result.Result

class ElectionFacesRepository(
    private val electionFacesLocalDataSource: ElectionFacesLocalDataSource,
    private val electionFacesRemoteDataSource: ElectionFacesRemoteDataSource,
) {
    /**
     * ignoreUnknownKeys and isLenient only change decoding, and this class only uses the instance
     * to encode, so the stored text is the DTO's normal JSON.
     */
    private val json =
        Json {
            ignoreUnknownKeys = true
            isLenient = true
        }

    suspend fun refresh(refreshKey: String): Result<AutoRefreshData> {
        return (
            object : NetworkOnlyResource<ElectionFacesDto, AutoRefreshData>() {
                override suspend fun processResponse(dto: ElectionFacesDto): AutoRefreshData {
                    // Logs the response at priority 2 only when a log target is registered
                    val logger = Timber.Forest
                    if (Timber.treeCount > 0) {
                        logger.tag("Election-Faces")
                        logger.log(2, null as Throwable?, "ElectionFacesRepository refresh processResponse -> $dto")
                    }
                    val autoRefreshWidgetEntities = toAutoRefreshWidgetEntities(dto)
                    // The entity is saved before it is mapped, so the store keeps the full record
                    // even though the caller only receives its refresh time.
                    electionFacesLocalDataSource.saveElectionFacesRefreshDetail(
                        autoRefreshWidgetEntities,
                    )
                    return toAutoRefreshData(autoRefreshWidgetEntities)
                }

                override suspend fun fetchFromNetwork(): ElectionFacesDto = electionFacesRemoteDataSource.refreshApi(refreshKey)
            }
        ).fetchResult()
    }

    fun toAutoRefreshData(entity: AutoRefreshWidgetEntity): AutoRefreshData {
        // Only refreshTime is carried over; lastRefreshTime and the serialized data stay in the
        // stored entity.
        return AutoRefreshData(
            refreshTime = entity.refreshTime,
        )
    }

    /**
     * processedTime defaults to the current wall-clock millis but can be passed in; for example,
     * processedTime 1000 gives lastRefreshTime 1000, while refreshTime keeps the DTO's seconds
     * value unchanged.
     */
    fun toAutoRefreshWidgetEntities(
        dto: ElectionFacesDto,
        processedTime: Long = System.currentTimeMillis(),
    ): AutoRefreshWidgetEntity {
        return AutoRefreshWidgetEntity(
            refreshWidgetId = dto.widgetId,
            lastRefreshTime = processedTime,
            refreshTime = dto.refreshTimeInSec,
            data = json.encodeToString(ElectionFacesDto.serializer(), dto),
        )
    }
}
