/*
 * Sets the tab first-use state to DISPLAY_FTUE and then the profile state to DISPLAYED.
 */
package cysatra

import ftue.FtueState

suspend fun CategoryPreferenceViewModel.markFtueDisplayed() {
    cysaTraTabFtueUseCase(FtueState.DISPLAY_FTUE)
    cysaTraProfileFtueUseCase(FtueState.DISPLAYED)
}
