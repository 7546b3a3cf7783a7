/*
 * Pairs a question's response with the widget's position in the outer list.
 */
package app.feedback3

data class FeedbackUpdateInfo(
    val feedbackComponentPos: Int,
    val responseUpdatedInfo: ResponseUpdatedInfo,
)
