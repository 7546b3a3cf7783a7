/*
 * Looks up stored feedback for a story and content type through the repository and turns its
 * questions into a feedback widget wrapped in Success. When the repository returns null, the use
 * case logs the miss and returns a Failure holding a BottomSheetNotFoundException instead of
 * throwing. It runs through SuspendUseCase on the dispatcher passed in.
 */
package com.valbeto.features.newsfeed.detail.domain

import app.result.BottomSheetNotFoundException
import app.result.Failure
import app.result.Result
import app.result.Success
import app.core.usecase.SuspendUseCase
import app.feedback2.FeedbackQuestion
import app.feedback2.FeedbackWidget
import logging.Logger
import com.valbeto.features.newsfeed.detail.data.repository.NewsDetailRepository
import com.valbeto.features.newsfeed.detail.ui.DataItem
import kotlinx.coroutines.CoroutineDispatcher

class FetchFeedbackUseCase(
    dispatcher: CoroutineDispatcher,
    private val newsDetailRepository: NewsDetailRepository,
) :
    SuspendUseCase<FetchFeedbackUseCase.Params, Result<DataItem.FeedbackDataComponent>>(dispatcher) {

    override suspend fun execute(parameters: Params): Result<DataItem.FeedbackDataComponent> {
        val feedbackFromDB = newsDetailRepository.getFeedback(
            parameters.storyId,
            parameters.contentType
        )
        return if (feedbackFromDB != null) {
            val feedbackQuestions = feedbackFromDB.questions.map {
                // The fourth argument is true exactly when value is zero or more, so a value of -1
                // gives false and 0 gives true.
                FeedbackQuestion(it.qid, it.question, it.value, it.value >= 0)
            }
            // The mapped questions are copied into a new ArrayList before being handed to
            // FeedbackWidget.
            val fdc = DataItem.FeedbackDataComponent(FeedbackWidget(ArrayList(feedbackQuestions)))
            Success(fdc)
        } else {
            // The debug log and the exception message carry the same text with both lookup keys,
            // so a missing entry can be traced to its story and type.
            Logger.d { "Feedback not available for storyId:${parameters.storyId} ${parameters.contentType}" }
            Failure(
                BottomSheetNotFoundException("Feedback not available for storyId:${parameters.storyId} ${parameters.contentType}")
            )
        }
    }


    data class Params(
        val storyId: Long,
        val contentType: String
    )
}
