/*
 * Gets the rewards banners from the server, sending the install's referral flag.
 * refreshRewardsBanners maps them to table rows, stores them through the banner DAO and returns
 * the same rows, and it throws on any failure. fetchRewardsBanners returns the raw reply wrapped
 * in a Result and stores nothing. decodeAction reads a stored banner action back as the requested
 * type.
 */
package repository

import app.network.OnboardingRepository
import app.rewards.RewardsBannerApiHolder
import com.valbeto.libraries.appcoredatabase.rewards.RewardsBannerInfoEntity
import com.valbeto.libraries.rewardcommons.data.datasource.remote.RewardsBannerDto
import kotlinx.coroutines.withContext
import app.result.Failure
import app.result.Result
import app.result.Success
import kotlinx.serialization.json.Json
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
        // The onboarding preferences are read on that repository's own dispatcher, and the call
        // then resumes on the caller's.
        val isReferred = withContext(onboardLocalDataSource.dispatcher) {
            onboardLocalDataSource.getOnboardingPreferences().referralInstallViaValidLinkFlag
        }
        // Unlike fetchRewardsBanners, a failing call throws out of here and the stored banners
        // stay as they were.
        val response: RewardsBannerDto = remoteDataSource.api.getRewardBanners(isReferred)
        // Each server banner becomes one row. Its deeplink is stored as its toString() text, which
        // decodeAction parses later; a null deeplink stays null.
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
        // Returns the mapped list itself, not a new read of the table.
        return RewardsBannerList(entities)
    }

    /**
     * The banners straight from the server, not stored (ExecuteUseCase reads it as a network-only result):
     * Success with the response, or Failure with the error of the call.
     */
    suspend fun fetchRewardsBanners(): Result<RewardsBannerDto> = try {
        val isReferred = withContext(onboardLocalDataSource.dispatcher) {
            onboardLocalDataSource.getOnboardingPreferences().referralInstallViaValidLinkFlag
        }
        Success(remoteDataSource.api.getRewardBanners(isReferred))
    } catch (e: Exception) {
        // Any exception from the preference read or from the call becomes Failure(e).
        Failure(e)
    }

    /** Json for a banner's action: the deeplink column holds the action object of the server as JSON text. */
    val actionJson = Json { ignoreUnknownKeys = true }

    /** Decodes a stored banner action (RewardsBannerFlowUseCase: decodeAction<RewardsAction>(entity.deeplink)). */
    inline fun <reified T> decodeAction(action: String): T = actionJson.decodeFromString(action)
}
