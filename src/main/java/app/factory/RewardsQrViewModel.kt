package app.factory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.injection.ScreenAnalytics
import app.rewards.qr.QrScanDataUseCase
import app.screen3.ScreenInfo
import app.sdk.SdkHelper
import app.usecase.ExecuteUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapLatest

/**
 * Holds the QR screen's camera-permission state and exposes it to the view as LiveData.
 */
class RewardsQrViewModel
constructor(
    private val screenInfo: ScreenInfo,
    private val qrScannerResultUseCase: QrScanDataUseCase,
    private val rewardsBannerRefreshUseCase: ExecuteUseCase,
    private val qrTelemetry: ScreenAnalytics,
    private val rewardsBannerTelemetry: SdkHelper,
) : ViewModel() {
  var lifecycleState: LifecycleState = LifecycleState.RESUMED
  var pendingRefresh: Boolean = false
  private val permissionState =
      MutableStateFlow<CitySelectionViewModel>(CitySelectionViewModel.PERMISSION_REQUIRED)
  // REFRESH is reported as PERMISSION_GRANTED, so setting REFRESH re-emits a granted state even
  // when the permission was already granted and the StateFlow would otherwise drop an equal value.
  val permissionStatus: LiveData<CitySelectionViewModel> =
      permissionState
          .mapLatest { permissionEvent ->
            when (permissionEvent) {
              CitySelectionViewModel.PERMISSION_REQUIRED -> {
                CitySelectionViewModel.PERMISSION_REQUIRED
              }
              CitySelectionViewModel.PERMISSION_GRANTED -> {
                CitySelectionViewModel.PERMISSION_GRANTED
              }
              CitySelectionViewModel.REFRESH -> {
                CitySelectionViewModel.PERMISSION_GRANTED
              }
              else -> {
                permissionEvent
              }
            }
          }
          .asLiveData()
  // This LiveData has no writer in this class, so it emits nothing until a value is posted from
  // outside.
  private val mutableRefreshState = MutableLiveData<CitySelectionViewModel>()
  val refreshState: LiveData<CitySelectionViewModel> = mutableRefreshState
  var collectJob: Job? = null

  fun updatePermissionState(granted: Boolean) {
    permissionState.value =
        if (granted) {
          CitySelectionViewModel.PERMISSION_GRANTED
        } else {
          CitySelectionViewModel.PERMISSION_REQUIRED
        }
  }

  // Without permission nothing changes and no event is tracked. When granted, it forces a fresh
  // emission through REFRESH and records a camera-open event.
  fun onScreenResumed(granted: Boolean) {
    if (granted) {
      lifecycleState = LifecycleState.RESUMED
      permissionState.value = CitySelectionViewModel.REFRESH
      qrTelemetry.trackEvent("Rewards QR Camera Opened", qrTelemetry.sourceParams(screenInfo.current))
    }
  }

}
