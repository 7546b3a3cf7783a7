package app.feedback3

import app.util.AnalyticsTracker

/**
 * Carries the tracker that each question row invokes with its response.
 */
data class FeedbackQuestionItemViewBindingParams(
    val onFeedbackQuestionResponseListener: AnalyticsTracker
)
