/*
 * Fetches the bottom sheets from BottomSheetApi and records the refresh time in the store's
 * preferences. It then converts each remote sheet to an AppOpenBottomSheetEntity, with its data as
 * JSON text, and logs, inserts and returns them all. A failing fetch throws before the refresh
 * time changes, but if insertAll throws, the new refresh time is already saved.
 */
package app.bottomsheet.usecase

import app.bottomsheet.BottomSheetApi
import app.bottomsheet.BottomSheetLocalStore
import app.core.usecase.SuspendUseCase
import logging.LoggerHolder
import com.valbeto.libraries.appcoredatabase.bottomsheet.AppOpenBottomSheetEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Fetches the app-open bottom sheets (GET api/1.0/user/bottom-sheet) and stores them, with the time
 * of the refresh; the task that RefreshBottomSheetDataWorker runs (kind 0 of the R8-merged
 * BackgroundTaskUseCase, with the fetch and save of DataSyncTask kind 0).
 */
class RefreshBottomSheetUseCase(
    private val bottomSheetApi: BottomSheetApi,
    private val bottomSheetStore: BottomSheetLocalStore,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, List<AppOpenBottomSheetEntity>>(dispatcher) {

    override suspend fun execute(request: Unit): List<AppOpenBottomSheetEntity> {
        val remoteEntity = bottomSheetApi.fetchBottomSheets()
        // The time is taken after the fetch returns, so it marks when the fresh data arrived.
        val currentTime = System.currentTimeMillis()
        // The update time is written on the store's dispatcher and is set before the sheets are
        // inserted.
        withContext(bottomSheetStore.dispatcher) {
            bottomSheetStore.appDefaultSharedPreferences.lastRefreshTimeForAppOpenBottomSheet = currentTime
        }
        // The arguments follow the entity constructor's order: id, type, data, appSession,
        // startTime, expiry, minAppVersion, maxAppVersion.
        return remoteEntity.map {
            AppOpenBottomSheetEntity(
                it.id,
                it.type,
                it.data.toString(),
                it.appSession,
                it.startTime,
                it.expiry,
                it.minAppVersion,
                it.maxAppVersion,
            )
        }.also {
            LoggerHolder.v("bottom-sheet entry : $it")
            bottomSheetStore.bottomSheetDao.insertAll(it)
        }
    }
}
