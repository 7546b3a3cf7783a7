/*
 * Fetches one date's e-paper list through NetworkBoundResource2 and repackages the response's
 * display message, status code and edition list as a FeedLoadResult.
 */
package app.pipeline

import app.epaper.flow.NetworkBoundResource2
import app.repository.DataSources
import com.valbeto.epaper.epapermain.data.remotedatasource.EpaperApiResponse
import epaper.data.FeedLoadResult

/**
 * The e-paper editions of one date (an empty date is today), fetched from the network only (the
 * role of the merged network call, kind 7): the response becomes its message, code and editions.
 */
class EpaperListResource(
    private val epaperRepository: DataSources,
    private val epaperDate: String,
) : NetworkBoundResource2<EpaperApiResponse, FeedLoadResult>() {

    /**
     * Every fetch sends the same epaperDate exactly as given, so a different date needs a new
     * resource.
     */
    override suspend fun fetchFromNetwork(): EpaperApiResponse =
        epaperRepository.epaperRemoteDataSource.epaperApi.getEpaper(epaperDate)

    override suspend fun processResponse(response: EpaperApiResponse): FeedLoadResult =
        FeedLoadResult(response.displayMsg, response.statCode, response.list)
}
