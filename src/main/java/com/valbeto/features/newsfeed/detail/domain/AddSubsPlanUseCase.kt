/*
 * Serializes a story's Prompt to a JSON string and passes it, with the story id, to the
 * repository's updatePromptWithPlans. Nothing is returned.
 */
package com.valbeto.features.newsfeed.detail.domain

import com.valbeto.features.newsfeed.detail.data.repository.NewsDetailRepository
import com.valbeto.libraries.newscommonmodels.detail.data.Prompt
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.core.usecase.SuspendUseCase

class AddSubsPlanUseCase(
  private val newsDetailRepository: NewsDetailRepository,
  dispatcher: CoroutineDispatcher,
) : SuspendUseCase<AddSubsPlanUseCase.Params, Unit>(dispatcher) {
  data class Params(
    val storyID: Long,
    val prompt: Prompt,
  )

  /**
   * Both options relax how JSON input is parsed, and execute only encodes.
   */
  private val json =
    Json {
      isLenient = true
      ignoreUnknownKeys = true
    }

  override suspend fun execute(params: Params) {
    val plansJson = json.encodeToString(params.prompt)
    newsDetailRepository.updatePromptWithPlans(params.storyID, plansJson)
  }
}
