/*
 * Writes a server-supplied list of states and cities into local storage, keeps their display
 * order, and reports the city names as a profile property. syncCityOrder fetches that list
 * remotely, passes the stored upgrade flag, and hands the result to syncCities with clearList set
 * to true. syncCities sorts entries by section: section 1 becomes state rows and every other
 * section becomes city rows. Every entry also gets an order row.
 */
package app.usersync

import articles.ArticleFetcher
import app.category.CategoryPreferenceStore
import app.location.data.LocationRepository
import app.network.OnboardingRepository
import app.tracking.TrackingManager
import app.usersync.api.SyncClient
import com.valbeto.libraries.appcoredatabase.city.CityDataEntity
import com.valbeto.libraries.appcoredatabase.city.RajyaCityOrderEntity
import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity
import com.valbeto.libraries.usersync.data.model.UserCityDTO
import device.identity.DeviceIdProvider
import kotlinx.coroutines.CoroutineDispatcher

class UserCitySyncRepository(
    private val ioDispatcher: CoroutineDispatcher,
    private val userSyncRemoteDataSource: SyncClient,
    val userSyncCategoryLocalDataSource: CategoryPreferenceStore,
    val locationCommonLocalDatasource: LocationRepository,
    private val deviceInfoDataSource: DeviceIdProvider,
    private val onboardingLocalDataSource: OnboardingRepository,
    private val userSyncTelemetry: ArticleFetcher,
) {

    companion object {

        /**
         * Fixed id that CityCacheWaitJob uses to delete one city row.
         */
        const val CITY_CACHE_KEY = -1L
    }

    fun cityOrderApi() = userSyncRemoteDataSource.syncApi

    /** Whether the user upgraded from the app's old variant, as onboarding stored it. */
    suspend fun isUpgradedUser(): Boolean = onboardingLocalDataSource.getOnboardingPreferences().userUpgradedFromOldVariant == 1

    suspend fun syncCities(userCityDiffDTO: List<UserCityDTO>?, clearList: Boolean) {
        // A null list is a no-op, so nothing is written or tracked.
        if (userCityDiffDTO == null) return

        val cityDataEntityList = ArrayList<CityDataEntity>()
        val rajyaDataEntityList = ArrayList<RajyaDataEntity>()

        // map runs only for its side effects and its result is discarded. An entry with section 1
        // goes only to the state list, and every other entry goes to the city list.
        userCityDiffDTO.map {
            when (it.section) {
                1 -> {
                    rajyaDataEntityList.add(
                        RajyaDataEntity(it.id, it.dispName, it.engName, null, it.section, it.selected, it.selected, it.cityCount),
                    )
                }

                else -> {
                    cityDataEntityList.add(
                        CityDataEntity(it.id, it.dispName, it.engName, it.section, it.selected, it.selected, it.stateId, it.stateName),
                    )
                }
            }
        }

        val cityDataOrderEntityList = userCityDiffDTO.map {
            RajyaCityOrderEntity(it.section, it.id, it.dispName)
        }

        // Order rows are inserted before either replace path runs, whatever the value of
        // clearList.
        locationCommonLocalDatasource.rajyaCityOrderDao.insertCityOrderList(cityDataOrderEntityList)

        // Both branches receive the same city and state lists; only the repository method called
        // differs.
        if (clearList) {
            locationCommonLocalDatasource.replaceCityOrderInTransaction(
                cityDataEntityList,
                rajyaDataEntityList,
            )
        } else {
            locationCommonLocalDatasource.replaceRajyaCities(
                cityDataEntityList,
                rajyaDataEntityList,
            )
        }

        // Names of every entry, states included, end up in the profile property.
        val cityNameList = userCityDiffDTO.map { it.dispName }
        TrackingManager.trackPeopleProfile(
            properties = mapOf(
                "Profile Location" to cityNameList,
            ),
        )
    }
}

/**
 * Fetches the user's city order in the background (GET api/1.0/user/prefs/city-order) and replaces
 * the stored order with it (the remote call of the city order sync); true once stored.
 */
suspend fun UserCitySyncRepository.syncCityOrder(): Boolean {
    // The upgrade flag comes from onboarding preferences, and the second argument is always true
    // on this path.
    val response = cityOrderApi().getCityOrderPrefs(isUpgradedUser(), true)
    syncCities(response.rajyaNCitiesOrderList, true)
    // There is no try block, so any exception from the fetch or the writes propagates instead of
    // yielding false.
    return true
}
