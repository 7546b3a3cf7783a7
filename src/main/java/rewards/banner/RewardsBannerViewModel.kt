/*
 * Exposes the device id provider and tracker as public properties, which BannerRefreshContinuation
 * reads to collect device info.
 */
package rewards.banner

import androidx.lifecycle.ViewModel
import app.di10.DeviceInfoTracker
import app.sdk.SdkHelper
import app.usecase.ExecuteUseCase
import device.identity.DeviceIdProvider

class RewardsBannerViewModel(
    rewardsBannerRefreshUseCase: ExecuteUseCase,
    val deviceInfoDataSource: DeviceIdProvider,
    val rewardsLoginFlowControllerTelemetry: DeviceInfoTracker,
    rewardsBannerTelemetry: SdkHelper
) : ViewModel()
