/*
 * Syncs the user's city-order preference in the background, then copies the HTTP/1.1 fallback
 * threshold from remote config into account preferences. The init block injects the use case
 * through a Dagger component built on the application's core component. executeWork runs the sync,
 * stores the threshold, and turns the sync outcome into a WorkManager result.
 */
package com.valbeto.libraries.usersync.work

import android.content.Context
import androidx.work.WorkerParameters
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.core.work.DBWorker
import app.remoteconfig.AppConfigKey
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import app.prefs.listeners.UserAccountPrefs
import app.features2.FeatureResolver
import app.result.unwrapOrNull as getOrNull
import timber.log.Timber
import usecase.SyncUserPreferenceCityOrderUseCase
import usecaseparams.UserCitySyncContext

class UserPreferenceSyncWorker (
    context: Context,
    workerParameters: WorkerParameters,
    private val appDefaultSharedPreferences: UserAccountPrefs,
    dispatcher: CoroutineDispatcher
) : DBWorker(context, workerParameters,dispatcher)
{
    @Inject
    lateinit var syncUserPreferenceCityOrderUseCase: SyncUserPreferenceCityOrderUseCase

    /**
     * Injection runs during construction, so the use case is set before executeWork. The cast
     * throws if the application is not a BaseApplication.
     */
    init {
        DaggerSyncUserPreferenceWorkerComponent.builder().application(applicationContext)
            .coreComponent((applicationContext as BaseApplication).coreComponent)
            .build()
            .inject(this)
    }

    override suspend fun executeWork(): Result {
        Timber.v("WM-WorkerWrapper doWork ${System.currentTimeMillis()}")
        Timber.v("SyncUserPreference executeWork.")
        val result = syncUserPreferenceCityOrderUseCase.invoke(UserCitySyncContext())
        // A result that unwraps to null counts as a failed sync.
        val isSuccess = result.getOrNull() != null

        //reset Http1.1 threshold from remote config
        appDefaultSharedPreferences.http11ResetThresholdInHours = FeatureResolver.get<Long>(AppConfigKey.http11FallbackThresholdInHours)

        // The threshold is stored before this return, so it is refreshed even when the sync fails.
        return if (isSuccess) Result.success() else Result.failure()
    }

    companion object
}
