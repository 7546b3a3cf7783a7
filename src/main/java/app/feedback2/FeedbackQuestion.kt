package app.feedback2

/**
 * One yes/no question of the article feedback widget. value is -1 while unanswered, else the
 * chosen option; isDisabled marks an answered question that can no longer be changed.
 */
data class FeedbackQuestion(
    val qid: String,
    val question: String,
    val value: Int,
    val isDisabled: Boolean,
)
