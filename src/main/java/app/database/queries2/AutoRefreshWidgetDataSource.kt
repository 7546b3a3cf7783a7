/*
 * Declares the Room queries for the ring-click rows: an insert that replaces a row with the same
 * key, a full read, a full delete, deletion by ringId, a count, and trimming of the oldest rows by
 * createAt, where every row whose createAt equals one of the count oldest values is deleted, so
 * equal timestamps can remove more than count rows.
 */
package app.database.queries2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valbeto.libraries.appcoredatabase.persistentwidget.PersistentWidgetRingClickEntity

/**
 * Room DAO of the persistent_widget_ring_clicked table; InsertDaoImpl implements it.
 */
@Dao
interface AutoRefreshWidgetDataSource {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertItems(entity: PersistentWidgetRingClickEntity)

    @Query("SELECT * FROM persistent_widget_ring_clicked")
    suspend fun getPersistentRingClickedList(): List<PersistentWidgetRingClickEntity>

    @Query("DELETE FROM persistent_widget_ring_clicked")
    suspend fun clearPersistentWidgetRingClickedData()

    @Query("DELETE FROM persistent_widget_ring_clicked WHERE ringId IN (:recordIds)")
    suspend fun deleteRecords(recordIds: List<Long>)

    /**
     * Not a suspend function, like deleteOldestRecord, so both run on the calling thread.
     */
    @Query("SELECT COUNT(*) FROM persistent_widget_ring_clicked")
    fun getRecordCount(): Int

    /**
     * Deletes the rows holding the oldest createAt values, 20 of them by default.
     */
    @Query("DELETE FROM persistent_widget_ring_clicked \nWHERE createAt IN (  SELECT createAt   FROM persistent_widget_ring_clicked   ORDER BY createAt ASC   LIMIT :count )")
    fun deleteOldestRecord(count: Int = 20)
}
