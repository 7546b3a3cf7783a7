package app.explore.usecase

import app.core.usecase.FlowUseCase
import app.sync.DataSyncResource
import collect.ExploreDataBundle
import com.valbeto.features.explore.data.repository.ExploreData
import flow.MappedFlow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Emits explore data through a sync resource, so values may change as the repository syncs.
 */
class ExploreDataFlowUseCase(
    private val exploreDataRepository: ExploreDataBundle,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, List<ExploreData?>?>(coroutineDispatcher) {
    override fun execute(parameter: Unit): Flow<List<ExploreData?>?> {
        // The numbers 6 and 16 are fixed arguments to DataSyncResource and MappedFlow and are
        // passed as they stand.
        return MappedFlow(
            DataSyncResource(
                exploreDataRepository, 6
            ).asFlow(), 16
        )
    }
}
