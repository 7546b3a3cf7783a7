/*
 * Dagger module for a trending-topic host. It returns the topic parcel, screen info and context
 * passed to its constructor, and creates the TrendingTopicsApiService proxy from the injected
 * Retrofit instance.
 */
package com.valbeto.features.newsfeed.feed.dagger

import android.content.Context
import com.valbeto.libraries.newscommonmodels.feed.ui.model.TrendingTopicInfoParcel
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote.TrendingTopicsApiService
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import app.screen3.ScreenInfo

@Module
class NewsFeedTrendingTopicHostModule(
    private val appContext: Context,
    private val trendingTopicInfoParcel: TrendingTopicInfoParcel,
    private val screenInfo: ScreenInfo
) {
    /**
     * Each call creates a fresh proxy that uses the Retrofit configuration supplied by the graph.
     */
    @Provides
    fun provideTrendingTopicsApiService(retrofit: Retrofit): TrendingTopicsApiService =
        retrofit.create(TrendingTopicsApiService::class.java)

    @Provides
    fun provideTrendingTopicInfoParcel(): TrendingTopicInfoParcel = trendingTopicInfoParcel

    @Provides
    fun provideScreenInfo(): ScreenInfo = screenInfo

    @Provides
    fun provideAppContext(): Context = appContext
}
