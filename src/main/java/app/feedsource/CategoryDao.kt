/*
 * Reads and replaces the stored feed category tree: getCategories streams one parent's children in
 * rowIndex order and re-emits when the table changes, while clearAndInsertFeedCategories swaps the
 * whole table in one step.
 */
package app.feedsource

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.valbeto.libraries.appcoredatabase.feedcategories.FeedCategoriesEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the feed_categories table; CategoryDaoImpl implements it.
 */
@Dao
interface CategoryDao {

    @Query("SELECT * FROM feed_categories WHERE parent=:parent ORDER BY rowIndex")
    fun getCategories(parent: String): Flow<List<FeedCategoriesEntity>>

    /**
     * Counts rows with that id; 0 means the category is not stored.
     */
    @Query("SELECT COUNT(*) FROM feed_categories WHERE id=:categoryId")
    suspend fun getCategoryCount(categoryId: Long): Int

    @Query("DELETE FROM feed_categories")
    suspend fun deleteAll()

    /**
     * With REPLACE, an entity whose key already exists overwrites the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(entities: List<FeedCategoriesEntity?>): List<Long>

    /**
     * Replaces every stored category with the given ones in one transaction and returns one row
     * id per entity.
     */
    @Transaction
    suspend fun clearAndInsertFeedCategories(
        entities: List<FeedCategoriesEntity?>,
        remotePrefFeedFlag: Boolean,
    ): List<Long?> {
        // Delete and insert run in one transaction, so a reader sees either the old set or the new
        // one, never the empty table between them.
        deleteAll()
        return insertAll(entities)
    }
}
