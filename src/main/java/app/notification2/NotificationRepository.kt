package app.notification2

import android.content.Context
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.notification.datasource.toEntities
import com.valbeto.notification.model.FCMTokenInfo
import com.valbeto.notification.model.NotificationInfo
import com.valbeto.notification.model.StickyNotificationInfoEntity
import com.google.firebase.messaging.FirebaseMessaging
import app.notification3.NotificationTokenStore
import app.notification.parcel.TrackingConfig
import app.notification2.NotificationDaoHolder
import app.dispatch3.getUnSyncedNotificationsCount as countUnSyncedNotifications
import app.dispatch3.getUnSyncedNotifications as loadUnSyncedNotifications
import app.dispatch3.insert
import app.dispatch3.countByLimitCategory
import app.dispatch3.findSystemTrayId
import app.dispatch3.getNotificationInfoById as findNotificationInfoById
import tracking.TrackingUtils as ExceptionLogger
import app.prefs.listeners.UserAccountPrefs as AppPreferencesDatasource
import remote.RemoteDatasource
import timber.log.Timber
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class NotificationRepository(val context: Context, private val daoHolder: NotificationDaoHolder) {
    @Inject
    lateinit var remoteDatasource: RemoteDatasource

    @Inject
    lateinit var prefDatasource: NotificationTokenStore

    @Inject
    lateinit var appPreferencesDatasource: AppPreferencesDatasource

    init {
        val dagger = (context.applicationContext as BaseApplication).coreComponent
        // Injects the datasources built from the core component.
        DaggerNotificationRepositoryComponent.factory().create(dagger).inject(this)
    }

    /**
     * Read on every access, so it reflects the latest stored value.
     */
    val trackedTimestamp get() = prefDatasource.getTrackedTimestamp(context)

    val notificationSettings get() = getTrackingConfig()

    /**
     * How a pushed notification is shown (the settings DBMessagingService and the sticky worker pass
     * on): the two builder flags false as in the delayed notification's own copy, clickable, stored
     * keeping the newest 100, shown under id 1, its image download retried once.
     */
    // values named by no file
    fun getTrackingConfig(): TrackingConfig = TrackingConfig(
        isSilent = false,
        isTracked = false,
        isClickable = true,
        insertType = 100,
        maxShowCount = 1,
        retryCount = 1,
    )

    companion object {
        @Volatile
        private var INSTANCE: NotificationRepository? = null

        fun getRepository(
            context: Context, daoHolder: NotificationDaoHolder
        ): NotificationRepository = INSTANCE ?: synchronized(this) {
            INSTANCE ?: NotificationRepository(context, daoHolder).also { INSTANCE = it }
        }

        /** The app's repository over the notification database (NotificationDatabaseProvider). */
        fun getRepository(context: Context): NotificationRepository = NotificationDatabaseProvider.getRepository(context)

        /** The same repository as [getRepository]. */
        fun getInstance(context: Context): NotificationRepository = getRepository(context)
    }

    suspend fun fetchStickyNotifications(apiURL: String): List<StickyNotificationInfoEntity> {
        Timber.tag("NOTIFICATION").d("Fetch sticky notification list")
        remoteDatasource.fetchStickyNotifications(apiURL).toEntities().also {
            // An empty response skips the insert.
            if (it.isNotEmpty()) daoHolder.stickyNotificationDao.insert(it)
        }

        // Returns the whole stored list, not just the fetched items, so an empty response still
        // yields earlier entries.
        return daoHolder.stickyNotificationDao.getStickyNotifications()
    }

    suspend fun saveNotificationOnDb(notificationInfo: NotificationInfo, referrer: Int) {
        daoHolder.notificationDao.insert(notificationInfo, referrer)
    }

    suspend fun registerOnServer(notificationTokenInfo: FCMTokenInfo) {
        runCatching {
            Timber.tag("NOTIFICATION").d("Register On Server token called")
            remoteDatasource.registerOnServer(notificationTokenInfo)
        }.onSuccess {
            Timber.tag("NOTIFICATION").d("Register On Server Response success")
            prefDatasource.onTokenRegistered(context, true)
        }.onFailure { exception ->
            Timber.tag("NOTIFICATION").d("Register On Server Response Failed: ${exception.message}")
            prefDatasource.onTokenRegistered(context, false)
            // A cancelled coroutine must keep propagating its cancellation, so it is rethrown
            // before being logged as an error; the token is still marked unregistered first.
            if (exception is CancellationException) throw exception
            ExceptionLogger.logException("notification_exception", "Notification repo: register token", exception)
        }
    }

    suspend fun retryToSaveTokenOnServer() {
        Timber.v("FCM TOKEN : repo : retryToSaveTokenOnServer called 1")
        // Returns early once a registration has succeeded; a failed attempt leaves the flag false
        // so the next call tries again.
        if (prefDatasource.preferences.get().isTokenRegisteredOnServer) return
        // Without a stored token there is nothing to register.
        val notificationId = prefDatasource.getFCMToken(context) ?: return

        val isAppOpenedFirstTimeAfterInstall = prefDatasource.isAppOpenedFirstTimeAfterInstall(context)
        // The token is only sent again once the app has been opened before.
        if (!isAppOpenedFirstTimeAfterInstall) {
            Timber.d("FCM TOKEN : repo : retryToSaveTokenOnServer called 2")
            val param = FCMTokenInfo(null, notificationId)
            registerOnServer(param)
        }
        // The first-open flag is cleared even when nothing was sent, so the first launch never
        // re-sends and every later launch does, until registration succeeds.
        prefDatasource.setisAppOpenedFirstTimeAfterInstall(context, false)
    }


    /** The system tray id of the stored notification [ntId] (to cancel it), null when it is not stored. */
    suspend fun findSystemTrayId(ntId: String): Int? =
        daoHolder.notificationDao.findSystemTrayId(ntId)

    /** How many notifications of [limitCategoryName] were stored since [since] (the daily limit count). */
    suspend fun countByLimitCategoryNameAndLimitCategory(limitCategoryName: String, since: Long): Int =
        daoHolder.notificationDao.countByLimitCategory(limitCategoryName, since)

    /** The stored notification [ntId] (a push shown before), null when it is not stored. */
    suspend fun getNotificationInfoById(ntId: String): NotificationInfo? =
        daoHolder.notificationDao.findNotificationInfoById(ntId)

    /** Whether the notification [nId] is stored already (a duplicate push). */
    suspend fun existNotification(nId: String): Boolean = findSystemTrayId(nId) != null

    /** Every stored sticky notification, in the order stored. */
    suspend fun getStickyNotifications(): List<StickyNotificationInfoEntity> =
        daoHolder.stickyNotificationDao.getStickyNotifications()

    /** Whether the sticky notification is scheduled (shown); the flag setStickyNotificationVisibility keeps. */
    fun setScheduled(isScheduled: Boolean) = setStickyNotificationVisibility(isScheduled)

    fun getBatchLastSyncScheduleTime(): Long = prefDatasource.getBatchLastSyncScheduleTime(context)

    /** The oldest [batchSize] notifications whose delivery is not yet tracked. */
    suspend fun getUnSyncedNotifications(batchSize: Int): List<NotificationInfo> =
        daoHolder.notificationDao.loadUnSyncedNotifications(batchSize)

    suspend fun getUnSyncedNotificationsCount(): Int? = daoHolder.notificationDao.countUnSyncedNotifications()

    /** Marks the delivery of the given notifications as tracked ([status] 2) or not. */
    suspend fun updateSyncData(nIds: List<String>, status: Int) {
        daoHolder.notificationDao.updateSyncStatus(ArrayList(nIds), status)
    }

    fun setBatchLastSyncScheduleTime(timestamp: Long) {
        prefDatasource.setBatchLastSyncScheduleTime(context, timestamp)
    }

    fun setStickyNotificationVisibility(isVisible:Boolean){
        prefDatasource.setStickyNotificationVisibility(context, isVisible)
    }

    suspend fun fetchAndUpdateToken() {
        // A token already stored is kept; only a missing or empty one triggers a fetch.
        if (!prefDatasource.getFCMToken(context).isNullOrEmpty()) return
        runCatching {
            suspendCoroutine<String?> { continuation ->
                // A failed token task resumes with null.
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    continuation.resume(if (task.isSuccessful) task.result else null)
                }
            }
        }.onSuccess { tokenNew ->
            Timber.tag("NOTIFICATION").d("insert token in preference ${tokenNew != null}")
            // A null result from a failed task leaves the stored token unchanged.
            tokenNew?.let {
                prefDatasource.saveFCMToken(context, it)
            }
        }.onFailure { exception ->
            Timber.tag("NOTIFICATION").d("insert token in preference failed ${exception.message}")
            // Cancellation is rethrown so the caller's scope can cancel; only real failures are
            // logged.
            if (exception is CancellationException) throw exception
            ExceptionLogger.logException(
                "migration",
                "Token Found Error to save in preference: " + exception.message,
                exception
            )
        }
    }

}
