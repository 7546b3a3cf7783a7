package location.data

import app.features2.FeatureResolver
import app.network.OnboardingRepository as OnboardingCommonLocalDataSource
import app.remoteconfig.LocationSingleSelectionKey
import com.valbeto.libraries.appcoredatabase.city.RajyaCityOrderEntity
import com.valbeto.libraries.cityselectioncommon.data.remote.RajyaCityOrderDTO
import com.valbeto.libraries.core.video.data.source.local.MiraRixPrefsStore as MiraRixLocalDataSource
import app.location.data.LocationRepository as LocationCommonLocalDataSource
import locationlocal.LocationSelectionLocalDataSource
import locationremote.LocationSelectionRemoteDataSource

class LocationSelectionRepository(
    val locationSelectionLocalDataSource: LocationSelectionLocalDataSource,
    private val onboardingLocalDataSource: OnboardingCommonLocalDataSource,
    val locationSelectionRemoteDataSource: LocationSelectionRemoteDataSource,
    private val locationCommonLocalDatasource: LocationCommonLocalDataSource,
    val miraRixLocalDataSource: MiraRixLocalDataSource,
) {

    /**
     * A null list is ignored and leaves stored orders untouched; an empty list still reaches
     * insertAll.
     */
    suspend fun saveRajyaCityOrders(cityOrders: List<RajyaCityOrderDTO>?) {
        if (cityOrders != null) {
            // Each DTO maps field for field onto an entity in the same order.
            val entities = cityOrders.map { RajyaCityOrderEntity(it.section, it.id, it.displayTabName) }
            locationSelectionLocalDataSource.rajyaCityOrderDao.insertAll(entities)
        }
    }

    fun getMiraRixFlag(): String {
        // When the experiment is off the stored preference is never read.
        val isEnabled: Boolean = FeatureResolver.get(LocationSingleSelectionKey.locationSingleSelectionExperiment)

        // Returns the flag as text, so callers compare strings rather than booleans.
        return if (isEnabled) locationSelectionLocalDataSource.locationPreferences.get().isSingleLocationExperiment ?: "false" else "false"
    }


    /**
     * Counts rows through rajyaDao, not rajyaCityOrderDao, so orders saved above do not affect
     * this result.
     */
    suspend fun hasCityOrders(): Boolean = locationSelectionLocalDataSource.rajyaDao.getRajyaCount() > 0
    /**
     * Writes through cityDao, while updateRajyaCityOrderState writes through rajyaDao.
     */
    suspend fun updateCityOrderState(id: Long, state: Boolean) =
        locationSelectionLocalDataSource.cityDao.updateSelection(id, state)

    suspend fun updateRajyaCityOrderState(id: Long, state: Boolean) =
        locationSelectionLocalDataSource.rajyaDao.updateSelection(state, id)

    /** Whether any city is stored (the city list of the selected states has been loaded). */
    suspend fun getCityCount(): Boolean = locationSelectionLocalDataSource.cityDao.getCount() > 0
}
