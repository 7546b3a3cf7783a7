/*
 * Tracks the first-time tips for category preferences on the profile menu and on the tabs. Each
 * repository state flow is exposed to the UI as LiveData. When a show method is called, it
 * collects the matching flow and marks the tip displayed once the state is pending.
 */
package com.valbeto.features.newsfeed.feed.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.valbeto.features.newsfeed.feed.repository.CategoryPreferenceFtueRepository
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ftue.FtueState

class CategoryPreferenceFtueViewModel(private val ftueRepository: CategoryPreferenceFtueRepository) : ViewModel() {

    fun onCategoryPreferenceProfileTipShow() {
        viewModelScope.launch {
            // collectLatest keeps collecting until viewModelScope is cancelled, so every later
            // pending emission is marked again, and each repeated call starts another collector.
            ftueRepository.categoryPreferenceProfileFtueStateFlow.collectLatest { state ->
                // 1 marks a tip that is still to be displayed (FtueState.DISPLAY_FTUE)
                if (state == 1) {
                    ftueRepository.markCategoryPreferenceProfileFtueState(FtueState.DISPLAYED)
                }
            }
        }
    }

    fun onCategoryPreferenceTabTipShown() {
        viewModelScope.launch {
            ftueRepository.categoryPreferenceTabStateFlow.collectLatest {state ->
                // 1 marks a tip that is still to be displayed (FtueState.DISPLAY_FTUE)
                if (state == 1) {
                    ftueRepository.markCategoryPreferenceTabFtueState(FtueState.DISPLAYED)
                }
            }
        }
    }

    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val profileMenuFtueLiveData = ftueRepository.categoryPreferenceProfileFtueStateFlow.asLiveData()
    val tabsFtueLiveData = ftueRepository.categoryPreferenceTabStateFlow.asLiveData()
}
