package com.valbeto.features.newsfeed.banner.dagger

import com.valbeto.features.newsfeed.banner.data.remotedatasource.BannerApiService
import app.analytics.bridge.Retrofit

/**
 * Supplies the banner API from the shared Retrofit instance.
 */
class BannerModule {

    fun provideIplBannerApiService(retrofit: Retrofit): BannerApiService {
        return retrofit.create(BannerApiService::class.java)
    }

}
