/*
 * Refreshes by having the view model's tracker collect device info from its device id provider.
 */
package rewards.banner

class BannerRefreshContinuation(
    private val viewModel: RewardsBannerViewModel
) {

    suspend fun refresh() {
        viewModel.run { rewardsLoginFlowControllerTelemetry.collectDeviceInfo(deviceInfoDataSource) }
    }
}
