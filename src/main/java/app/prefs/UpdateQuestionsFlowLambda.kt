/*
 * Loads questions only when the configured file name differs from the stored one. On a mismatch it
 * emits the repository's results and saves the name after each success.
 */
package app.prefs

import app.result.Result
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onEach

class UpdateQuestionsFlowLambda(
    private val useCase: UpdateQuestionsUseCase,
    private val fileName: String
) {
    suspend operator fun invoke(collector: FlowCollector<Result<String>>) {
        val contentFeedbackRepository =
            useCase.contentFeedbackRepository

        // A null stored name never equals the configured name, so questions are loaded.
        val localFileName =
            contentFeedbackRepository.getQuestionsFileName()

        // Questions are only loaded again when the configured file name differs from the stored one.
        val remoteFlow = if (fileName != localFileName?.value) {
            contentFeedbackRepository.getClosedQuestionsAlphaNumberList(fileName)
                .onEach(SaveQuestionsFileNameLambda(useCase = useCase, fileName = fileName)::invoke)
        } else emptyFlow()

        // When the names match, the empty flow completes with no emissions.
        collector.emitAll(remoteFlow)
    }
}
