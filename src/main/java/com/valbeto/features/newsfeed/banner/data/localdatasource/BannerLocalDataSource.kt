/*
 * Puts two banner stores behind one class: bannerDao saves banner entities and returns the ones
 * not dismissed within a day limit, while bannerStatusDao tracks closed banner ids. Every call
 * passes straight through.
 */
package com.valbeto.features.newsfeed.banner.data.localdatasource

import app.database.adapters.BannerCategoryEntity
import app.database.adapters.BannerCategoryMappingDataSource
import app.database.adapters.BannerDataSource

class BannerLocalDataSource(
    private val bannerDao: BannerCategoryMappingDataSource,
    private val bannerStatusDao: BannerDataSource
) {

    suspend fun saveBanners(banners: List<BannerCategoryEntity>) =
        bannerDao.saveBanners(banners)

    fun getNotDismissedBanners(limitDays: Long) = bannerDao.getNotDismissedBanners(limitDays)

    /**
     * Clears bannerDao first, so if that call throws, bannerStatusDao keeps its data.
     */
    suspend fun clearBannerData() {
        bannerDao.clearOldData()
        bannerStatusDao.clearBannerData()
    }

    fun isBannerClosed(bannerId: String) = bannerStatusDao.isBannerClosed(bannerId)

    suspend fun setBannerClosed(bannerId: String) {
        bannerStatusDao.setBannerClosed(bannerId)
    }

}
