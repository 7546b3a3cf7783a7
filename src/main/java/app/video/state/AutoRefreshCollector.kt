/*
 * Turns the two screen flags into an AutoRefreshEnableData and hands it to the shared enable use
 * case, so the refresh loop starts, stops or restarts in the scope held by scopeData.
 */
package app.video.state

import androidx.paging.AutoRefreshRepoEventHandler

class AutoRefreshCollector(
    private val autoRefreshUseCases: AutoRefreshUseCases,
    private val eventHandler: AutoRefreshRepoEventHandler,
    private val scopeData: VideoFeedAutoRefreshUseCaseData
) {
    suspend operator fun invoke(isFTUEPopUpShown: Boolean, shouldInvalidateData: Boolean) {
        // The FTUE flag becomes enable and the invalidate flag becomes forceReset, so a true
        // forceReset cancels any running loop before enable is checked.
        val autoRefreshConfig = AutoRefreshEnableData(
            initiatePreFetch = eventHandler.initiatePreFetch,
            viewModelScope = scopeData.viewModelScope,
            enable = isFTUEPopUpShown,
            forceReset = shouldInvalidateData
        )
        autoRefreshUseCases.autoRefreshEnableUseCase(autoRefreshConfig)
    }
}
