/*
 * Declares Room's read by contentId and replacing write for content feedback rows; getFeedback
 * gives null when no row has that contentId.
 */
package app.cache.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.valbeto.libraries.appcoredatabase.feedback.FeedbackEntity

/**
 * Room DAO of the content_feedback table; TransientDao implements it.
 */
@Dao
abstract class FeedbackDao {

    @Query("SELECT * FROM content_feedback WHERE contentId=:contentId")
    abstract suspend fun getFeedback(contentId: Long): FeedbackEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun save(feedbackEntity: FeedbackEntity)
}
