/*
 * Gives, for each id, a WorkerCreator for one worker type; each worker gets the dispatcher that
 * the shared provider answers at the time get is called, and id 14 also needs the account
 * preferences. Ids map to worker types only through the when in get, so a new worker needs a new
 * branch with an unused id. An id outside 0 to 14 fails only when get runs, with an AssertionError
 * that carries the id.
 */
package app.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.context.ContextModule
import app.di.ConstantSupplier
import app.prefs.listeners.UserAccountPrefs
import app.usersync2.UserPreferenceSyncWorkerFactory
import app.work.WorkerCreator
import com.valbeto.epaper.work.DeleteEpaperImageFilesWorker
import com.valbeto.features.fenrodor.work.ReferralRewardsValidationWorker
import com.valbeto.features.profile.work.DevModeDisableWorker
import com.valbeto.features.videofeed.work.DeleteVideoDetailWorker
import com.valbeto.libraries.ads.work.FetchAdCustomParamWorker
import com.valbeto.libraries.bottomsheetdelegate.work.RefreshBottomSheetDataWorker
import com.valbeto.libraries.cleanup.CleanupWorker
import com.valbeto.libraries.core.apitracking.work.NonDBSampleApisTrackingWorker
import com.valbeto.libraries.core.userConfig.work.UpdateUserConfigWorker
import com.valbeto.libraries.rewardcommons.work.RewardsBannerRefreshWorker
import com.valbeto.libraries.subscriptioncommons.work.SyncSubscriptionStatusWorker
import com.valbeto.notification.work.NotificationBatchTrackingWorker
import com.valbeto.notification.work.RefreshStickyNotificationWorker
import com.valbeto.notification.work.StickyNotificationWorker
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The provider of one worker's [WorkerCreator], told apart by [id] as ApplicationInjector numbers
 * them (0 to 13); each worker is built with the dispatcher of the shared [dispatcherProvider].
 * Id 14, built with a [ContextModule] over the account preferences, is UserPreferenceSyncWorker's
 * factory.
 */
class ProviderFactory private constructor(
    private val dispatcherProvider: Provider<*>,
    private val preferencesProvider: Provider<*>?,
    private val id: Int,
) : Provider<WorkerCreator> {

    /**
     * Leaves the preferences null, so it serves ids 0 to 13; id 14 built this way fails with a
     * NullPointerException at get.
     */
    constructor(dispatcherProvider: ConstantSupplier, id: Int) : this(dispatcherProvider, null, id)

    /**
     * Both arguments are widened to Provider<*>, so they are read only through get; for id 14, the
     * module's get must answer a UserAccountPrefs.
     */
    constructor(dispatcherProvider: ConstantSupplier, contextModule: ContextModule, id: Int) :
        this(dispatcherProvider as Provider<*>, contextModule as Provider<*>?, id)

    override fun get(): WorkerCreator {
        // Read on every get, before the id is checked; the provider must answer a
        // CoroutineDispatcher, or the cast throws ClassCastException.
        val dispatcher = dispatcherProvider.get() as CoroutineDispatcher
        return when (id) {
            // Each creator captures the dispatcher read above. Example: id 9 gives a creator whose
            // create builds a DeleteVideoDetailWorker from WorkManager's context and parameters
            // and that dispatcher.
            0 -> creator { context, parameters -> RefreshBottomSheetDataWorker(context, parameters, dispatcher) }
            1 -> creator { context, parameters -> RewardsBannerRefreshWorker(context, parameters, dispatcher) }
            2 -> creator { context, parameters -> CleanupWorker(context, parameters, dispatcher) }
            3 -> creator { context, parameters -> ReferralRewardsValidationWorker(context, parameters, dispatcher) }
            4 -> creator { context, parameters -> UpdateUserConfigWorker(context, parameters, dispatcher) }
            5 -> creator { context, parameters -> NonDBSampleApisTrackingWorker(context, parameters, dispatcher) }
            6 -> creator { context, parameters -> SyncSubscriptionStatusWorker(context, parameters, dispatcher) }
            7 -> creator { context, parameters -> DeleteEpaperImageFilesWorker(context, parameters, dispatcher) }
            8 -> creator { context, parameters -> DevModeDisableWorker(context, parameters, dispatcher) }
            9 -> creator { context, parameters -> DeleteVideoDetailWorker(context, parameters, dispatcher) }
            10 -> creator { context, parameters -> NotificationBatchTrackingWorker(context, parameters, dispatcher) }
            11 -> creator { context, parameters -> RefreshStickyNotificationWorker(context, parameters, dispatcher) }
            12 -> creator { context, parameters -> StickyNotificationWorker(context, parameters, dispatcher) }
            13 -> creator { context, parameters -> FetchAdCustomParamWorker(context, parameters, dispatcher) }
            // The preferences are read once here and handed to the factory along with the
            // dispatcher.
            14 -> UserPreferenceSyncWorkerFactory(dispatcher, preferencesProvider!!.get() as UserAccountPrefs)
            else -> throw AssertionError(id)
        }
    }

    /**
     * inline with crossinline copies the lambda into the anonymous object's method; crossinline is
     * needed because that method runs the lambda later, where a non-local return would be
     * impossible.
     */
    private inline fun creator(crossinline build: (Context, WorkerParameters) -> ListenableWorker): WorkerCreator =
        object : WorkerCreator {
            // Builds a new worker on every call, since WorkManager needs a fresh instance for each
            // run.
            override fun create(context: Context, parameters: WorkerParameters): ListenableWorker =
                build(context, parameters)
        }
}
