package app.home

/**
 * Clears the video offering through [HomeViewModel.miraRixUseCases], then disables
 * the video offering via [HomeViewModel.setMiraRixEnabled] with `false`.
 */
internal suspend fun HomeViewModel.resetLoadingJob() {
    // Clearing runs first and disabling follows once that suspending call returns.
    miraRixUseCases.clearMiraRixUseCase(Unit)
    setMiraRixEnabled(false)
}
