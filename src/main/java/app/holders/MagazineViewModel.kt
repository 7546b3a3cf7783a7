/*
 * Loads magazines for a date by collecting the use case's flow with a MagazineResultCollector
 * bound to this view model. publishMagazines maps a response to one screen state: message, list or
 * retry. It publishes the list and that state on two LiveData fields. A section-visit analytics
 * event is sent once, at construction.
 */
package app.holders

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jobs.JobCancelHelper
import epaper.support.EpaperAnalytics
import com.valbeto.epaper.magazine.data.MagazineInfo
import com.valbeto.libraries.actions.data.EpaperMagazineInternalDeepLinkData
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.valbeto.epaper.magazine.data.MagazineApiResponse as MagazineResponse
import magazine2.MagazineFlowUseCase
import magazine2.MagazineParams

class MagazineViewModel(
    val appContext: Context,
    private val magazineUseCase: MagazineFlowUseCase,
    deeplinkData: EpaperMagazineInternalDeepLinkData
) : ViewModel() {

    private var loadJob: Job? = null

    val mutableUiState = MutableLiveData<MagazineUiState>()
    val uiState: LiveData<MagazineUiState> = mutableUiState

    val magazines = MutableLiveData<List<MagazineInfo>>()

    init {
        EpaperAnalytics.trackSectionVisited(
            2,
            deeplinkData.source,
            "Magazine",
            deeplinkData.filter
        )
    }

    /**
     * Cancelling loadJob first keeps an older request from continuing to collect after a newer one
     * starts. A null date is passed to MagazineParams unchanged.
     */
    fun loadMagazine(date: String?) {
        JobCancelHelper.cancel(loadJob)
        loadJob = viewModelScope.launch {
            magazineUseCase(MagazineParams(date)).collect(MagazineResultCollector(this@MagazineViewModel))
        }
    }

    /**
     * Uses postValue, so it may be called off the main thread. A statCode of 2004 shows the
     * response's message. Otherwise, a non-empty list shows the list view. An empty list shows the
     * retry layout only when mag is true. When mag is false, nothing is posted and the previous
     * state stays.
     */
    fun publishMagazines(result: MagazineResponse, mag: Boolean) {
        if (result.statCode == 2004) {
            val newState = MagazineUiState(
                showRetryLayout = false,
                showMsgLayout = true,
                showMsg = result.displayMsg,
                showLoading = false,
                showView = false,
            )
            mutableUiState.postValue(newState)
            return
        }
        result.list.also { magazines ->
            if (magazines.isNotEmpty()) {
                // Update UI state
                val newState = MagazineUiState(
                    showRetryLayout = false,
                    showMsgLayout = false,
                    showMsg = "",
                    showLoading = false,
                    showView = true,
                )
                mutableUiState.postValue(newState)
                // Update list
                this@MagazineViewModel.magazines.postValue(magazines)
                return
            }
        }
        if (mag) {
            // Display retry layout to user
            mutableUiState.postValue(MagazineUiState(
                showRetryLayout = true,
                showMsgLayout = false,
                showMsg = "",
                showLoading = false,
                showView = false,
            ))
        }
    }
}
