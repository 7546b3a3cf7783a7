/*
 * Maps the repository's activity-count stream for one story to a flow of Success-wrapped
 * ActivityCounts. Login state is read again for every list the repository emits, so a later
 * emission reflects the current login rather than the state at collection start.
 */
package com.valbeto.features.newsfeed.detail.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import app.core.usecase.FlowUseCase
import app.login3.LoginRepository
import com.valbeto.features.newsfeed.detail.data.repository.NewsDetailRepository
import com.valbeto.features.newsfeed.feed.repository.toActivitiesCount
import com.valbeto.libraries.appcoredatabase.socialscommons.ActivitiesCountsEntity
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import app.result.Success

/** It is used to fetch the activity counts for newsDetail; counts are only taken when the user is logged in. */
class NewsDetailActivityCountUseCase(
  private val newsDetailRepository: NewsDetailRepository,
  private val loginRepository: LoginRepository,
  dispatcher: CoroutineDispatcher,
) : FlowUseCase<NewsDetailActivityCountUseCase.Params, Success<ActivityCounts>>(dispatcher) {

  data class Params(val storyId: Long)

  /**
   * The repository takes a list of IDs, but only one is passed, so only index 0 is read below.
   */
  override fun execute(parameters: Params): Flow<Success<ActivityCounts>> = newsDetailRepository
    .getActivityCount(
      storyIds =
      listOf(
        parameters.storyId,
      ),
    )
    .mapLatest { it: List<ActivitiesCountsEntity> ->
      val isLoggedIn = loginRepository.loginLocalDataSource.isLoggedIn()
      // Only an exact true counts as logged in; any other result yields ActivityCounts(false).
      return@mapLatest Success(
        if (isLoggedIn == true) {
          // When logged in, an empty list still falls back to ActivityCounts(false), the same
          // value used for logged-out users.
          it.getOrNull(0)?.toActivitiesCount() ?: ActivityCounts(false)
        } else {
          ActivityCounts(false)
        },
      )
    }
}
