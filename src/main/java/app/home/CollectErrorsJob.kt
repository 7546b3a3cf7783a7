package app.home

/**
 * Collects the video offering stream provided by [HomeViewModel.miraRixUseCases].
 */
internal suspend fun HomeViewModel.collectErrorsJob() {
    // Suspends for as long as the observed stream keeps emitting.
    miraRixUseCases.observeMiraRixUseCase(Unit).collect(HomeFlowCollector(this, 4))
}
