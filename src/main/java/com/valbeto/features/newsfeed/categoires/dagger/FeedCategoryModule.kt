/*
 * Turns a supplied Retrofit instance into the feed categories API service, which then uses that
 * instance's base URL and converters.
 */
package com.valbeto.features.newsfeed.categoires.dagger

import com.valbeto.features.newsfeed.categoires.data.datasource.remotedatasource.FeedCategoriesAPIService
import retrofit2.Retrofit

class FeedCategoryModule {

    fun provideFeedCategoriesAPIService(
        retrofit: Retrofit,
    ): FeedCategoriesAPIService {
        return retrofit.create(FeedCategoriesAPIService::class.java)
    }
}
