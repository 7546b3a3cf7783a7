/*
 * Keeps banner state in the local store: it streams the banners not yet dismissed for a given app
 * version, wrapping each emission in Success, and it reads or records whether one banner was
 * closed. It also maps a remote DTO to a database entity field by field.
 */
package com.valbeto.features.newsfeed.banner.data.repository

import com.valbeto.features.newsfeed.banner.data.localdatasource.BannerLocalDataSource
import com.valbeto.features.newsfeed.banner.data.remotedatasource.BannerDto
import com.valbeto.libraries.appcoredatabase.banner.BannerEntity
import kotlinx.coroutines.flow.map
import app.result.Success

class BannerRepository(
    private val bannerLocalDataSource: BannerLocalDataSource
) {
    /**
     * Copies every DTO field one to one into the entity, with no conversion or defaults.
     */
    private fun toBannerEntity(dto: BannerDto) = BannerEntity(
        id = dto.id,
        imageUrl = dto.imageUrl,
        actionUrl = dto.actionUrl,
        actionTarget = dto.actionTarget,
        landingCatId = dto.landingCatId,
        hideCross = dto.hideCross,
        dismissOnClick = dto.dismissOnClick,
        trackingEvent = dto.trackingEvent,
        minAppVersion = dto.minAppVersion,
        maxAppVersion = dto.maxAppVersion,
        cityIds = dto.cityIds,
        actionData = dto.actionData,
    )

    /**
     * Each list the local flow emits is wrapped in Success, so no failure value is produced at
     * this level.
     */
    fun getNotDismissedBanners(currentAppVersionCode: Long) = bannerLocalDataSource
        .getNotDismissedBanners(currentAppVersionCode).map(::Success)

    fun isBannerClosed(bannerId: String) = bannerLocalDataSource.isBannerClosed(bannerId)

    /**
     * Suspends until the local data source has recorded the banner as closed.
     */
    suspend fun setBannerClosed(bannerId: String) {
        bannerLocalDataSource.setBannerClosed(bannerId)
    }
}
