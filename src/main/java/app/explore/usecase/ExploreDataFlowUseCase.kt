/*
 * Exposes the stored explore rows as a flow of results. An ExploreSyncResource built over the
 * repository bundle emits Result values, and each one is transformed so that the list of rows
 * inside it becomes a list of ExploreData while the Result wrapper stays in place.
 */
package app.explore.usecase

import app.core.usecase.FlowUseCase
import app.explore.ExploreSyncResource
import collect.ExploreDataBundle
import com.valbeto.features.explore.data.repository.ExploreData
import app.result.Result
import app.result.transform
import com.valbeto.features.explore.data.repository.toExploreData
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

class ExploreDataFlowUseCase(
    private val exploreDataRepository: ExploreDataBundle,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Result<List<ExploreData>>>(coroutineDispatcher) {
    /**
     * The Unit parameter means the flow takes no input, and each call builds a new
     * ExploreSyncResource, so every caller gets a flow of its own.
     */
    override fun execute(parameter: Unit): Flow<Result<List<ExploreData>>> {
        // DataSyncResource kind 6 -> ExploreSyncResource; MappedFlow kind 16 maps the stored rows.
        return ExploreSyncResource(
                exploreDataRepository
            ).asFlow().map { result -> result.transform { rows -> rows.map { it.toExploreData() } } }
    }
}
