/*
 * Dagger module for a single feed tab. It returns the category parcel, context and screen info it
 * was constructed with, and builds the CityAPIService proxy from the graph's Retrofit instance.
 */
package com.valbeto.features.newsfeed.feed.dagger

import android.content.Context
import com.valbeto.features.newsfeed.feed.data.remotedatasource.CityAPIService
import com.valbeto.libraries.newscommonmodels.feed.ui.model.CategoryInfoParcel
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit
import app.screen3.ScreenInfo

@Module
class NewsFeedTabItemModule(
    private val appContext: Context, private val categoryInfoParcel: CategoryInfoParcel,
    private val screenInfo: ScreenInfo,
) {

    @Provides
    fun provideCategoryInfoParcel(): CategoryInfoParcel = categoryInfoParcel

    @Provides
    fun provideAppContext(): Context = appContext

    /**
     * A new Retrofit proxy is created on every request, because this provider has no scope.
     */
    @Provides
    fun provideCityAPIService(retrofit: Retrofit): CityAPIService =
        retrofit.create(CityAPIService::class.java)

    @Provides
    fun provideScreenInfo(): ScreenInfo = screenInfo
}
