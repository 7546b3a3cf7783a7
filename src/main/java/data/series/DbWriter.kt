/*
 * Reads and replaces the stored stories of one sub-category.
 */
package data.series

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valbeto.libraries.appcoredatabase.series.SubCatStoryEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the sub_cat_story_entity table; SubCatStoryDaoImpl implements it.
 */
@Dao
interface DbWriter {

    /**
     * Only rows whose type is in supportedTypes are returned, ordered by ascending autoId. The
     * Flow emits again whenever the table changes.
     */
    @Query("SELECT * FROM sub_cat_story_entity WHERE catId = :catId AND type IN (:supportedTypes) ORDER BY autoId ASC")
    fun getAllItems(catId: String, supportedTypes: List<String>): Flow<List<SubCatStoryEntity>>

    @Query("DELETE FROM sub_cat_story_entity where catId=:catId")
    suspend fun deleteItems(catId: String)

    /**
     * REPLACE overwrites a row with the same primary key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(items: List<SubCatStoryEntity>)

    /**
     * Replaces the stored stories of the sub-category with the given ones.
     */
    @Transaction
    suspend fun insertItems(catId: String, items: List<SubCatStoryEntity>) {
        deleteItems(catId)
        insertAll(items)
    }
}
