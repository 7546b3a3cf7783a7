/*
 * Fetches the feedback data string for one article by passing the request's content id and news
 * title to the repository. The dispatcher is handed to SuspendUseCase.
 */
package com.valbeto.features.newsfeed.detail.domain

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import com.valbeto.features.newsfeed.detail.data.repository.NewsDetailRepository
import com.valbeto.features.newsfeed.detail.ui.NewsDetailViewModel

class ContentFeedbackDataUseCase(
    private val newsDetailRepository: NewsDetailRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<NewsDetailViewModel.ContentFeedbackEmailRequestData, String>(coroutineDispatcher) {

        override suspend fun execute(
            data: NewsDetailViewModel.ContentFeedbackEmailRequestData
        ): String {
            return newsDetailRepository.getFeedbackData(data.contentId, data.newsTitle)
        }
    }
