package location.data

import app.features2.FeatureResolver
import app.network.OnboardingCommonLocalDataSource
import app.remoteconfig.LocationSingleSelectionKey
import com.valbeto.libraries.appcoredatabase.city.RajyaCityOrderEntity
import com.valbeto.libraries.cityselectioncommon.data.remote.RajyaCityOrderDTO
import com.valbeto.libraries.core.video.data.source.local.MiraRixLocalDataSource
import locationcommon.LocationCommonLocalDataSource
import locationlocal.LocationSelectionLocalDataSource
import locationremote.LocationSelectionRemoteDataSource

class LocationSelectionRepository(
    private val locationSelectionLocalDataSource: LocationSelectionLocalDataSource,
    private val onboardingLocalDataSource: OnboardingCommonLocalDataSource,
    private val locationSelectionRemoteDataSource: LocationSelectionRemoteDataSource,
    private val locationCommonLocalDatasource: LocationCommonLocalDataSource,
    private val miraRixLocalDataSource: MiraRixLocalDataSource,
) {

    /**
     * A null list is ignored and leaves stored orders untouched; an empty list still reaches
     * insertAll.
     */
    suspend fun saveRajyaCityOrders(cityOrders: List<RajyaCityOrderDTO>?) {
        if (cityOrders != null) {
            // Each DTO maps field for field onto an entity in the same order.
            val entities = cityOrders.map { RajyaCityOrderEntity(it.order, it.id, it.name) }
            locationSelectionLocalDataSource.rajyaCityOrderDao.insertAll(entities)
        }
    }

    fun getMiraRixFlag(): String {
        // When the experiment is off the stored preference is never read.
        val isEnabled: Boolean = FeatureResolver.get(LocationSingleSelectionKey.locationSingleSelectionExperiment)

        // Returns the flag as text, so callers compare strings rather than booleans.
        return if (isEnabled) locationSelectionLocalDataSource.locationPreferences.get().singleLocationExperiment else "false"
    }


    /**
     * Counts rows through rajyaDao, not rajyaCityOrderDao, so orders saved above do not affect
     * this result.
     */
    suspend fun hasCityOrders(): Boolean = locationSelectionLocalDataSource.rajyaDao.getCount() > 0
    /**
     * Writes through cityDao, while updateRajyaCityOrderState writes through rajyaDao.
     */
    suspend fun updateCityOrderState(id: Long, state: Boolean) =
        locationSelectionLocalDataSource.cityDao.updateSelection(id, state)

    suspend fun updateRajyaCityOrderState(id: Long, state: Boolean) =
        locationSelectionLocalDataSource.rajyaDao.updateSelection(id, state)
}
