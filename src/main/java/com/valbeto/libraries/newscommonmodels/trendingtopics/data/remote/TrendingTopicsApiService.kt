/*
 * Retrofit interface for one suspend GET of the trending topics list, decoded into
 * TrendingTopicsDTO.
 */
package com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote

import androidx.annotation.WorkerThread
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The trending topics bar. baseId (a source topic id) asks for the topics around that topic; null
 * gives the shared list.
 */
interface TrendingTopicsApiService {
    /**
     * A null baseId leaves the query parameter out of the request.
     */
    @GET("/api/1.0/trending-topics")
    @WorkerThread
    suspend fun getTrendingTopics(@Query("baseId") baseId: String?): TrendingTopicsDTO
}
