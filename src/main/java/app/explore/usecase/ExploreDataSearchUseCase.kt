/*
 * Looks up explore rows that match a text query in the local data source only and converts each
 * match to ExploreData; the dispatcher is simply handed to SuspendUseCase.
 */
package app.explore.usecase

import app.core.usecase.SuspendUseCase
import collect.ExploreDataBundle
import com.valbeto.features.explore.data.repository.ExploreData
import com.valbeto.features.explore.data.repository.toExploreData
import kotlinx.coroutines.CoroutineDispatcher

class ExploreDataSearchUseCase(
    private val exploreDataRepository: ExploreDataBundle,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<String, List<ExploreData>>(coroutineDispatcher) {
    override suspend fun execute(input: String): List<ExploreData> {
        // No remote source is queried here, and a query with no matches yields an empty list.
        return exploreDataRepository.localDataSource.exploreData(input).map { it.toExploreData() }
    }
}
