/*
 * Dispatches on an integer mode to one of three unrelated jobs and returns the result as Any?.
 * Mode 0 wraps a VideoFeedFetchTask flow in a PositionalFlow and exposes it as LiveData. Mode 1
 * forwards to AccountIdResolver.resolve with the caller's continuation. Every other mode reads one
 * PersistentWidgetEntity row from an open SQLite connection. owner and arg are cast per mode, so a
 * caller that passes the wrong types for its mode gets a ClassCastException.
 */
package app.content.data

import androidx.lifecycle.asLiveData
import androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.activity.DateConverter
import app.account.AccountIdResolver
import app.bookmark.feed.PositionalFlow
import cachedb.TransientCache
import app.timer.CursorInfoHolder
import com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetEntity
import kotlin.coroutines.Continuation

/**
 * targetId is used by all three branches, while owner and arg change meaning with mode.
 */
class PersistentWidgetQuery(
    private val mode: Int,
    private val targetId: Long,
    private val owner: Any?,
    private val arg: Any?,
) : (Any?) -> Any? {

    /**
     * p0 is ignored in mode 0, and any mode other than 0 or 1, negative values included, takes the
     * SQL branch.
     */
    override fun invoke(p0: Any?): Any? = when (mode) {
        0 -> {
            val repository = owner as VideoDetailRepository
            // The task is built with its own mode 0, which selects the repository path in
            // VideoFeedFetchTask, and the flow is wrapped with a pageSize of 6.
            val positionalFlow = PositionalFlow(
                innerFlow = VideoFeedFetchTask(repository, targetId, arg as CursorInfoHolder, 0).asFlow(),
                pageSize = 6,
            )
            positionalFlow.asLiveData()
        }

        // p0 is the continuation of the suspending call
        1 -> AccountIdResolver.resolve(
            owner as TransientCache,
            targetId,
            arg as List<*>,
            p0 as Continuation<Any?>,
        )

        else -> {
            // p0 must be an open SQLiteConnection and arg the target type string; the prepared
            // statement belongs to this branch.
            val details = p0 as SQLiteConnection
            val enclosingImageStoryDao = details.prepare(
                "SELECT * FROM persistent_widget_entity WHERE targetId = ? AND targetType = ?",
            )
            try {
                // Bind indices are 1-based: index 1 fills the first ? with targetId and index 2
                // fills the second with the type.
                enclosingImageStoryDao.bindLong(1, targetId)
                enclosingImageStoryDao.bindText(2, arg as String)
                // Columns are found by name, so the reads do not depend on column order; a missing
                // column throws before any row is read.
                val nBookmarkUseCase = getColumnIndexOrThrow(enclosingImageStoryDao, "id")
                val notifyListUpdate = getColumnIndexOrThrow(enclosingImageStoryDao, "nameEn")
                val nSnapshotTimestamp = getColumnIndexOrThrow(enclosingImageStoryDao, "displayName")
                val nDetailMetadata = getColumnIndexOrThrow(enclosingImageStoryDao, "imageUrl")
                val nOfflineWorker = getColumnIndexOrThrow(enclosingImageStoryDao, "minAppVersionAndroid")
                val nSessionRequest = getColumnIndexOrThrow(enclosingImageStoryDao, "maxAppVersionAndroid")
                val nBaseWidgetDao = getColumnIndexOrThrow(enclosingImageStoryDao, "actionData")
                val nBookmarkDao = getColumnIndexOrThrow(enclosingImageStoryDao, "targetUrl")
                val nWeatherWidgetRequest = getColumnIndexOrThrow(enclosingImageStoryDao, "shuffle")
                val nWeatherWidgetDao = getColumnIndexOrThrow(enclosingImageStoryDao, "resetRingOnSession")
                val nWeatherWidgetEventRequest =
                    getColumnIndexOrThrow(enclosingImageStoryDao, "ringModifiedTime")
                val nAppWidgetResult = getColumnIndexOrThrow(enclosingImageStoryDao, "targetType")
                val nReadWorker = getColumnIndexOrThrow(enclosingImageStoryDao, "targetId")
                val nPersistentWidgetInfo = getColumnIndexOrThrow(enclosingImageStoryDao, "meta")
                val nPersistentWidgetDao = getColumnIndexOrThrow(enclosingImageStoryDao, "tag")
                val nPersistentWidgetResult = getColumnIndexOrThrow(enclosingImageStoryDao, "rank")
                val nWidgetResult = getColumnIndexOrThrow(enclosingImageStoryDao, "rowIndex")
                val nWidgetRequest = getColumnIndexOrThrow(enclosingImageStoryDao, "isClicked")
                // Only the first matching row is read: further rows with the same targetId and
                // targetType are ignored, and no match yields null.
                val adReader: PersistentWidgetEntity? = if (enclosingImageStoryDao.step()) {
                    // Nullable columns are checked with isNull before reading. The flags are
                    // stored as integers, so any nonzero value such as 2 becomes true. A null
                    // ringModifiedTime reaches DateConverter.toDate as null.
                    PersistentWidgetEntity(
                        enclosingImageStoryDao.getLong(nBookmarkUseCase),
                        if (enclosingImageStoryDao.isNull(notifyListUpdate)) null else enclosingImageStoryDao.getText(notifyListUpdate),
                        if (enclosingImageStoryDao.isNull(nSnapshotTimestamp)) null else enclosingImageStoryDao.getText(nSnapshotTimestamp),
                        if (enclosingImageStoryDao.isNull(nDetailMetadata)) null else enclosingImageStoryDao.getText(nDetailMetadata),
                        enclosingImageStoryDao.getLong(nOfflineWorker),
                        enclosingImageStoryDao.getLong(nSessionRequest),
                        if (enclosingImageStoryDao.isNull(nBaseWidgetDao)) null else enclosingImageStoryDao.getText(
                            nBaseWidgetDao,
                        ),
                        if (enclosingImageStoryDao.isNull(nBookmarkDao)) null else enclosingImageStoryDao.getText(
                            nBookmarkDao,
                        ),
                        enclosingImageStoryDao.getLong(nWeatherWidgetRequest).toInt() != 0,
                        enclosingImageStoryDao.getLong(nWeatherWidgetDao).toInt() != 0,
                        DateConverter.toDate(
                            if (enclosingImageStoryDao.isNull(nWeatherWidgetEventRequest)) null else enclosingImageStoryDao.getLong(
                                nWeatherWidgetEventRequest,
                            ),
                        ),
                        if (enclosingImageStoryDao.isNull(nAppWidgetResult)) null else enclosingImageStoryDao.getText(
                            nAppWidgetResult,
                        ),
                        if (enclosingImageStoryDao.isNull(nReadWorker)) null else enclosingImageStoryDao.getLong(nReadWorker),
                        if (enclosingImageStoryDao.isNull(nPersistentWidgetInfo)) null else enclosingImageStoryDao.getText(
                            nPersistentWidgetInfo,
                        ),
                        if (enclosingImageStoryDao.isNull(nPersistentWidgetDao)) null else enclosingImageStoryDao.getText(
                            nPersistentWidgetDao,
                        ),
                        enclosingImageStoryDao.getLong(nPersistentWidgetResult).toInt(),
                    ).apply {
                        // syncVersion and synced are set after construction because they are not
                        // constructor arguments; synced follows the same nonzero-is-true rule.
                        syncVersion =
                            enclosingImageStoryDao.getLong(nWidgetResult)
                        synced =
                            enclosingImageStoryDao.getLong(nWidgetRequest).toInt() != 0
                    }
                } else {
                    null
                }
                adReader
            } finally {
                // Closing in finally releases the statement even when a bind, column lookup or
                // read throws.
                enclosingImageStoryDao.close()
            }
        }
    }
}
