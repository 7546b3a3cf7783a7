/*
 * Deletes and reloads the stored QuestionEntity rows: replaceItems calls deleteAll on the given
 * instance before insertAll writes the new list, and getFeedbackQuestions reads back the rows of
 * one contentType.
 */
package app.cache.db

import androidx.room.Transaction
import com.valbeto.libraries.appcoredatabase.feedback.QuestionEntity

/**
 * Clears and reloads the stored list of QuestionEntity rows.
 */
abstract class DatabaseListWriter {
    abstract suspend fun deleteAll()

    abstract suspend fun insertAll(twitterLiveEntity: List<QuestionEntity?>)

    @androidx.room.Query("SELECT * from questionnaire WHERE contentType=:contentType ORDER BY id ASC")
    abstract suspend fun getFeedbackQuestions(contentType: String): List<QuestionEntity>

    companion object {
        @JvmStatic
        @Transaction
        suspend fun replaceItems(
            dao: DatabaseListWriter,
            itemList: List<QuestionEntity?>
        ) {
            // Deleting first keeps the inserted list from being mixed with rows from earlier
            // loads.
            dao.deleteAll()
            dao.insertAll(itemList)
        }
    }
}
