/*
 * Keeps content-feedback questions in a local question store. The name of the questions file is
 * read from and saved to that store. The question list is fetched remotely through a network-bound
 * resource and written to the store, with the file name as the success value.
 */
package app.collections

import app.network2.ApiServiceHolder
import app.epaper.flow.NetworkBoundResource2
import app.question.store.QuestionStore
import app.result.Result
import com.valbeto.libraries.appcoredatabase.feedback.QuestionEntity
import com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair
import com.valbeto.libraries.contentfeedback.data.datasource.remote.QuestionDTO
import kotlinx.coroutines.flow.Flow

class ContentFeedbackRepository(
    val contentFeedbackLocalDataSource: QuestionStore,
    val contentFeedbackRemoteDataSource: ApiServiceHolder
) {
    suspend fun getQuestionsFileName(): StringKeyValuePair? = contentFeedbackLocalDataSource.getQuestionsFileName()

    suspend fun saveQuestionsFileName(fileName: String) = contentFeedbackLocalDataSource.saveQuestionsFileName(fileName)

    /**
     * Loads the questions of the given file (channel 1884) and stores them in place of the old ones:
     * Loading, then Success(fileName) once stored, or Failure when the request fails.
     */
    fun getClosedQuestionsAlphaNumberList(fileName: String): Flow<Result<String>> =
        object : NetworkBoundResource2<List<QuestionDTO>, String>() {
            // The first argument to fetchQuestions is fixed; only the file name changes between
            // calls.
            override suspend fun fetchFromNetwork(): List<QuestionDTO> =
                contentFeedbackRemoteDataSource.apiService.fetchQuestions("1884", fileName)

            override suspend fun processResponse(response: List<QuestionDTO>): String {
                // Each DTO's qid, question and content type become one QuestionEntity, and the
                // whole mapped list goes to saveQuestions in one call.
                contentFeedbackLocalDataSource.saveQuestions(response.map { QuestionEntity(it.qid, it.question, it.contentType) })
                return fileName
            }
        }.asFlow()
}
