/*
 * Applies one reaction to a feedback widget's questions and emits the rebuilt component once as a
 * Success value in a flow. It copies the question list, replaces the value at the chosen position
 * and counts questions that are still negative. It then sets every question's disabled flag to
 * whether none are left, so the whole widget locks once all questions are answered.
 */
package com.valbeto.features.newsfeed.detail.domain

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.FlowUseCase
import app.feedback2.FeedbackWidget
import com.valbeto.features.newsfeed.detail.ui.DataItem
import com.valbeto.features.newsfeed.detail.ui.DataItem.FeedbackDataComponent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.result.Success

/**
 * Use case to update UI feedback data as per user reaction.
 */
class FeedbackUpdateUseCase(
    dispatcher: CoroutineDispatcher
) : FlowUseCase<FeedbackUpdateUseCase.Params, Success<FeedbackUpdateUseCase.FeedbackUpdateResult>>(dispatcher) {

    /**
     * feedbackItemPos must be a valid index into the widget's questions, or the list assignment
     * throws inside the flow.
     */
    data class Params(
        val feedbackDataComponent: FeedbackDataComponent,
        val feedbackItemPos: Int,
        val updatedValue: Int,
    )

    data class FeedbackUpdateResult(
        val feedbackDataComponent: FeedbackDataComponent,
        val isFeedbackCompleted: Boolean
    )

    override fun execute(parameters: Params): Flow<Success<FeedbackUpdateResult>> {
        return flow {

            val existingFeedbackList =
                parameters.feedbackDataComponent.feedbackWidget.questions.toMutableList() as MutableList<app.feedback2.FeedbackQuestion>

            // Change current feedback list item based on user clicked reaction value
            existingFeedbackList[parameters.feedbackItemPos] = existingFeedbackList[parameters.feedbackItemPos].copy(
                value = parameters.updatedValue
            )

            // Negative values mark unanswered questions. With values [2, -1, 0] the count is 1, so
            // the questions stay enabled and the result is not completed.
            val unansweredCount = existingFeedbackList.count { it.value < 0 }

                // Enable or disable questions based on submit status
                val updatedFeedbackList = existingFeedbackList.map { feedbackQuestion ->
                    if (feedbackQuestion.isDisabled != (unansweredCount == 0)) {
                        feedbackQuestion.copy(
                            isDisabled = unansweredCount == 0
                        )
                    } else {
                        feedbackQuestion
                    }
                }

            // A new FeedbackWidget is built from an ArrayList copy of the updated list, so the
            // input component is not modified.
            emit(
                Success(
                    FeedbackUpdateResult(
                        feedbackDataComponent = DataItem.FeedbackDataComponent(
                            feedbackWidget = FeedbackWidget(ArrayList(updatedFeedbackList))
                        ),
                        isFeedbackCompleted = unansweredCount == 0
                    )
                )
            )
        }
    }
}
