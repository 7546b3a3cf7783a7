/*
 * Passes a story ID and an executed flag unchanged to the news detail repository's
 * metered-paywall-prompt call, running on the dispatcher handed to the base use case.
 */
package com.valbeto.features.newsfeed.detail.domain

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import com.valbeto.features.newsfeed.detail.data.repository.NewsDetailRepository

class MarkMeteredPaywallPromptUseCase(
  private val newsDetailRepository: NewsDetailRepository,
  dispatcher: CoroutineDispatcher,
) : SuspendUseCase<MarkMeteredPaywallPromptUseCase.Params, Unit>(dispatcher) {

  data class Params(val storyID: Long, val executed: Boolean)

  /**
   * The flag is forwarded as given, so the same call can mark the prompt as executed or not
   * executed.
   */
  override suspend fun execute(params: Params) {
    newsDetailRepository.markMeteredPaywallPromptExecuted(
      storyID = params.storyID,
      executed = params.executed,
    )
  }
}
