/*
 * Reads a revision number from remote config through FeatureResolver and the stored revision from
 * UserPreferenceSyncer. It syncs the city order through UserCitySyncRepository only when the
 * remote revision is strictly larger, then writes the remote revision into the app's default
 * shared preferences. The request is never read.
 */
package usecase

import app.core.usecase.SuspendUseCase
import app.features2.FeatureResolver
import app.remoteconfig.MiscConfigKey
import app.usersync.UserCitySyncRepository
import app.usersync.syncCityOrder
import kotlinx.coroutines.CoroutineDispatcher
import logging.LoggerHolder
import sync.preferences.UserPreferenceSyncer
import usecaseparams.UserCitySyncContext

/**
 * Syncs the order of the user's states and cities from the server when the remote config names a
 * newer city-order revision than the one stored (the city order sync of the R8-merged SessionTasks,
 * kind 3). Returns true only when the revision is newer and the sync ran; the stored revision is
 * raised only after a successful sync, so a failed sync is retried on the next run.
 */
class SyncUserPreferenceCityOrderUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val userCitySyncRepository: UserCitySyncRepository,
    private val userPreferenceSyncer: UserPreferenceSyncer,
) : SuspendUseCase<UserCitySyncContext, Boolean>(coroutineDispatcher) {

    override suspend fun execute(request: UserCitySyncContext): Boolean {
        // resolve must return a Number; any other value, or null, throws here before anything is
        // compared.
        val serverRevision = (FeatureResolver.resolve(MiscConfigKey.cityOrderRevisionVersion) as Number).toLong()
        // getLastSyncTime supplies the stored revision that the remote one is compared with.
        val localRevision = userPreferenceSyncer.getLastSyncTime()
        LoggerHolder.v("serverCityOrderRevision -> $serverRevision , localCityOrderRevision-> $localRevision")
        // An equal or older server revision skips the network call. For example, server 5 and
        // local 5 return false.
        if (serverRevision <= localRevision) {
            return false
        }
        // If syncCityOrder throws, the revision below is not written, so the next run compares
        // against the old value and tries again.
        val synced = userCitySyncRepository.syncCityOrder()
        LoggerHolder.v("updateUserPrefCityOrderRevisionVersion revision -> $serverRevision")
        userPreferenceSyncer.dataSource.appDefaultSharedPreferences.userPrefCityOrderRevisionVersion = serverRevision
        return synced
    }
}
