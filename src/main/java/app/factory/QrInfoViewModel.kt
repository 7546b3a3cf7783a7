package app.factory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.injection.ScreenAnalytics
import app.rewards.qr.QrScanFlowUseCase
import app.rewards.qr.QrScanRewardUseCase
import app.screen3.ScreenInfo
import com.valbeto.features.rewardsqr.ui.QrInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class QrInfoViewModel(
    private val screenInfo: ScreenInfo,
    private val qrInfoUseCase: QrScanFlowUseCase,
    private val qrInfoTitleUseCase: QrScanRewardUseCase,
    private val qrTelemetry: ScreenAnalytics,
) : ViewModel() {

    private val mutableQrInfo = MutableLiveData<QrInfo>()
    val qrInfo: LiveData<QrInfo> = mutableQrInfo

    private val mutableQrInfoTitle = MutableLiveData<String>()
    val qrInfoTitle: LiveData<String> = mutableQrInfoTitle

    private val _qrState = MutableLiveData<QrScanState>()
    val qrState: LiveData<QrScanState> = _qrState

    private var loadJob: Job? = null

    /**
     * Both flows are collected in viewModelScope, so collection stops when the ViewModel is
     * cleared. The cancel runs before loadJob is ever assigned, so here it has no effect. Only the
     * info collection is kept in loadJob; the title collection is not tracked and cannot be
     * cancelled separately.
     */
    init {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            qrInfoUseCase(Unit).collect { mutableQrInfo.value = it }
        }
        viewModelScope.launch {
            qrInfoTitleUseCase(Unit).collect { mutableQrInfoTitle.value = it }
        }
    }

}
