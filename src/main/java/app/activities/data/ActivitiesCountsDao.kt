package app.activities.data

import androidx.room.Dao
import androidx.room.Query
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO of the activities_counts table; ActivitiesCountsDao2 implements it.
 */
@Dao
interface ActivitiesCountsDao {

    @Query("SELECT * FROM activities_counts WHERE storyId IN (:storyIds)")
    fun getActivitiesByStoryIds(storyIds: List<Long>): Flow<List<ActivitiesCountsEntity>>
}
