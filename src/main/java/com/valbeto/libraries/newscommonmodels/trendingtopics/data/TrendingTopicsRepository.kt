/*
 * Serves trending topics as a flow by choosing between a cached path and a network-only path. With
 * no source topic id, or an id already stored locally, a network-bound resource fetches, stores
 * the label and topics, and reads the list back from local storage. An unknown id is fetched as
 * the base and emitted without being saved. The label is read only from local storage, so it comes
 * from the last fetch without a source id.
 */
package com.valbeto.libraries.newscommonmodels.trendingtopics.data

import com.valbeto.libraries.appcoredatabase.trendingtopics.TrendingTopicEntity
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.local.TrendingTopicsLocalDataSource
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote.TrendingTopicsDTO
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote.TrendingTopicsRemoteDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import app.epaper.flow.NetworkBoundResource
import resource.NetworkResource

class TrendingTopicsRepository internal constructor(
    private val localDataSource: TrendingTopicsLocalDataSource,
    private val remoteDataSource: TrendingTopicsRemoteDataSource,
) {

    /**
     * The existence check runs inside the flow builder, so it happens when the flow is collected.
     * For example, an id "x" that is not stored locally takes the network-only path with baseId
     * "x".
     */
    fun getAllTrendingTopics(sourceTopicId: String? = null) = flow {
        if (sourceTopicId == null) {
            emitAll(getTrendingTopics())
        } else {
            val exist = localDataSource.isTrendingTopicExist(sourceTopicId)
            if (exist) {
                emitAll(getTrendingTopics())
            } else {
                emitAll(getTrendingTopics(sourceTopicId))
            }
        }
    }

    suspend fun getTrendingLabel() = localDataSource.getTrendingTopicLabel()

    /**
     * The response is mapped but never written locally, and its label is dropped.
     */
    private fun getTrendingTopics(sourceTopicId: String) =
        object : NetworkResource<TrendingTopicsDTO, List<TrendingTopicEntity>>() {

            override suspend fun fetchFromNetwork(): TrendingTopicsDTO =
                remoteDataSource.getTrendingTopics(baseId = sourceTopicId)

            override suspend fun processResponse(response: TrendingTopicsDTO): List<TrendingTopicEntity> {
                return response.topics.map { it.toTrendingTopicEntity() }
            }

        }.asFlow()

    private fun getTrendingTopics() =
        object : NetworkBoundResource<TrendingTopicsDTO, List<TrendingTopicEntity>>() {

            // Returns true whatever the cache holds, so each run requests a fetch.
            override suspend fun shouldFetch(cacheData: List<TrendingTopicEntity>?): Boolean = true

            override suspend fun fetchFromNetwork(): TrendingTopicsDTO =
                remoteDataSource.getTrendingTopics()

            override suspend fun processResponse(response: TrendingTopicsDTO): List<TrendingTopicEntity> {
                // The label is stored here because saveCallResult receives only the mapped
                // entities.
                localDataSource.insertTrendingTopicLabel(response.label)
                return response.topics.map { it.toTrendingTopicEntity() }
            }

            override suspend fun saveCallResult(results: List<TrendingTopicEntity>) {
                localDataSource.insertItems(results)
            }

            override fun loadFromDb(): Flow<List<TrendingTopicEntity>> =
                localDataSource.getTrendingTopics()
        }.asFlow()
}
