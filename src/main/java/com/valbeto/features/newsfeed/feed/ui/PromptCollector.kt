/*
 * Receives notification-banner prompt results and stores each successful prompt in the view
 * model's prompt LiveData; PromptLoader feeds it by collecting the use case flow.
 */
package com.valbeto.features.newsfeed.feed.ui

import com.valbeto.features.newsfeed.banner.domain.NotificationBannerPrompt
import app.result.unwrapOrNull
import kotlinx.coroutines.flow.FlowCollector
import app.result.Result

/**
 * PromptCollector: Collects loaded NotificationBannerPrompt from Flow<Result>
 * and updates the prompt LiveData.
 */
class PromptCollector(
    private val viewModel: NewsFeedViewModel,
) : FlowCollector<Result<NotificationBannerPrompt>> {

    override suspend fun emit(value: Result<NotificationBannerPrompt>) {
        // Results that unwrap to null are ignored, so the previous prompt stays; setting LiveData
        // value directly requires running on the main thread.
        value.unwrapOrNull()?.let { prompt ->
            viewModel._notificationBannerPromptLiveData.value = prompt
        }
    }
}
