package com.valbeto.features.newsfeed.banner.data.remotedatasource

/** The network side of the feed banners, over [BannerApiService] (the DI graph builds it). */
class BannerRemoteDataSource(
    private val bannerApiService: BannerApiService,
)
