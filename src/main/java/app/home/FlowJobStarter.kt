package app.home

import flow.ContinuationSuspender

/**
 * Collects the flow returned by isNonIndianCountryUseCase with [BadgeStateCollector].
 */
class FlowJobStarter(private val viewModel: HomeViewModel) {

    suspend fun start() {
        val flow = viewModel.isNonIndianCountryUseCase.invoke(Unit)
        // A new collector is created on every call.
        val collector = BadgeStateCollector(viewModel)
        ContinuationSuspender.collect(flow, collector)
    }
}
