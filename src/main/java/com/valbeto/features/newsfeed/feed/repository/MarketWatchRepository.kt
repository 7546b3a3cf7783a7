/*
 * Refreshes one market-watch widget. The remote source is called with the refresh key, and the
 * response is serialized into a single AutoRefreshWidgetEntity stamped with the current time. That
 * entity is saved through the local source and reduced to the refresh time, which the caller
 * receives inside a Result built by fetchResult.
 */
package com.valbeto.features.newsfeed.feed.repository

import com.valbeto.features.newsfeed.feed.data.localdatasource.MarketWatchLocalDataSource
import com.valbeto.features.newsfeed.feed.data.remotedatasource.marketWidget.MarketWatchDto
import com.valbeto.features.newsfeed.feed.data.remotedatasource.marketWidget.MarketWatchRemoteDataSource
import com.valbeto.libraries.appcoredatabase.cricket.AutoRefreshWidgetEntity
import com.valbeto.libraries.newscommonmodels.feedwidget.autorefresh.models.AutoRefreshData
import kotlinx.serialization.json.Json
import logging.LoggerHolder
import app.epaper.flow.NetworkBoundResource2
import app.epaper.flow.fetchResult
import app.result.Result

class MarketWatchRepository(
    val marketWatchLocalDataSource: MarketWatchLocalDataSource,
    val marketWatchRemoteDataSource: MarketWatchRemoteDataSource,
) {
  suspend fun refresh(refreshKey: String): Result<AutoRefreshData> {
    return (
        object : NetworkBoundResource2<MarketWatchDto, AutoRefreshData>() {
          override suspend fun fetchFromNetwork(): MarketWatchDto {
            return marketWatchRemoteDataSource.refreshApi(refreshKey)
          }

          override suspend fun processResponse(response: MarketWatchDto): AutoRefreshData {
            val logger = LoggerHolder.logger
            // Tagging and logging happen only when LoggerHolder has at least one tree planted.
            if (LoggerHolder.trees.size > 0) {
              logger.tag("Market-Watch")
              logger.log(2, null, "MarketWatchRepository refresh processResponse -> $response")
            }
            val details = response.toAutoRefreshWatchEntities()
            // The entity is saved before the AutoRefreshData is built, so if saving throws,
            // processResponse returns nothing.
            marketWatchLocalDataSource.saveMarketWatchRefreshDetail(details)
            return details.toAutoRefreshData()
          }
        }
    ).fetchResult()
  }

  fun AutoRefreshWidgetEntity.toAutoRefreshData(): AutoRefreshData {
    return AutoRefreshData(refreshTime = refreshTime)
  }

  /**
   * The default lastRefreshTime is read at call time. The widgetId becomes the row id, and
   * refreshTimeInSec is copied into refreshTime unchanged.
   */
  fun MarketWatchDto.toAutoRefreshWatchEntities(lastRefreshTime: Long = System.currentTimeMillis()): AutoRefreshWidgetEntity {
    // The whole DTO is re-encoded, so data holds the full response as JSON text.
    val data = json.encodeToString(MarketWatchDto.serializer(), this)
    return AutoRefreshWidgetEntity(
        refreshWidgetId = widgetId,
        lastRefreshTime = lastRefreshTime,
        refreshTime = refreshTimeInSec,
        data = data,
    )
  }


  /**
   * Both settings only affect decoding, so they do not change the encoding done above.
   */
  private val json: Json =
    Json {
      ignoreUnknownKeys = true
      isLenient = true
    }
}
