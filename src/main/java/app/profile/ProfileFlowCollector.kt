/*
 * Routes every Result emitted by the profile flows to one ViewModel state, chosen by the kind
 * number that each collect function passes in. Kinds 0, 1 and 4 store the unwrapped value only
 * when it is non-null, and kind 3 stores the whole Success result. Kind 5 (the else branch) turns
 * anything but true into false. Kind 2 chains use cases: it fetches an offset and then collects a
 * saved-item count flow through a nested kind-1 collector.
 */
package app.profile

import app.facebook.FacebookSdkUtils
import app.result.Result
import app.result.Success
import com.valbeto.features.profile.ui.profile.RewardsBanner
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

internal class ProfileFlowCollector(
    private val viewModel: ProfileViewModel,
    private val kind: Int,
) : FlowCollector<Result<*>> {
    override suspend fun emit(value: Result<*>) {
        when (kind) {
            0 -> {
                val data = FacebookSdkUtils.unwrapOrNull(value) as Boolean?
                if (data != null) viewModel.mutableRewardsError.value = data
            }
            1 -> {
                val data = FacebookSdkUtils.unwrapOrNull(value) as Int?
                if (data != null) viewModel.mutableRewardsBanners.value = data
            }
            2 -> {
                // Only an explicit false stops here, so a null unwrap still goes on to the offset
                // fetch.
                if (FacebookSdkUtils.unwrapOrNull(value) == false) return
                val countResult = viewModel.fetchBookmarkCountOffsetUseCase(Unit)
                // Without an offset, this emission starts no count collection.
                val offset = FacebookSdkUtils.unwrapOrNull(countResult) as Long? ?: return
                val countFlow = viewModel.fetchSavedItemCountUseCase(offset)
                // This nested collect suspends emit, so later logged-in values wait until the
                // count flow completes.
                countFlow.collect(ProfileFlowCollector(viewModel, 1))
            }
            3 -> {
                if (value is Success) {
                    viewModel.mutableClipboardState.value = value
                }
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val data = FacebookSdkUtils.unwrapOrNull(value) as List<RewardsBanner>?
                if (data != null) {
                    viewModel.mutableGdprState.value = data
                    // Banner ids go to analytics after the state update, with null ids kept in the
                    // list.
                    val ids = data.map { it.id }
                    trackBannerIdsAsPeopleProperty(ids)
                }
            }
            else -> {
                // A null unwrap counts as false here.
                val data = FacebookSdkUtils.unwrapOrNull(value) == true
                viewModel.mutableGamesState.value = data
            }
        }
    }

    /**
     * Tracks banner ID list as a people property.
     *
     * @param rewardsBanners ids of the rewards banners
     */
    private fun trackBannerIdsAsPeopleProperty(rewardsBanners: List<String?>) {
        Timber.v("trackBannerIdsAsPeopleProperty:   $rewardsBanners")
        viewModel.analyticsTracker.trackRewardsBannerIds(rewardsBanners)
    }

}
