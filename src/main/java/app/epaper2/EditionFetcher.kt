/*
 * Loads one edition from the epaper API and turns the response into an EditionDto, storing any
 * subscription status and config it carries. fetchFromNetwork picks the endpoint by mode, and
 * processResponse casts the raw result and hands it to mapResponse.
 */
package app.epaper2

import com.valbeto.epaper.epaperedition.data.remotedatasource.EditionApiResponse
import editionmapper.EditionStatusMappers
import editionmodel.EditionDto
import app.epaper.flow.NetworkBoundResource2
import kotlin.jvm.internal.Ref.BooleanRef
import subscription.mapper.SubscriptionMappers.toSubscriptionStatusEntity

class EditionFetcher(
    private val dataSources: EditionDataSources,
    private val editionId: Int,
    private val slug: String,
    private val forceRefresh: Boolean,
    private val mode: Int,
) : NetworkBoundResource2<Any?, Any?>() {

    /**
     * Builds the EditionDto from the response. The expired flag starts false and stays false when
     * the response has no subscription status.
     */
    suspend fun mapResponse(response: EditionApiResponse): EditionDto {
        val sources = dataSources
        val found = BooleanRef()
        found.element = false
        val status = response.subscriptionStatus
        if (status != null) {
            found.element = status.subsData.subscriptionStatus == "EXPIRED"
            sources.subscriptionCommonLocalDataSource.saveStatus(
                status.subsData.toSubscriptionStatusEntity()
            )
        }
        // This reads the same field as the status above, so the config is saved exactly when the
        // status is.
        val config = response.subscriptionStatus
        if (config != null) {
            sources.subscriptionCommonLocalDataSource.saveConfig(
                EditionStatusMappers.toSubscriptionConfigEntity(config)
            )
        }
        return EditionDto(response.statCode, response.editionCode, response.editionList, found.element, response.displayMsg)
    }

    override suspend fun fetchFromNetwork(): Any? {
        // When forceRefresh is false, a fixed query value is sent; when it is true, null is sent
        // in its place.
        val editionParam = if (!forceRefresh) "idovh" else null
        // Mode 0 uses fetchEdition, every other mode fetchEditionAlt
        return if (mode == 0) {
            dataSources.epaperRemoteDataSource.epaperApi.fetchEdition(editionId, slug, editionParam)
        } else {
            dataSources.epaperRemoteDataSource.epaperApi.fetchEditionAlt(editionId, slug, editionParam)
        }
    }

    override suspend fun processResponse(response: Any?): Any? {
        // The cast throws if the network call returned anything other than an EditionApiResponse.
        return mapResponse(response as EditionApiResponse)
    }
}
