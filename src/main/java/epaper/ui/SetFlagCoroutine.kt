/*
 * Sets the FTUE preferences flag through the view model's epaperRepository.
 */
package epaper.ui

private suspend fun EpaperViewModel.setFlag() {
    epaperRepository.ftueLocalDataSource.ftueSharedPreferences.flag = true
}
