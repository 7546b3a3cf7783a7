/*
 * Holds the two callbacks a feedback widget row needs: one for the suggestion tap and one for
 * answer updates.
 */
package app.feedback3

data class FeedbackWidgetViewBindingParams(
    val suggestionItemClickListener: () -> Unit,
    val feedbackUpdateListener: (FeedbackUpdateInfo) -> Unit
) {
    /**
     * Uses the same two fields as the generated equals, so equal params also hash alike.
     */
    override fun hashCode(): Int =
        feedbackUpdateListener.hashCode() * 31 + suggestionItemClickListener.hashCode()

    override fun toString(): String =
        "FeedbackWidgetViewBindingParams(feedbackUpdateListener=" + feedbackUpdateListener +
            ", suggestionItemClickListener=" + suggestionItemClickListener + ")"
}
