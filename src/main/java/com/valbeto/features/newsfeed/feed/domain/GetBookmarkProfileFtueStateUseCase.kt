/*
 * Exposes the repository's bookmark profile FtueState flow as a use case that takes no input.
 */
package com.valbeto.features.newsfeed.feed.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import app.result.Result
import ftue.FtueState
import app.core.usecase.FlowUseCase
import com.valbeto.features.newsfeed.feed.repository.NewsFeedViewPagerHostRepository

class GetBookmarkProfileFtueStateUseCase(
  private val newsFeedViewPagerHostRepository: NewsFeedViewPagerHostRepository,
  private val dispatcher: CoroutineDispatcher
) : FlowUseCase<Unit, Result<FtueState>>(
  dispatcher
) {
  override fun execute(parameters: Unit): Flow<Result<FtueState>> {
    // The repository's property is returned without mapping, so collectors receive each emission
    // exactly as the repository produces it.
    return newsFeedViewPagerHostRepository.bookmarkProfileFtueStateAsFlow
  }
}
