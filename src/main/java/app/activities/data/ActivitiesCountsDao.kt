/*
 * Reads and writes per-story activity counts in Room. It offers a flow of rows for a set of
 * stories, a bulk upsert of fetched counts, and a bookmark update that only applies newer clicks.
 */
package app.activities.data

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the activities_counts table; ActivitiesCountsDao2 implements it.
 */
@Dao
interface ActivitiesCountsDao {

    /**
     * A story with no row is simply absent from the emitted list.
     */
    @Query("SELECT * FROM activities_counts WHERE storyId IN (:storyIds)")
    fun getActivitiesByStoryIds(storyIds: List<Long>): Flow<List<ActivitiesCountsEntity>>

    /** Stores the counts fetched from the server, replacing the rows of the same stories. */
    @Upsert
    suspend fun insertCounts(counts: List<ActivitiesCountsEntity>)

    /**
     * The click-time guard keeps an older click from overwriting a newer one. For example, a click
     * at 100 after a stored 200 changes nothing. A story with no row is not created.
     */
    @Query("UPDATE activities_counts SET bookmark= :bookmark, bookmarkClickTime = :clickTime WHERE storyId = :storyId AND bookmarkClickTime <= :clickTime")
    suspend fun updateBookmark(bookmark: Boolean, clickTime: Long, storyId: Long)
}
