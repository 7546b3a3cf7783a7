/*
 * Handles each feedback update result: failures are ignored, and a success stores its feedback
 * component in the view model, merges data and submits the captured feedback info, in that order.
 */
package com.valbeto.features.newsfeed.detail.ui

import app.feedback3.FeedbackUpdateInfo
import app.result.Result
import app.result.Success
import app.result.unwrapOrNull
import com.valbeto.features.newsfeed.detail.domain.FeedbackUpdateUseCase
import kotlinx.coroutines.flow.FlowCollector

class FeedbackUpdateCollector(
    private val viewModel: NewsDetailViewModel,
    private val feedbackUpdateInfo: FeedbackUpdateInfo,
) : FlowCollector<Result<FeedbackUpdateUseCase.FeedbackUpdateResult>> {
    override suspend fun emit(value: Result<FeedbackUpdateUseCase.FeedbackUpdateResult>) {
        value.unwrapOrNull()?.run {
            viewModel._feedbackLiveData.value = Success(feedbackDataComponent)
            viewModel.mergeData()
            viewModel.submitFeedback(feedbackUpdateInfo = feedbackUpdateInfo)

            // The completion toast comes after submission, and only when the result reports
            // completion.
            if (this.isFeedbackCompleted) {
                viewModel.showFeedbackCompleteToast()
            }
        }
    }
}
