package app.factory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.injection.ScreenAnalytics
import app.result.Result
import app.rewards.qr.QrScanDataUseCase
import app.screen3.ScreenInfo
import app.usecase.ExecuteUseCase
import com.valbeto.features.rewardsqr.domain.QrScanReward
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import telemetry.RewardsBannerTelemetry

/**
 * Holds the QR screen's camera-permission state and exposes it to the view as LiveData.
 */
class RewardsQrViewModel
constructor(
    val screenInfo: ScreenInfo,
    val qrScannerResultUseCase: QrScanDataUseCase,
    private val rewardsBannerRefreshUseCase: ExecuteUseCase,
    val qrTelemetry: ScreenAnalytics,
    private val rewardsBannerTelemetry: RewardsBannerTelemetry,
) : ViewModel() {
  var lifecycleState: ScannerState = ScannerState.RESUMED
  var pendingRefresh: Boolean = false
  val permissionState =
      MutableStateFlow<ScannerPermissionState>(ScannerPermissionState.PERMISSION_REQUIRED)
  // REFRESH is reported as PERMISSION_GRANTED, so setting REFRESH re-emits a granted state even
  // when the permission was already granted and the StateFlow would otherwise drop an equal value.
  // A required permission asks the view for it (RewardsHolder); a granted one or a refresh moves
  // on to SHOW_SCANNER, which hands the view the scanner's current lifecycle state (ShowData).
  val permissionStatus: LiveData<Event<RewardsHolderBase>> =
      permissionState
          .transformLatest { permissionEvent ->
            when (permissionEvent) {
              ScannerPermissionState.PERMISSION_REQUIRED -> {
                emit(Event(RewardsHolder.INSTANCE))
              }
              ScannerPermissionState.PERMISSION_GRANTED,
              ScannerPermissionState.REFRESH -> {
                permissionState.value = ScannerPermissionState.SHOW_SCANNER
              }
              ScannerPermissionState.SHOW_SCANNER -> {
                emit(Event(ShowData(Event(lifecycleState))))
              }
            }
          }
          .asLiveData()
  // This LiveData has no writer in this class, so it emits nothing until a value is posted from
  // outside.
  private val mutableRefreshState = MutableLiveData<ScannerPermissionState>()
  val refreshState: LiveData<ScannerPermissionState> = mutableRefreshState
  var collectJob: Job? = null

  /** Each result of the last scanned code's request (Loading, then the reward or a failure), handled once. */
  val mutableScanState = MutableLiveData<Event<Result<QrScanReward>>>()
  val scanState: LiveData<Event<Result<QrScanReward>>> = mutableScanState

  fun updatePermissionState(granted: Boolean) {
    permissionState.value =
        if (granted) {
          ScannerPermissionState.PERMISSION_GRANTED
        } else {
          ScannerPermissionState.PERMISSION_REQUIRED
        }
  }

  // Without permission nothing changes and no event is tracked. When granted, it forces a fresh
  // emission through REFRESH and records a camera-open event.
  fun onScreenResumed(granted: Boolean) {
    if (granted) {
      lifecycleState = ScannerState.RESUMED
      permissionState.value = ScannerPermissionState.REFRESH
      qrTelemetry.trackEvent("Rewards QR Camera Opened", qrTelemetry.sourceParams(screenInfo.current))
    }
  }

  /**
   * A code was read: the scanner is paused (as when the screen pauses) and the code is sent to
   * the server; a new code replaces a request still running.
   */
  fun onQrCodeScanned(qrCode: String) {
    lifecycleState = ScannerState.PAUSED
    permissionState.value = ScannerPermissionState.REFRESH
    collectJob?.cancel()
    collectJob = viewModelScope.launch { QrScanCollector(this@RewardsQrViewModel, qrCode)() }
  }

}
