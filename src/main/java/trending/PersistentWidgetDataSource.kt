/*
 * Room contract for the stored trending topics, implemented by PersistentWidgetDao: readers
 * observe the table as a Flow, and writers replace its contents through insertItems.
 */
package trending

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.valbeto.libraries.appcoredatabase.trendingtopics.TrendingTopicEntity
import kotlinx.coroutines.flow.Flow

/**
 * The trending topics table (trending_topic_entity) of the transient database. The list is kept in
 * the order it was saved (rowIndex), and a save replaces the whole list.
 */
@Dao
interface PersistentWidgetDataSource {
    @Query("SELECT * FROM trending_topic_entity ORDER BY rowIndex")
    fun getAllItems(): Flow<List<TrendingTopicEntity>>

    @Query("DELETE FROM trending_topic_entity")
    suspend fun deleteAll()

    @Insert
    suspend fun insert(items: List<TrendingTopicEntity>)

    @Transaction
    suspend fun insertItems(items: List<TrendingTopicEntity>) {
        // The delete and the insert run in one transaction, so the table never holds old and new
        // rows together, and a failed insert leaves the old list.
        deleteAll()
        insert(items)
    }

    @Query("SELECT EXISTS(SELECT 1 FROM trending_topic_entity WHERE id = :topicId)")
    suspend fun isTrendingTopicExist(topicId: String): Boolean
}
