package app.factory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.registry3.DeepLinkResult
import app.result.Result
import app.rewards.qr.QrInfoUseCase
import app.rewards.qr.QrScanRewardUseCase
import app.screen3.ScreenInfo
import com.valbeto.features.rewardsqr.ui.QrInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class QrInfoViewModel(
    val screenInfo: ScreenInfo,
    private val qrInfoUseCase: QrInfoUseCase,
    private val qrInfoTitleUseCase: QrScanRewardUseCase,
) : ViewModel() {

    private val mutableQrInfo = MutableLiveData<Result<List<QrInfo>>>()
    val qrInfo: LiveData<Result<List<QrInfo>>> = mutableQrInfo

    private val mutableQrInfoTitle = MutableLiveData<String>()
    val qrInfoTitle: LiveData<String> = mutableQrInfoTitle

    /** The screen's next navigation (the scanner's deep link when its button is tapped), handled once. */
    val mutableQrState = MutableLiveData<Event<DeepLinkResult>>()
    val qrState: LiveData<Event<DeepLinkResult>> = mutableQrState

    private var loadJob: Job? = null

    /**
     * Both flows are collected in viewModelScope, so collection stops when the ViewModel is
     * cleared. Only the info collection is kept in loadJob; the title collection is not tracked and
     * cannot be cancelled separately.
     */
    init {
        loadQrInfo()
        viewModelScope.launch {
            qrInfoTitleUseCase(Unit).collect { mutableQrInfoTitle.value = it }
        }
    }

    /** (Re)loads the info list; a previous load is cancelled first (the list footer's retry). */
    fun loadQrInfo() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            qrInfoUseCase(Unit).collect { mutableQrInfo.value = it }
        }
    }

}
