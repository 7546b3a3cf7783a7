package exploreapi

import com.valbeto.features.explore.data.dataSource.remote.ExploreDataDTO
import retrofit2.http.GET

/**
 * The explore (discover) list of the project's server, created in app/providers/ProviderFactory
 * (kind 6) and read by the explore sync resource.
 */
interface ExploreService {
    // path named by no file; made from the method name
    @GET("/api/1.0/explore/data")
    suspend fun fetchExploreData(): ExploreDataDTO
}
