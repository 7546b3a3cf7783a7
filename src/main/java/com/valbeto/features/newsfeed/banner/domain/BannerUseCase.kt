/*
 * Turns the repository's stream of not-dismissed banners for a session count into a stream that
 * carries at most one domain banner per emission. Each list is filtered by the app's version code
 * and, for banners that name cities, by overlap with the merged city ids. The first banner left is
 * mapped to a Banner, or NO_BANNER when none remain. Failure and Loading results pass through
 * unchanged.
 */
package com.valbeto.features.newsfeed.banner.domain

import app.base.AppInfo2
import app.core.usecase.FlowUseCase
import app.database.adapters.BannerCategoryEntity
import app.location.data.LocationRepository
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import com.valbeto.features.newsfeed.banner.data.repository.BannerRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BannerUseCase(
    private val bannerRepository: BannerRepository,
    private val locationCommonLocalDatasource: LocationRepository,
    private val appInfo: AppInfo2,
    dispatcher: CoroutineDispatcher,
) : FlowUseCase<Long, Result<Banner>>(dispatcher) {

    /**
     * The stored action target string is matched against enum constant names ignoring case, and
     * any string with no matching name falls back to UNKNOWN.
     */
    private fun BannerCategoryEntity.toBanner() = Banner(
        id = bannerEntity.id,
        imageUrl = bannerEntity.imageUrl,
        actionUrl = bannerEntity.actionUrl,
        actionTarget = Banner.ActionTarget.values().find {
            it.name.equals(bannerEntity.actionTarget, ignoreCase = true)
        } ?: Banner.ActionTarget.UNKNOWN,
        landingCatId = bannerEntity.landingCatId,
        hideCross = bannerEntity.hideCross,
        dismissOnClick = bannerEntity.dismissOnClick,
        trackingEvent = bannerEntity.trackingEvent,
        actionData = bannerEntity.actionData
    )

    override fun execute(sessionCount: Long): Flow<Result<Banner>> {
        val sourceFlow = bannerRepository.getNotDismissedBanners(sessionCount)

        suspend fun filterBanner(bannerList: List<BannerCategoryEntity>): Banner {
            // The version range is inclusive at both ends: with min 10 and max 20, version codes
            // 10 and 20 pass and 21 fails.
            val filteredBanners = bannerList.filter { banner ->
                val isVersionValid =
                    appInfo.versionCode in banner.bannerEntity.minAppVersion..banner.bannerEntity.maxAppVersion
                // Cities are only looked up for banners that match the app version
                if (!isVersionValid) return@filter false

                val targetCities = banner.bannerEntity.cityIds.orEmpty()
                // A banner whose city ids are null or empty is shown in every city.
                val isCityValid = if (targetCities.isEmpty()) {
                    true
                } else {
                    // Merged cities are loaded again for each city-restricted banner that passed
                    // the version check, not once per list.
                    val mergedCityIds =
                        locationCommonLocalDatasource.loadMergedCities().toSet()
                    targetCities
                        .intersect(mergedCityIds)
                        .isNotEmpty()
                }

                isCityValid
            }
            // List order decides the result, since only the first matching banner is mapped.
            return filteredBanners.firstOrNull()?.toBanner() ?: Banner.NO_BANNER
        }

        // Nothing is collected upstream until this flow is collected, and each upstream result
        // yields exactly one emission.
        return object : Flow<Result<Banner>> {
            override suspend fun collect(collector: FlowCollector<Result<Banner>>) {
                sourceFlow.collect { result ->
                    val mappedResult = when (result) {
                        is Success<*> -> Success(filterBanner(result.data))
                        is CitySelectionIdle<*> -> CitySelectionIdle(filterBanner(result.data))
                        is Failure<*>, is Loading -> @Suppress("UNCHECKED_CAST") (result as Result<Banner>)
                    }
                    collector.emit(mappedResult)
                }
            }

        }

    }
}
