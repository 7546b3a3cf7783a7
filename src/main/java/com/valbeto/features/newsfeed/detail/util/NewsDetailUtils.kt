/*
 * Builds the feedback email intent for a news story and opens it only when some app can handle it,
 * returning whether an activity was started.
 */
package com.valbeto.features.newsfeed.detail.util

import android.content.Context
import android.content.Intent
import com.valbeto.features.newsfeed.R
import app.feedback.FeedbackIntentBuilder

object NewsDetailUtils {

    fun triggerContentFeedbackEmail(context: Context, feedbackData: String): Boolean = context.run {
        val intent: Intent = FeedbackIntentBuilder(context).createFeedbackIntent(
            R.string.feedback_news_story_subject,
            feedbackData,
            null
        )
        // resolveActivity returns null when no installed activity matches the intent, so checking
        // first avoids an ActivityNotFoundException from startActivity.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
            true
        } else {
            false
        }
    }
}
