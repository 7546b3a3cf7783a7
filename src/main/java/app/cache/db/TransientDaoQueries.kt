/*
 * Runs the feedback and questionnaire statements by hand over a Room connection. Each call goes
 * through performSuspending, whose two flags mark reads as read-only without a transaction and
 * writes as read-write inside one. Inserts go through the DAO's insertAdapter. Reads prepare a
 * statement, step through its rows and build entities, and use closes the statement afterwards.
 */
@file:JvmName("TransientDaoQueries")

package app.cache.db

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import com.valbeto.libraries.appcoredatabase.feedback.FeedbackEntity
import com.valbeto.libraries.appcoredatabase.feedback.QuestionEntity

// The queries of the content feedback DAO (TransientDao, content_feedback) and the questionnaire
// DAO (TransientDaoImpl, questionnaire) of the transient database.

suspend fun getFeedback(dao: TransientDao, contentId: Long): FeedbackEntity? =
    performSuspending(dao.database, true, false) { connection ->
        connection.prepare("SELECT * FROM content_feedback WHERE contentId=?").use { stmt ->
            stmt.bindLong(1, contentId)
            // Only the first matching row is read; no row gives null.
            if (!stmt.step()) return@use null
            // response is the one column read as nullable; the others are read without a null
            // check.
            val response = getColumnIndexOrThrow(stmt, "response")
            FeedbackEntity(
                stmt.getText(getColumnIndexOrThrow(stmt, "contentType")),
                if (stmt.isNull(response)) null else stmt.getText(response),
                stmt.getLong(getColumnIndexOrThrow(stmt, "contentId")),
                stmt.getLong(getColumnIndexOrThrow(stmt, "timestamp")),
            )
        }
    }

suspend fun save(dao: TransientDao, feedbackEntity: FeedbackEntity) {
    performSuspending(dao.database, false, true) { dao.insertAdapter.insert(it, feedbackEntity) }
}

suspend fun deleteAll(dao: TransientDaoImpl) {
    performSuspending(dao.database, false, true) { connection ->
        connection.prepare("DELETE FROM questionnaire").use { it.step() }
    }
}

suspend fun insertAll(dao: TransientDaoImpl, items: List<QuestionEntity?>) {
    performSuspending(dao.database, false, true) { dao.insertAdapter.insert(it, items) }
}

suspend fun getFeedbackQuestions(dao: TransientDaoImpl, contentType: String): List<QuestionEntity> =
    performSuspending(dao.database, true, false) { connection ->
        connection.prepare("SELECT * from questionnaire WHERE contentType=? ORDER BY id ASC").use { stmt ->
            stmt.bindText(1, contentType)
            // Column indexes are looked up once, before the loop, and a missing column throws.
            val qid = getColumnIndexOrThrow(stmt, "qid")
            val question = getColumnIndexOrThrow(stmt, "question")
            val type = getColumnIndexOrThrow(stmt, "contentType")
            val id = getColumnIndexOrThrow(stmt, "id")
            val result = mutableListOf<QuestionEntity>()
            while (stmt.step()) {
                val item = QuestionEntity(stmt.getText(qid), stmt.getText(question), stmt.getText(type))
                // rowId is not a constructor argument, so the id column is set after construction.
                item.rowId = stmt.getLong(id)
                result.add(item)
            }
            // No matching question gives an empty list, never null.
            result
        }
    }
