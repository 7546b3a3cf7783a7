/*
 * Asks the user-preference sync check whether to refresh and logs the answer, null included. Only
 * on true does it enqueue a one-time UserPreferenceSyncWorker that needs a connected network.
 */
package app.home

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import results.ResultUtils
import logging.LoggerHolder
import com.valbeto.libraries.usersync.work.UserPreferenceSyncWorker

class UserPreferenceSync(private val viewModel: HomeViewModel) {

    suspend fun sync() {
        val provide = viewModel.checkForUserPrefSyncUseCase.invoke(Unit)
        val refresh = ResultUtils.unwrapOrNull(provide) as Boolean?
        if (LoggerHolder.trees.size > 0) {
            LoggerHolder.forest.log(2, null, "checkNSyncUserPreference shouldRefresh ${refresh}")
        }

        if (refresh == true) {
            val workRequest = OneTimeWorkRequest.Builder(UserPreferenceSyncWorker::class.java)
                .addTag("UserPrefSyncWorker")
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            // KEEP leaves any pending or running work under this unique name in place and drops
            // the new request, so repeated calls do not stack syncs. BottomSheetRefresh uses
            // REPLACE instead.
            WorkManager.getInstance(viewModel.appContext).enqueueUniqueWork(
                "com.valbeto.libraries.usersync.work.UserPreferenceSyncWorker",
                ExistingWorkPolicy.KEEP,
                workRequest
            )
        }
    }
}
