/*
 * Dagger module for the view-pager host. It supplies the optional top-news icon URL and the
 * context, builds a fixed top-news FeedCategory from them, and creates the categories API proxy
 * and helper objects from the graph's Context and Retrofit.
 */
package com.valbeto.features.newsfeed.feed.dagger

import android.content.Context
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource.FeedCategoriesAPIService
import com.valbeto.libraries.newscommonmodels.models.FeedCategory
import dagger.Module
import dagger.Provides
import ftue.FtueSharedPreferences
import retrofit2.Retrofit
import app.session.DependencyContainer

@Module
class NewsFeedViewPagerHostModule(
    private val catTopNewsIconUrl: String?, private val appContext: Context
) {
    /**
     * Creates a new FtueSharedPreferences from the injected Context on each request.
     */
    @Provides
    fun provideFtueSharedPreferences(appContext: Context): FtueSharedPreferences =
        FtueSharedPreferences(appContext)

    /**
     * The binding type is a bare nullable String, so any String? request in this graph receives
     * this URL, and it may be null.
     */
    @Provides
    fun provideCatTopNewsIconUrl(): String? = catTopNewsIconUrl

    @Provides
    fun provideTopNewsFeedCategory(
        catTopNewsIconUrl: String?,
        appContext: Context
    ): FeedCategory {
        // The category uses id -1 and two labels read from string resources, passes the possibly
        // null icon URL through, and sets the last argument to null.
        return FeedCategory(
            -1,
            appContext.resources.getString(R.string.top_news_label_first_cap),
            appContext.resources.getString(R.string.trending_block_label),
            catTopNewsIconUrl,
            null
        )
    }

    @Provides
    fun provideAppContext(): Context = appContext

    @Provides
    fun provideFeedCategoriesAPIService(
        retrofit: Retrofit
    ): FeedCategoriesAPIService =
        retrofit.create(FeedCategoriesAPIService::class.java)

    /**
     * Builds a new DependencyContainer from the graph's Context each time it is requested.
     */
    @Provides
    fun provideActivitiesCountDelegate(
        appContext: Context,
    ): DependencyContainer = DependencyContainer(appContext)
}
