package repository

import app.network.OnboardingRepository
import app.rewards.RewardsBannerApiHolder
import com.valbeto.libraries.appcoredatabase.rewards.RewardsBannerInfoEntity
import com.valbeto.libraries.rewardcommons.data.datasource.remote.RewardsBannerDto
import kotlinx.coroutines.withContext
import rewards.banner2.RewardsActionDataSource

/** The banners one refresh stored. */
data class RewardsBannerList(val data: List<RewardsBannerInfoEntity>)

/**
 * Fetches the rewards banners (GET /api/1.0/reward/banners, sent with the install's
 * referral-via-valid-link flag) and replaces the stored banners with them.
 */
class RewardsBannerFetchRepository(
    val remoteDataSource: RewardsBannerApiHolder,
    val localDataSource: RewardsActionDataSource,
    val onboardLocalDataSource: OnboardingRepository,
) {
    suspend fun refreshRewardsBanners(): RewardsBannerList {
        val isReferred = withContext(onboardLocalDataSource.dispatcher) {
            onboardLocalDataSource.getOnboardingPreferences().referralInstallViaValidLinkFlag
        }
        val response: RewardsBannerDto = remoteDataSource.api.getRewardBanners(isReferred)
        val entities = response.banners.map {
            RewardsBannerInfoEntity(
                id = it.id,
                title = it.bannerText,
                imgUrl = it.imageUrl,
                bgColor = it.bgColor,
                deeplink = it.deeplink?.toString(),
                minAppVersion = it.minAppVersionAndroid,
            )
        }
        localDataSource.rewardsBannerInfoDao.deleteAllAndInsertRewardsInfo(entities)
        return RewardsBannerList(entities)
    }
}
