/*
 * Fetches the feed header for a category, converts it into database entities, stores them, and
 * reports the widget refresh interval. The refresh method builds a one-off NetworkBoundResource2
 * and calls fetchResult on it, which wraps the outcome in a Result. In that object,
 * fetchFromNetwork calls the remote source. Then processResponse maps the response through
 * handleResponse and saves the result through the local source. It returns the refresh time only
 * after saving.
 */
package com.valbeto.features.newsfeed.feedheader.data

import app.epaper.flow.NetworkBoundResource2
import app.database.adapters.BannerCategoryEntity
import app.result.Result
import app.epaper.flow.fetchResult
import com.valbeto.features.newsfeed.banner.data.remotedatasource.BannerDto
import com.valbeto.features.newsfeed.feedheader.data.local.FeedHeaderLocalDataSource
import com.valbeto.features.newsfeed.feedheader.data.remote.FeedHeaderDto
import com.valbeto.features.newsfeed.feedheader.data.remote.FeedHeaderRemoteDataSource
import com.valbeto.libraries.appcoredatabase.banner.BannerCategoryMappingEntity

class FeedHeaderRepository(
    private val feedHeaderRemoteDataSource: FeedHeaderRemoteDataSource,
    private val feedHeaderLocalDataSource: FeedHeaderLocalDataSource
) {

    /**
     * Flattens the banners into one entry per banner and category pair. For example, a banner with
     * categories 3 and 7 yields two entries that share one BannerEntity and have the mapping ids
     * (3, id) and (7, id). A banner with no categories adds no entry.
     */
    private fun List<BannerDto>.getBannerDtoMapper(): List<BannerCategoryEntity> {
        val bannerCategoryList= mutableListOf<BannerCategoryEntity>()
        this.forEach { bannerDto ->
            val bannerEntity=bannerDto.toBannerEntity()
            bannerCategoryList.addAll(bannerDto.categories.map {
                BannerCategoryEntity(
                    bannerCategoryMappingEntity = BannerCategoryMappingEntity(catId = it.toLong(), bannerId = bannerDto.id),
                    bannerEntity=bannerEntity)
            })
        }
        return bannerCategoryList
    }

    private fun handleResponse(feedHeaderDto: FeedHeaderDto): FeedHeaderData {
        // If the widgets block is missing, the widget list is empty and the refresh time falls
        // back to the default. Banners are always mapped.
        return FeedHeaderData(
            widgetList = feedHeaderDto.widgets?.widgetList?.map { it.toWidgetInfoEntity() } ?: emptyList(),
            bannerList = feedHeaderDto.banners.getBannerDtoMapper(),
            widgetRefreshTime = feedHeaderDto.widgets?.refresh
                ?: FeedHeaderData.DEFAULT_REFRESH_TIME
        )
    }

    private suspend fun saveResponseInDb(feedHeaderData: FeedHeaderData) {
        feedHeaderLocalDataSource.saveHeaderData(feedHeaderData)
    }

    /**
     * The returned Long is the widget refresh interval in milliseconds taken from the response,
     * not a row id.
     */
    suspend fun refresh(categoryId: Long): Result<Long> {
        return (object : NetworkBoundResource2<FeedHeaderDto, Long>() {

            override suspend fun fetchFromNetwork(): FeedHeaderDto {
                // The category id is sent as the feed id.
                return feedHeaderRemoteDataSource.getFeedHeadersElements(feedId = categoryId)
            }

            override suspend fun processResponse(response: FeedHeaderDto): Long {
                val feedHeaderData = handleResponse(response)
                // Saving runs before the return, so the stored header matches this response when
                // the interval is reported.
                saveResponseInDb(feedHeaderData)
                return feedHeaderData.widgetRefreshTime
            }
        }).fetchResult()
    }
}
