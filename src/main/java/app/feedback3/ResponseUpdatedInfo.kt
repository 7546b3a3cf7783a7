/*
 * Answer event from one question row: its position, the question and the new value.
 */
package app.feedback3

import app.feedback2.FeedbackQuestion

data class ResponseUpdatedInfo(
    val position: Int,
    val question: FeedbackQuestion,
    val updatedValue: Int,
)
