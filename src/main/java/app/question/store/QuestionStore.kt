package app.question.store

import app.cache.db.DatabaseListWriter
import com.valbeto.libraries.appcoredatabase.feedback.QuestionEntity
import com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair
import keyvalue.KeyValueDao as StringKeyValueDao

/**
 * Keeps a list writer and a transient key-value DAO, exposing neither.
 */
class QuestionStore(
    private val questionDao: DatabaseListWriter,
    private val transientStringKeyValueDao: StringKeyValueDao,
) {
    /** Replaces the stored feedback questions with the given list. */
    suspend fun saveQuestions(questions: List<QuestionEntity>) {
        DatabaseListWriter.replaceItems(questionDao, questions)
    }

    /** The name of the questions file last stored, or null before the first load. */
    suspend fun getQuestionsFileName(): StringKeyValuePair? =
        transientStringKeyValueDao.getByKey(QUESTIONS_FILE_NAME_KEY)

    suspend fun saveQuestionsFileName(fileName: String) {
        transientStringKeyValueDao.upsert(StringKeyValuePair(QUESTIONS_FILE_NAME_KEY, fileName))
    }

    companion object {
        /** Key named by no file; made from the member name. */
        const val QUESTIONS_FILE_NAME_KEY = "questions_file_name"
    }
}
