/*
 * Carries the callback a question row calls with each accepted answer.
 */
package app.feedback3


data class FeedbackQuestionItemViewBindingParams(
    val onFeedbackQuestionResponseListener: (ResponseUpdatedInfo) -> Unit
)
