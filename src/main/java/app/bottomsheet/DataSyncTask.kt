/*
 * Runs one of several remote syncs, chosen by the integer type. fetchFromNetwork casts target to
 * the matching repository or holder, gathers request inputs from it and calls its API.
 * processResponse then casts the response to the matching DTO and either stores it through a save
 * helper or only maps and returns it. Both methods branch on the same type and cast without
 * checks, so a target or response of the wrong class fails with a ClassCastException. The save
 * helpers read target again, so one instance carries both the request inputs and the storage
 * destinations.
 */
package app.bottomsheet

import app.applist.AppListApi
import app.applist.AppListRemoteSource
import app.auth.AuthRepository
import app.auth.mapper.toAuthInfo
import app.auth.model.AuthType
import app.bookmark.feed.BookmarkFeedRepository
import app.common.PairHolder
import app.common.ServiceHolder
import notificationcenter.NotificationCountStore
import activitiescount.NotificationCountApi
import app.notificationcount.NotificationCountPrefs
import app.notificationcount.NotificationCountRemoteSource
import app.notificationsettings.NotificationSettingsRepository
import app.resource.RemoteServiceNotificationInfo
import app.rewards.RewardsBannerRepository
import app.sdk.LoggerHolder
import app.usersync.UserPreferenceSyncRepository
import app.feed.data.VideoFeedSync
import app.videofeed.WatchHistoryDao
import app.mirarix.MiraRixRepository
import com.valbeto.features.bookmark.data.model.BookmarkFeedDTO
import com.valbeto.features.notificationsettings.data.remotedatasource.ApiNotificationCategoryDTO
import com.valbeto.features.videofeed.common.data.remote.VideoFeedDTO
import com.valbeto.libraries.appcoredatabase.bottomsheet.AppOpenBottomSheetEntity
import com.valbeto.libraries.appcoredatabase.cursortracker.CursorInfoEntity
import com.valbeto.libraries.appcoredatabase.rewards.RewardsBannerInfoEntity
import com.valbeto.libraries.bottomsheetdelegate.data.BottomSheetDto
import com.valbeto.libraries.core.network.authentication.data.remotedatasource.AuthApiDTO
import com.valbeto.libraries.core.video.data.source.local.BottomBarData
import com.valbeto.libraries.core.video.data.source.local.MiraRixData
import com.valbeto.libraries.core.video.data.source.remote.MiraRixDTO
import com.valbeto.libraries.deviceapplog.data.model.ApiAppListDTO
import com.valbeto.libraries.rewardcommons.data.datasource.remote.RewardsBannerDto
import com.valbeto.libraries.socialactivitiescount.data.datasource.remote.NotificationCenterCountDTO
import com.valbeto.libraries.usersync.data.model.UserPreferenceSyncResponseDTO
import com.google.android.gms.internal.measurement.J1_2
import kotlinx.coroutines.withContext

/**
 * Network-bound sync task; [type] selects which remote call is made and how its
 * response is stored, [target] holds the matching repository.
 */
class DataSyncTask(
    val target: Any?,
    val type: Int,
) : RemoteServiceNotificationInfo<Any?, Any?>() {

    /**
     * Returns the raw DTO for the given type. Any values a request needs, such as a user key, user
     * id, last-seen time, recent watch ids or sync state, are read from target at call time rather
     * than kept on the task.
     */
    override suspend fun fetchFromNetwork(): Any? {
        return when (type) {
            // Type 0 reaches its remote data source through target's c member. saveBottomSheets
            // later reads the b member of the same target for storage.
            0 -> (((target as J1_2).c as ServiceHolder).service as BottomSheetRemoteDataSource).fetchBottomSheets()
            1 -> {
                val repository = target as RewardsBannerRepository
                val remoteDataSource = repository.remoteDataSource
                val userKey = repository.preferences.provider.get().rewardsUserKey
                remoteDataSource.api.getRewardsBanner(userKey)
            }
            // -3 is the cursor id of the bookmark feed
            2 -> (target as BookmarkFeedRepository).fetchFeed(-3L)
            3 -> (target as NotificationSettingsRepository).remoteDataSource.api.getCategories(3)
            4 -> {
                // Types 4 and 8 both expect a PairHolder. For type 4, first must be the
                // NotificationCountStore and second the remote source, and saveNotificationCount
                // reads first again.
                val holder = target as PairHolder
                val remoteSource = holder.second as NotificationCountRemoteSource
                val userId = (holder.first as NotificationCountStore).getUserId()
                val prefs = (holder.first as NotificationCountStore).prefs as NotificationCountPrefs
                val lastSeenAt = prefs.lastSeenAt
                (remoteSource.service as NotificationCountApi).getCount(userId, lastSeenAt)
            }
            5 -> {
                val sync = target as VideoFeedSync
                val remoteSource = sync.remoteSource
                // getRecentIds is called with 50, and the ids are joined with ", ", so ids 7 and 9
                // become "7, 9". If the DAO returns null, the API receives null.
                val recentIds = (sync.localSource.dao as WatchHistoryDao).getRecentIds(50L)
                remoteSource.api.getVideoFeed(recentIds?.joinToString(separator = ", ", prefix = "", postfix = ""))
            }
            6 -> (target as MiraRixRepository).remoteSource.api.getMiraRix("1884")
            7 -> {
                val repository = target as UserPreferenceSyncRepository
                val remoteSource = repository.remoteSource
                // isFullSync is read before the request. markSynced is reached in
                // saveUserPreferences only after savePreferences returns, so a throwing save
                // leaves the state unmarked.
                val isFullSync = repository.syncState.isFullSync()
                remoteSource.api.syncPreferences(isFullSync, true)
            }
            8 -> (((target as PairHolder).first as AppListRemoteSource).service as AppListApi).getAppList()
            else -> {
                // Any type outside 0..8, including negative values, lands here and authenticates
                // with AuthType.NONE.
                val remoteSource = (target as AuthRepository).remoteSource
                remoteSource.api.authenticate(AuthType.NONE)
            }
        }
    }

    /**
     * The cast targets mirror fetchFromNetwork branch for branch. Types 0 to 5 and 7 go to a save
     * helper, while 6, 8 and the fallback only map and return data.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun processResponse(response: Any?): Any? {
        return when (type) {
            0 -> saveBottomSheets(response as List<BottomSheetDto>)
            1 -> saveRewardsBanners(response as RewardsBannerDto)
            2 -> saveBookmarkFeed(response as BookmarkFeedDTO)
            3 -> removeNotificationCategories(response as ApiNotificationCategoryDTO)
            4 -> saveNotificationCount(response as NotificationCenterCountDTO)
            5 -> saveVideoFeed(response as VideoFeedDTO)
            // The offering is only mapped to MiraRixData and returned; nothing is stored.
            6 -> {
                val offering = response as MiraRixDTO
                val bottomBar = offering.bottomBar
                val bottomBarData = BottomBarData(bottomBar.text, bottomBar.icon)
                MiraRixData(offering.id, offering.title, offering.subtitle, bottomBarData)
            }
            7 -> saveUserPreferences(response as UserPreferenceSyncResponseDTO)
            // Type 8 stores nothing and returns just the apps list from the DTO.
            8 -> (response as ApiAppListDTO).apps
            else -> (response as AuthApiDTO).toAuthInfo()
        }
    }

    /**
     * Saves the mapped entities together with a cursor record under the same -3 id used for the
     * fetch, then returns the entities.
     */
    suspend fun saveBookmarkFeed(response: BookmarkFeedDTO): List<*> {
        val repository = target as BookmarkFeedRepository
        val entities = repository.feedMapper.toEntities(response)
        val cursor = response.cursor
        // The cursor fills both cursor fields, and each boolean is cursor == null. A cursor "abc"
        // gives ("abc", "abc", false, false), and null gives (null, null, true, true).
        val cursorInfo = CursorInfoEntity(-3L, "CATEGORY", cursor, cursor, cursor == null, cursor == null)
        repository.saveFeed(entities, cursorInfo, -3L)
        return entities
    }

    /**
     * Across all category lists, collects the ids of categories whose status is non-null. For
     * example, [[a with status, b with null], [c with status]] yields [a, c]. Those rows are
     * deleted locally, and the response is returned unchanged.
     */
    suspend fun removeNotificationCategories(response: ApiNotificationCategoryDTO): ApiNotificationCategoryDTO {
        val ids = response.categoryLists.flatMap { categoryList ->
            categoryList.categories.mapNotNull { if (it.status != null) it.id else null }
        }
        (target as NotificationSettingsRepository).localDataSource.dao.deleteByIds(ids)
        return response
    }

    suspend fun saveVideoFeed(response: VideoFeedDTO): List<*> {
        val sync = target as VideoFeedSync
        val entities = sync.mapToEntities(response)
        val cursor = response.cursor
        // Uses the video feed's own CursorInfoEntity, which takes no id or type, and applies the
        // same null-cursor rule as the bookmark feed.
        val cursorInfo = com.valbeto.features.videofeed.common.data.local.CursorInfoEntity(
            cursor,
            cursor,
            cursor == null,
            cursor == null,
        )
        sync.saveFeed(entities, cursorInfo)
        return entities
    }

    suspend fun saveRewardsBanners(response: RewardsBannerDto): RewardsBannerDto {
        val localDataSource = (target as RewardsBannerRepository).localDataSource
        // Each banner becomes one entity, with its type stored as toString text. The DTO itself is
        // returned, not the entities.
        val entities = response.banners.map {
            RewardsBannerInfoEntity(
                it.id,
                it.title,
                it.imageUrl,
                it.actionUrl,
                it.type.toString(),
                it.displayOrder,
            )
        }
        localDataSource.dao.insertAll(entities)
        return response
    }

    suspend fun saveNotificationCount(response: NotificationCenterCountDTO): Any? {
        val store = (target as PairHolder).first as NotificationCountStore
        val prefs = store.prefs as NotificationCountPrefs
        // Both timestamps from the response overwrite the values held in prefs, the same prefs
        // object whose lastSeenAt fed the request. Only the counts are returned.
        prefs.countFetchedAt = response.fetchedAt
        prefs.latestItemTime = response.latestItemTime
        return response.counts
    }

    suspend fun saveUserPreferences(response: UserPreferenceSyncResponseDTO): Boolean {
        val repository = target as UserPreferenceSyncRepository
        repository.savePreferences(response.preferences, true)
        repository.syncState.markSynced()
        return true
    }

    /**
     * Writes a refresh time and then inserts the sheets. The time goes into updateTime on the
     * preferences object held by BottomSheetLocalStore, switched onto that store's dispatcher.
     */
    suspend fun saveBottomSheets(remoteEntity: List<BottomSheetDto>) {
        val bottomSheetStore = (target as J1_2).b as BottomSheetLocalStore
        bottomSheetStore.let {
            // currentTime is captured before switching dispatchers, so it records when the
            // response was processed, not when the write ran.
            val currentTime = System.currentTimeMillis()
            withContext(it.dispatcher) {
                it.appDefaultSharedPreferences.updateTime = currentTime
            }
        }
        // sheetData is stored as toString text, and expiry, minAppVersion and maxAppVersion map to
        // differently named entity fields. The list is logged and then inserted in one insertAll
        // call. If the insert throws, updateTime has already been changed.
        remoteEntity.map {
            AppOpenBottomSheetEntity(
                sheetId = it.sheetId,
                sheetType = it.sheetType,
                sheetData = it.sheetData.toString(),
                appSession = it.appSession,
                startTime = it.startTime,
                expiryTime = it.expiry,
                minVersion = it.minAppVersion,
                maxVersion = it.maxAppVersion,
            )
        }.also {
            LoggerHolder.v("bottom-sheet entry : $it")
            bottomSheetStore.bottomSheetDao.insertAll(it)
        }
    }
}
