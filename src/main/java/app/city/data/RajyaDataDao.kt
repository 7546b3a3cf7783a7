/*
 * Declares Room access to stored states in rajya_data: lookup by id, selection update, inserts,
 * deletes, a count, selected names and an observed list, plus two transactions that combine them.
 */
package app.city.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the rajya_data (state) table; RajyaDaoImpl implements it.
 */
@Dao
interface RajyaDataDao {

    /**
     * Gives the id when a row exists, else null; saveRajyaData branches on that.
     */
    @Query("SELECT id FROM rajya_data WHERE id = :id LIMIT 1")
    suspend fun existsData(id: Long): Long?

    @Query("UPDATE rajya_data SET localSelect = :selected, selected = :selected WHERE id = :id")
    suspend fun updateSelection(selected: Boolean, id: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRajyaData(rajyaData: RajyaDataEntity)

    /**
     * A stored state only has its selected flag updated; an unknown one is inserted whole.
     */
    @Transaction
    suspend fun saveRajyaData(rajyaData: RajyaDataEntity) {
        // For a stored id, only selected and localSelect change, both to the incoming flag; the
        // row's other stored columns stay as they were.
        val id = existsData(rajyaData.id)
        if (id != null) {
            updateSelection(rajyaData.selected, id)
        } else {
            // An unknown id is inserted with all of the entity's fields.
            insertRajyaData(rajyaData)
        }
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveAllData(rajyaDataList: List<RajyaDataEntity>)

    @Query("DELETE FROM rajya_data")
    suspend fun deleteTable()

    @Query("DELETE FROM rajya_data")
    suspend fun deleteRajyaData()

    @Query("SELECT count(*) FROM rajya_data")
    suspend fun getRajyaCount(): Int

    /** Every stored state, re-emitted when the table changes (the state selection list). */
    @Query("SELECT * FROM rajya_data")
    fun getRajyaData(): Flow<List<RajyaDataEntity>>

    @Query("SELECT engName FROM rajya_data WHERE selected")
    suspend fun getSelectedRajya(): List<String>

    /** Replaces every stored state with the given ones in one transaction (the user's city sync with clearList). */
    @Transaction
    suspend fun replaceRajyaData(rajyaDataList: List<RajyaDataEntity>) {
        // Delete, then insert, in one transaction: a failing insert also undoes the delete, and
        // duplicate ids in the list leave only the last one stored.
        deleteRajyaData()
        saveAllData(rajyaDataList)
    }
}
