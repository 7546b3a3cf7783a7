/*
 * Builds a new UserPreferenceSyncWorker for each create call. Each worker gets the WorkManager
 * context and parameters, the user account preferences and the dispatcher held by this factory.
 */
package app.usersync2

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.prefs.listeners.UserAccountPrefs
import app.work.WorkerCreator
import com.valbeto.libraries.usersync.work.UserPreferenceSyncWorker
import kotlinx.coroutines.CoroutineDispatcher

class UserPreferenceSyncWorkerFactory(
    private val dispatcher: CoroutineDispatcher,
    private val appDefaultSharedPreferences: UserAccountPrefs
) : WorkerCreator {

    override fun create(context: Context, parameters: WorkerParameters): ListenableWorker {
        return UserPreferenceSyncWorker(
            context, parameters, appDefaultSharedPreferences, dispatcher
        )
    }

}
