/*
 * Feeds every value of the session-props state flow into upgradeEvents through a kind-0
 * HomeStateEmitter, so each value must be a Boolean.
 */
package app.home

import app.callbacks2.NoWhenBranchException

class ConsentFlowCollector(private val viewModel: HomeViewModel) {

    suspend fun collect() {
        val stateFlow = viewModel.miraRixSessionProps.stateFlow
        val emitter = HomeStateEmitter(viewModel, 0)
        stateFlow.collect(emitter)

        // Collecting the state flow never returns normally.
        throw NoWhenBranchException()
    }
}
