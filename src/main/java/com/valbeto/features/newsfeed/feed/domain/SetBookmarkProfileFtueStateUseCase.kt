/*
 * Stores the bookmark/profile first-time-use state in the view-pager host repository. DISPLAYED is
 * always stored. DISPLAY_FTUE is stored only if it has not been displayed before and FtueManager
 * reports the home screen as unseen. All other states are ignored.
 */
package com.valbeto.features.newsfeed.feed.domain

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import com.valbeto.features.newsfeed.feed.repository.NewsFeedViewPagerHostRepository
import ftue.FtueManager
import app.core.usecases.SourceScreen.StaticScreen as FtueItem
import ftue.FtueState

class SetBookmarkProfileFtueStateUseCase(
    private val newsFeedViewPagerHostRepository: NewsFeedViewPagerHostRepository,
    private val ftueLocalDataSource: FtueManager,
    private val coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<FtueState, Unit>(coroutineDispatcher) {

    override suspend fun execute(params: FtueState) {
        when (params) {
            FtueState.DISPLAYED -> {
                newsFeedViewPagerHostRepository.setBookmarkProfileFtueState(
                    params
                )
            }

             FtueState.DISPLAY_FTUE -> {
                // A bookmark FTUE that has already been displayed is never requested again.
                if (newsFeedViewPagerHostRepository.hasBookmarkProfileFtueDisplayed())
                    return

                if (ftueLocalDataSource.isUnseen(FtueItem.HOME_SCREEN.name)) {
                    newsFeedViewPagerHostRepository.setBookmarkProfileFtueState(
                        params
                    )
                    // After the state is stored, the home screen name is added to the session's
                    // list of shown screens.
                    ftueLocalDataSource.ftueSessionProps.shownScreens.add(FtueItem.HOME_SCREEN.name)
                }
            }

            else -> {
                // Do nothing
            }
        }
    }


}
