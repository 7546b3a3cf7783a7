/*
 * Declares the Room queries of the explore list; the reading Flow emits again whenever the table
 * changes.
 */
package exploredata

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valbeto.libraries.appcoredatabase.explore.ExploreDataEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the explore_data table (TransientDatabase): the explore list is replaced by each
 * refresh and read back as stored.
 */
@Dao
interface ExploreDao {
    @Query("SELECT * FROM explore_data")
    fun getExploreData(): Flow<List<ExploreDataEntity>>

    @Query("DELETE FROM explore_data")
    suspend fun deleteAll()

    /**
     * REPLACE means a duplicate id overwrites the stored row instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<ExploreDataEntity>)

    /** Replaces the stored explore list in one transaction. */
    @Transaction
    suspend fun deleteAllAndInsertExploreData(items: List<ExploreDataEntity>) {
        // Inside the transaction, readers never see the empty table between the delete and the
        // insert.
        deleteAll()
        insertAll(items)
    }
}
