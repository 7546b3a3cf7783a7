/*
 * Refreshes cricket match widgets. The remote response holds a list of match JSON objects, and
 * each one becomes an AutoRefreshWidgetEntity keyed by its refreshId. All of these entities are
 * saved through the local source. Their refresh times are returned, in match order, inside the
 * Result built by fetchResult.
 */
package com.valbeto.features.newsfeed.feed.repository

import com.valbeto.features.newsfeed.feed.data.localdatasource.MatchLocalDataSource
import com.valbeto.features.newsfeed.feed.data.remotedatasource.MatchDetailDto
import com.valbeto.features.newsfeed.feed.data.remotedatasource.MatchRemoteDataSource
import com.valbeto.libraries.appcoredatabase.cricket.AutoRefreshWidgetEntity
import com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.models.AutoRefreshData
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.long
import logging.LoggerHolder
import app.epaper.flow.NetworkBoundResource2
import app.epaper.flow.fetchResult
import app.result.Result

class MatchRepository(
  private val matchRemoteDataSource: MatchRemoteDataSource,
  private val matchLocalDataSource: MatchLocalDataSource,
) {
  suspend fun refresh(refreshKey: String): Result<List<AutoRefreshData>> {
    return (
      object : NetworkBoundResource2<MatchDetailDto, List<AutoRefreshData>>() {
        override suspend fun fetchFromNetwork(): MatchDetailDto {
          return matchRemoteDataSource.refreshApi(refreshKey)
        }

        override suspend fun processResponse(response: MatchDetailDto): List<AutoRefreshData> {
          val logger = LoggerHolder.logger
          if (LoggerHolder.trees.size > 0) {
            logger.tag("Cricket")
            logger.log(2, null, "MatchRepository refresh processResponse -> $response")
          }
          val matchDetails = response.toAutoRefreshWidgetEntities()
          // Saving comes before the mapping to AutoRefreshData, so a failed save means nothing is
          // returned from processResponse.
          matchLocalDataSource.saveMatchRefreshDetail(matchDetails)
          return matchDetails.toAutoRefreshData()
        }
      }
    ).fetchResult()
  }

  /**
   * Produces one AutoRefreshData per entity in the same order, so an empty list maps to an empty
   * list.
   */
  fun List<AutoRefreshWidgetEntity>.toAutoRefreshData(): List<AutoRefreshData> {
    return this.map { AutoRefreshData(refreshTime = it.refreshTime) }
  }

  /**
   * The default timestamp is evaluated once per call, so all entities share it. For example, three
   * matches give three entities with the same lastRefreshTime and their own refreshId and
   * refreshTime.
   */
  fun MatchDetailDto.toAutoRefreshWidgetEntities(
    lastRefreshTime: Long = System.currentTimeMillis(),
  ): List<AutoRefreshWidgetEntity> {
    return this.matches.map { match ->
      val refreshId = (match["refreshId"] as JsonPrimitive).long
      val refreshTime = (match["refreshTime"] as JsonPrimitive).long
      // data stores only this match object's JSON text, not the whole response.
      val data = match.toString()
      AutoRefreshWidgetEntity(
        refreshWidgetId = refreshId,
        lastRefreshTime = lastRefreshTime,
        refreshTime = refreshTime,
        data = data,
      )
    }
  }
}
