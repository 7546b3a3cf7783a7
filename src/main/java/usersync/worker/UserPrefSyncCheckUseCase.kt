/*
 * Decides whether user preferences must be synced. It compares the stored last sync time with the
 * city order revision from remote config. A sync is needed only when the server value is strictly
 * greater.
 */
package usersync.worker

import app.core.usecase.SuspendUseCase
import app.features2.FeatureResolver
import logging.Logger
import app.remoteconfig.MiscConfigKey
import kotlinx.coroutines.CoroutineDispatcher
import sync.preferences.UserPreferenceSyncer

class UserPrefSyncCheckUseCase(
    private val userPreferenceSyncWorkerRepository: UserPreferenceSyncer,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Boolean>(dispatcher) {
    override suspend fun execute(param: Unit): Boolean {
        val localCityOrderRevision = userPreferenceSyncWorkerRepository.getLastSyncTime()
        val serverCityOrderRevision =
            FeatureResolver.get<Long>(MiscConfigKey.cityOrderRevisionVersion)
        // For example, local 5 and server 7 give true, while equal values give false.
        val isSyncRequired = serverCityOrderRevision > localCityOrderRevision

        Logger.v {
            "CheckForUserPrefSyncUseCase" +
                " localCityOrderRevision ->$localCityOrderRevision" +
                ", serverCityOrderRevision ->$serverCityOrderRevision" +
                ", isSyncRequired ->$isSyncRequired"
        }

        return isSyncRequired
    }
}
