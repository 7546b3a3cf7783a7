package app.home

/**
 * Collects the flow returned by [HomeViewModel.newOnBoardCompleteUseCase].
 */
internal suspend fun HomeViewModel.collectFlagsJob() {
    // Suspends until the returned flow completes.
    newOnBoardCompleteUseCase(Unit).collect(HomeFlowCollector(this, 3))
}
