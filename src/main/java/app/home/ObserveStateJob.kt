/*
 * Suspending HomeViewModel extension that invokes one use case and ignores its result.
 */
package app.home

/**
 * Runs [HomeViewModel.firstLaunchTrackingUseCase] once.
 */
internal suspend fun HomeViewModel.observeStateJob() {
    firstLaunchTrackingUseCase(Unit)
}
