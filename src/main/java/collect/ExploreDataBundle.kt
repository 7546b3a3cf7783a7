package collect

import com.valbeto.libraries.appcoredatabase.explore.ExploreDataEntity
import app.explore.ExploreListApiHolder
import explore.ExploreDataHolder

/**
 * Holds the local and remote explore data sources together with the e-paper explore entity.
 */
class ExploreDataBundle(
    val exploreLocalDataSource: ExploreDataHolder,
    val exploreRemoteDataSource: ExploreListApiHolder,
    val ePaperExploreDataEntity: ExploreDataEntity,
) {
    /** The local source, as the search use case reads it. */
    val localDataSource: ExploreDataHolder get() = exploreLocalDataSource
}
