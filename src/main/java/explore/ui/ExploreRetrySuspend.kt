/*
 * Asks the view model to reload the explore list by emitting on its retry trigger.
 */
package explore.ui

class ExploreRetrySuspend(private val viewModel: ExploreViewModel) {
    suspend fun invoke() {
        viewModel.retryTrigger.emit(Unit)
    }

}
