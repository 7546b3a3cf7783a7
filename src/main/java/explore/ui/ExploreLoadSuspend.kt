/*
 * Resolves a clicked explore item through the deep-link use case and posts the data as a new
 * Event.
 */
package explore.ui

import app.base.Event
import com.valbeto.features.explore.data.repository.ExploreData
import app.result.Success

class ExploreLoadSuspend(
    private val viewModel: ExploreViewModel,
    private val exploreData: ExploreData
) {

    suspend fun invoke() {
        val result = viewModel.exploreDataDeeplinkUseCase(exploreData)
        // Any result other than Success is dropped, and nothing is posted.
        if (result is Success) {
            viewModel.resultsState.value = Event(result.data)
        }
    }
}
