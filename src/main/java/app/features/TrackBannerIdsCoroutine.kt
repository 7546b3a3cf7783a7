/*
 * When the reward feature flag is on, fetches the rewards banners and logs their ids through the
 * SDK helper. A disabled flag or a null result returns without logging.
 */
package app.features

import app.features2.FeatureResolver
import app.remoteconfig.AppConfigKey
import logging.Log
import app.facebook.FacebookSdkUtils

class TrackBannerIdsCoroutine(private val viewModel: LoginViewModel) {
    suspend fun execute() {
        val isRewardEnabled: Boolean =
            FeatureResolver.get(AppConfigKey.isRewardEnable)
        if (!isRewardEnabled) return
        val bannersDto =
            FacebookSdkUtils.unwrapOrNull(
                viewModel.rewardsBannerRefreshUseCase
                    .invoke(Unit),
            ) ?: return
        bannersDto.let {
            val listBannerId =
                it.items.map { item -> item.bannerId }
            Log.v("trackBannerIdsAsPeopleProperty:   $listBannerId")
            viewModel.sdkHelper.logRewardsBannerList(listBannerId)
        }
    }
}
