/*
 * Runs the questions update as a flow use case. The configured file name is read when execute is
 * called. Comparing and loading are deferred to UpdateQuestionsFlowLambda, which runs each time
 * the returned flow is collected.
 */
package app.prefs

import app.collections.ContentFeedbackRepository
import app.result.Result
import app.core.usecase.FlowUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class UpdateQuestionsUseCase(
    val contentFeedbackRepository: ContentFeedbackRepository,
    private val contentFeedbackConfig: PreferenceReader,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Result<String>>(coroutineDispatcher) {

    override fun execute(parameters: Unit): Flow<Result<String>> {
        // Read eagerly, so a later collection still uses the value from execute time.
        val fileNameFromRemoteConfig =
            contentFeedbackConfig.value
        Timber.v("fileNameFromRemoteConfig $fileNameFromRemoteConfig")
        return flow {
            UpdateQuestionsFlowLambda(
                useCase = this@UpdateQuestionsUseCase,
                fileName = fileNameFromRemoteConfig
            ).invoke(this)
        }
    }
}
