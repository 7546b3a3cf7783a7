/*
 * Saves the answers a user gave to an article's feedback questions through the repository. The
 * save is skipped while every question still holds a negative value.
 */
package com.valbeto.features.newsfeed.detail.domain

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import com.valbeto.features.newsfeed.detail.data.repository.NewsDetailRepository
import com.valbeto.libraries.newscommonmodels.detail.data.FeedbackInfo
import com.valbeto.libraries.newscommonmodels.detail.data.Question

/**
 * Use case to persist feedback.
 */
class FeedbackPersistUseCase(
    dispatcher: CoroutineDispatcher,
    private val newsDetailRepository: NewsDetailRepository
) : SuspendUseCase<FeedbackPersistUseCase.Params, Unit>(dispatcher) {

    data class Params(
        val contentId: Long,
        val contentType: String,
        val questions: List<Question>,
        val timestamp: Long
    )

    /**
     * An empty question list returns early too, since none() is true for it.
     */
    override suspend fun execute(params: Params) {
        // Nothing to save while no question has been answered
        if (params.questions.none { it.value >= 0 }) {
            return
        }

                /**
                 * Partial answers are still stored: values [0, -1] pass the check, and the whole
                 * list, unanswered entries included, is saved.
                 */
                newsDetailRepository.saveFeedback(
                    FeedbackInfo(
                        contentId = params.contentId,
                        contentType = params.contentType,
                        questions = params.questions,
                        timestamp = params.timestamp
                    )
                )
        }
}
