/*
 * Local source for a story's feedback form and the text sent with feedback. A form stored for the
 * story is returned if present; otherwise a new one is built from the questions saved for the
 * content. saveFeedbackToDb writes the form back through the same DAO. getFeedbackData builds a
 * plain-text report from the lazily created intent builder.
 */
package com.valbeto.features.newsfeed.detail.data.datasource.local

import app.base.AppInfo2
import app.auth4.PreferenceReader
import com.valbeto.features.newsfeed.detail.data.repository.toFeedbackInfo
import com.valbeto.libraries.appcoredatabase.feedback.FeedbackEntity
import com.valbeto.libraries.newscommonmodels.detail.data.FeedbackInfo
import com.valbeto.libraries.newscommonmodels.detail.data.Question
import app.feedback.FeedbackIntentBuilder
import app.cache.db.DatabaseListWriter
import app.cache.db.FeedbackDao

class FeedbackLocalDataSource(
    private val feedbackDao: FeedbackDao,
    private val questionDao: DatabaseListWriter,
    private val authUidProvider: PreferenceReader,
    private val appInfo: AppInfo2,
    private val feedbackHandler: dagger.Lazy<FeedbackIntentBuilder>
) {
    /**
     * The lines go in this order: content ID, then whatever buildDeviceInfo returns for the user
     * and app, then the title. Each added line ends in a space and a newline.
     */
    suspend fun getFeedbackData(contentId: String, newsTitle: String): String {
        return with(feedbackHandler.get()) {

            var deviceInfo = ""
            deviceInfo += String.format("Content ID : %s \n", contentId)
            deviceInfo += buildDeviceInfo(authUidProvider, appInfo)
            deviceInfo += String.format("News title : %s \n", newsTitle)
            deviceInfo
        }
    }

    // Uses the stored feedback if present, otherwise builds it from the questions saved for the content.
    suspend fun getFeedbackForStory(storyId: Long, contentId: String): FeedbackInfo? {
        return feedbackDao.getFeedback(storyId)?.toFeedbackInfo() ?: getFreshFeedbackInfo(
            storyId,
            contentId
        )
    }

    suspend fun saveFeedbackToDb(feedbackEntity: FeedbackEntity) {
        feedbackDao.save(feedbackEntity)
    }

    /**
     * Returns null instead of a form with no questions, so callers can treat null as "no feedback
     * available". The form uses the story id and is stamped with the current wall-clock time.
     */
    private suspend fun getFreshFeedbackInfo(feedId: Long, contentId: String): FeedbackInfo? {
        val feedbackData = questionDao
            .getFeedbackQuestions(contentId).map { Question(it.qid, it.question) }
        return if (feedbackData.isEmpty()) null
        else FeedbackInfo(
            feedId, contentId, feedbackData,
            System.currentTimeMillis()
        )

    }
}
