/*
 * Saves the questions file name in the repository after a successful result, so it then matches
 * the configured name; other results leave it unchanged.
 */
package app.prefs

import app.result.Result
import app.result.Success
import timber.log.Timber

class SaveQuestionsFileNameLambda(
    private val useCase: UpdateQuestionsUseCase,
    private val fileName: String
) {
    suspend operator fun invoke(result: Result<String>) {
        if (result is Success) {
            Timber.v("UpdateQuestionsUsecase : $fileName")
            useCase.contentFeedbackRepository.saveQuestionsFileName(
                fileName
            )
        }
    }
}
