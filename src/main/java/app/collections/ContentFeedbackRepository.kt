package app.collections

import app.network2.ApiServiceHolder
import app.question.store.QuestionStore

/**
 * This pairs a local QuestionStore with a remote ApiServiceHolder and does nothing else.
 */
class ContentFeedbackRepository(
    val contentFeedbackLocalDataSource: QuestionStore,
    val contentFeedbackRemoteDataSource: ApiServiceHolder
)
