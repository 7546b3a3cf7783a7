/*
 * Collects the owner's login-state flow with a HomeFlowCollector and suspends until that flow
 * completes.
 */
package app.home

internal class CollectDataFlowWork(
    private val owner: HomeViewModel,
) {
    suspend operator fun invoke() {
        val collector = HomeFlowCollector(owner)
        owner.loginStateChangeObservationUseCase(Unit).collect(collector)
    }
}
