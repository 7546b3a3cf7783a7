/*
 * Keeps a capped log of ring clicks for the persistent widget on top of one query source. Each new
 * click record is stamped with the current time and inserted only after the oldest record has been
 * trimmed if the count is over the limit. The other methods pass straight through to the source.
 */
package com.valbeto.libraries.newscommonmodels.persistentwidget.data.local

import com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetRingClickEntity
import app.database.queries2.AutoRefreshWidgetDataSource

private const val RECORD_LIMIT = 100

class PersistentWidgetRingClickedLocalDataSource(
    private val persistentWidgetRingClickDao: AutoRefreshWidgetDataSource
) {
    suspend fun clearPersistentWidgetRingClickedData() {
        persistentWidgetRingClickDao.clearPersistentWidgetRingClickedData()
    }

    suspend fun getPersistentRingClickedList() =
        persistentWidgetRingClickDao.getPersistentRingClickedList()

    suspend fun deleteRecords(recordIds :List<Long>){
        persistentWidgetRingClickDao.deleteRecords(recordIds)
    }

    suspend fun markPersistentWidgetRingClicked(ringId: Long, hadRead: Boolean, rating: Long?) {
        // Trimming runs before the insert, so with 101 stored records one is removed and the
        // insert brings the count back to 101.
        deleteOldestRecordIfRequired()
        persistentWidgetRingClickDao.insertItems(
            PersistentWidgetRingClickEntity(
                ringId = ringId,
                hadRead = hadRead,
                lastModifiedTimestamp = rating,
                createAt = System.currentTimeMillis()
            )
        )
    }

    private fun deleteOldestRecordIfRequired() {
        // Only one record is deleted per call and only when the count is strictly above 100, so a
        // count of exactly 100 is left alone.
        if (persistentWidgetRingClickDao.getRecordCount() > RECORD_LIMIT) {
            persistentWidgetRingClickDao.deleteOldestRecord()
        }
    }
}
