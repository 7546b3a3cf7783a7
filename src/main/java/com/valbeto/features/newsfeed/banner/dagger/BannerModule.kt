/*
 * Builds a BannerApiService from the Retrofit instance passed in, using that instance's
 * configuration.
 */
package com.valbeto.features.newsfeed.banner.dagger

import com.valbeto.features.newsfeed.banner.data.remotedatasource.BannerApiService
import retrofit2.Retrofit

class BannerModule {

    fun provideIplBannerApiService(retrofit: Retrofit): BannerApiService {
        return retrofit.create(BannerApiService::class.java)
    }

}
