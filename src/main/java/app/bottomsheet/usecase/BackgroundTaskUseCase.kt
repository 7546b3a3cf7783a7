/*
 * Runs one of seven background jobs, chosen once by the constructor, which stores a kind number
 * and a matching dependency in payload. A call to execute(Any) branches on kind. Kind 2 updates
 * activity counts, kind 6 updates the bookmark count, and every other kind goes through
 * execute(Unit), which branches on kind again. The input must fit the kind: Unit for kinds 0, 1,
 * 3, 4 and 5, an ActivitiesCountsUpdater for kind 2 and a Boolean for kind 6. Otherwise the cast
 * throws ClassCastException.
 */
package app.bottomsheet.usecase

import androidx.room.util.performInTransactionSuspending
import app.activities.data.ActivitiesCountsUpdater
import app.activities.data.ActivitiesCountsDao2
import app.activities.db.ActivitiesCountsTransaction
import app.activities2.ActivitiesCountRepository
import app.config.RemoteConfig
import app.config.keys.ConfigKeys
import app.core.usecase.SuspendUseCase
import app.coroutines.runOn
import app.data.TrackingHitCall
import app.data.VideoFeedRepository
import app.di13.CoroutineDispatcher
import app.di13.CoroutineDispatcherType
import app.json.KotlinxJsonParser
import app.remote.RemoteCallBlock
import app.result.dataOrNull
import app.screen3.DeferredRequest
import app.screen3.UiComponentBinder
import app.startup.AppInitializer
import app.usersync.CityCacheWaitJob
import app.usersync.ClearCategoriesJob
import app.usersync.UserCitySyncRepository
import app.videofeed.dao.VideoFeedDaoImpl
import bookmark.data.BookmarkRepository
import com.bumptech.glide.c
import com.valbeto.features.newsfeed.feed.ui.UiStateObserver
import com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair
import com.valbeto.libraries.core.logs.remote.NonDBSampleTrackingUrls
import com.valbeto.libraries.usersync.data.model.UserSyncRequestDTO
import com.google.android.gms.internal.measurement.J1_2
import app.di13.MultiPurposeAdapter
import timber.log.Timber

class BackgroundTaskUseCase : SuspendUseCase<Any, Any?> {

    // Selects which task this instance runs; fixed by the constructor used.
    val kind: Int
    /**
     * Holds the constructor's dependency. Each task method casts it back to the one type its
     * kind's constructor accepts.
     */
    val payload: Any

    /**
     * The else branch is reached only by kind 6, the bookmark constructor, so it expects a
     * Boolean.
     */
    override suspend fun execute(input: Any): Any? {
        return when (kind) {
            0 -> execute(input as Unit)
            1 -> execute(input as Unit)
            2 -> executeActivitiesCount(input as ActivitiesCountsUpdater)
            3 -> execute(input as Unit)
            4 -> execute(input as Unit)
            5 -> execute(input as Unit)
            else -> execute(input as Boolean)
        }
    }

    /**
     * Runs ActivitiesCountsTransaction with the updater's story id, type and count inside one Room
     * transaction on the DAO's database, so its writes commit or roll back together.
     */
    suspend fun executeActivitiesCount(updater: ActivitiesCountsUpdater) {
        val dao = (payload as ActivitiesCountRepository).localDataSource.dao as ActivitiesCountsDao2
        performInTransactionSuspending(
            dao.db,
            ActivitiesCountsTransaction(dao, updater.storyId, updater.type, updater.count)
        )
    }

    // Raises or lowers the stored bookmark count by one.
    suspend fun execute(increment: Boolean) {
        val repository = payload as BookmarkRepository
        val pair = repository.localDataSource.dao.get("bookmark_count")
        // A missing row or a null value counts as 0. For example, with nothing stored, a decrement
        // writes "-1", and with "3" stored, an increment writes "4". Text that is not an integer
        // makes toInt throw NumberFormatException.
        val count = pair?.value?.toInt() ?: 0
        val newCount = (if (increment) count + 1 else count - 1).toString()
        // Writes the new count back under the same key it was read from.
        repository.localDataSource.dao.insert(StringKeyValuePair("bookmark_count", newCount))
    }

    /**
     * Kinds 2 and 6 never arrive here from execute(Any), so the else branch serves kind 5 only.
     */
    suspend fun execute(input: Unit): Any? {
        return when (kind) {
            0 -> executeDataSync(payload as J1_2)
            1 -> executeCleanUp(payload as MultiPurposeAdapter)
            3 -> executeNonDbTracking(payload as UiComponentBinder)
            4 -> executeVideoFeedTransaction(payload as VideoFeedRepository)
            else -> executeUserSync(payload as UserCitySyncRepository)
        }
    }

    private suspend fun executeDataSync(source: J1_2) {
        // Hands a RemoteCallBlock built from the source to c.e and drops the result.
        c.e(RemoteCallBlock(source, 0))
    }

    private suspend fun executeCleanUp(adapter: MultiPurposeAdapter) {
        Timber.tag("WM-CleanUp").v("executing AutoRefreshCleanupUseCase ... ")
        // Empties the adapter's store. The log line only marks the start of the cleanup.
        adapter.store.clear()
    }

    // Picks one of the configured tracking urls at random and calls it; returns "" when there is none.
    private suspend fun executeNonDbTracking(binder: UiComponentBinder): String {
        // The cast throws if the config value is not a String.
        val json = RemoteConfig.get(ConfigKeys.NON_DB_SAMPLE_TRACKING_URLS) as String
        // The URLs are parsed only when AppInitializer.instance is set and the JSON is not blank.
        // Otherwise trackingUrls stays null, so the method returns "".
        val trackingUrls = if (AppInitializer.instance != null && json.isNotBlank()) {
            (binder.jsonParser as KotlinxJsonParser).json
                .decodeFromString(NonDBSampleTrackingUrls.serializer(), json)
        } else {
            null
        }
        Timber.d("getNonDBSampleTrackingUrls :length --> ${trackingUrls?.urls?.size}")
        // Gives null for an empty URL list, which leads to the early return.
        val url = trackingUrls?.urls?.randomOrNull()
        Timber.d("ExecuteNonDBTrackingApiUserUseCase :url --> $url")
        if (url.isNullOrBlank()) {
            return ""
        }
        // Sends the chosen URL, the binder and the current time in milliseconds through c.e.
        val result = c.e(TrackingHitCall(url, binder, System.currentTimeMillis()))
        // Returns the result's data as a String, or "" when there is no data.
        return dataOrNull(result) as String? ?: ""
    }

    private suspend fun executeVideoFeedTransaction(repository: VideoFeedRepository) {
        val dao = repository.localDataSource.videoFeedDao as VideoFeedDaoImpl
        // Runs UiStateObserver with the DAO and 16 inside one transaction on the DAO's database.
        performInTransactionSuspending(dao.db, UiStateObserver(dao, 16))
    }

    private suspend fun executeUserSync(repository: UserCitySyncRepository): Any? {
        val deviceId = repository.deviceInfoDataSource.get()
        // The city job and then the category job run one after another on the repository's
        // dispatcher, and both finish before the request is built.
        val cities = runOn(CityCacheWaitJob(repository, null), repository.dispatcher)
        val categories = runOn(ClearCategoriesJob(repository, null), repository.dispatcher)
        // Sends the device id, cities and categories as one UserSyncRequestDTO and returns
        // whatever c.e returns.
        return c.e(DeferredRequest(14, repository, UserSyncRequestDTO(deviceId, cities, categories)))
    }

    /**
     * Each constructor pairs one dependency with one kind. These numbers must stay in step with
     * the when branches in both execute methods.
     */
    constructor(
        videoFeedRepository: VideoFeedRepository,
        dispatcher: CoroutineDispatcherType
    ) : super(dispatcher) {
        kind = 4
        payload = videoFeedRepository
    }

    constructor(
        activitiesCountRepository: ActivitiesCountRepository,
        dispatcher: CoroutineDispatcherType
    ) : super(dispatcher) {
        kind = 2
        payload = activitiesCountRepository
    }

    constructor(
        source: J1_2,
        dispatcher: CoroutineDispatcherType
    ) : super(dispatcher) {
        kind = 0
        payload = source
    }

    constructor(
        bookmarkRepository: BookmarkRepository,
        dispatcher: CoroutineDispatcherType
    ) : super(dispatcher) {
        // Kind 6 has no branch of its own and is served by the else branch of execute(Any).
        kind = 6
        payload = bookmarkRepository
    }

    /**
     * This is the only constructor that takes a CoroutineDispatcher instead of a
     * CoroutineDispatcherType.
     */
    constructor(
        adapter: MultiPurposeAdapter,
        coroutineDispatcher: CoroutineDispatcher
    ) : super(coroutineDispatcher) {
        kind = 1
        payload = adapter
    }

    constructor(
        uiComponentBinder: UiComponentBinder,
        coroutineDispatcher: CoroutineDispatcherType
    ) : super(coroutineDispatcher) {
        kind = 3
        payload = uiComponentBinder
    }

    constructor(
        coroutineDispatcher: CoroutineDispatcherType,
        repository: UserCitySyncRepository
    ) : super(coroutineDispatcher) {
        kind = 5
        payload = repository
    }
}
