/*
 * Declares the Retrofit endpoints for category, home and trending-topic feeds, each as a pair: an
 * initial call and a cursor call that adds cursor and direction query parameters. Every call
 * returns ApiNewsFeedDTO and sends the selected city ids in a cities header. Only the home initial
 * call carries the ModuleBinding annotation and an extra header built from the companion
 * constants.
 */
package com.valbeto.features.newsfeed.feed.data.remotedatasource

import retrofit2.http.GET as f
import retrofit2.http.Header as i_2
import retrofit2.http.Path as s_2
import retrofit2.http.Query as t_2
import androidx.annotation.WorkerThread
import app.logging.ModuleBinding as ApiModule
import com.valbeto.libraries.newscommonmodels.feed.dto.ApiNewsFeedDTO
import app.modules.EventSection

interface NewsFeedAPIService {

    /**
     * A leading slash makes Retrofit resolve this path from the host root, whereas the cursor
     * variant's relative path resolves against the base URL's path.
     */
    @f("/api/2.0/feed/category/{catId}")
    @WorkerThread
    suspend fun getCategoryInitialNewsFeed(
        @s_2("catId") categoryId: Long,
        @i_2("cities") cityIds: String?,
    ): ApiNewsFeedDTO

    @f("api/2.0/feed/category/{catId}")
    @WorkerThread
    suspend fun getCategoryNewsFeedWithCursor(
        @s_2("catId") categoryId: Long,
        @t_2("cursor") cursor: String?,
        @t_2("direction") direction: String,
        @i_2("cities") cityIds: String?,
    ): ApiNewsFeedDTO

    @f("/api/2.0/feed/home")
    @ApiModule(module = EventSection.GENERIC)
    @WorkerThread
    suspend fun getHomeInitialNewsFeed(
        @i_2(HEADER_CITIES) cityIds: String?,
        @i_2(NEW_COMPONENTS_BACKWARD_COMPATIBILITY_IOS) showDivider: Int? = DIVIDER_ONWARDS,
    ): ApiNewsFeedDTO

    @f("/api/2.0/feed/home")
    @WorkerThread
    suspend fun getHomeNewsFeedWithCursor(
        @t_2("cursor") cursor: String?,
        @t_2("direction") direction: String,
        @i_2("cities") cityIds: String?,
    ): ApiNewsFeedDTO

    @f("/api/1.0/trending-topics/topic/{id}")
    @WorkerThread
    suspend fun getTrendingTopicInitialNewsFeed(
        @s_2("id") trendingBarId: Long,
        @i_2("cities") cityIds: String?,
    ): ApiNewsFeedDTO

    @f("api/1.0/trending-topics/topic/{id}")
    @WorkerThread
    suspend fun getTrendingTopicNewsFeedWithCursor(
        @s_2("id") trendingBarId: Long,
        @t_2("cursor") cursor: String?,
        @t_2("direction") direction: String,
        @i_2("cities") cityIds: String?,
    ): ApiNewsFeedDTO

    private companion object {
        private const val HEADER_CITIES = "cities"
        private const val NEW_COMPONENTS_BACKWARD_COMPATIBILITY_IOS = "divOnwSupprt"
        private const val DIVIDER_ONWARDS = 1
    }
}
