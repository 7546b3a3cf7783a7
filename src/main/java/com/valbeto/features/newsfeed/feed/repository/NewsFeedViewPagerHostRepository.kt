/*
 * Forwards every call to FtueManager and holds no state of its own. It exposes the
 * bookmark-profile FTUE state as a flow, a check for whether that FTUE was displayed, and a
 * games-visited flag as a flow, each with a suspend setter.
 */
package com.valbeto.features.newsfeed.feed.repository

import ftue.FtueManager
import ftue.FtueState

class NewsFeedViewPagerHostRepository(
    private val ftueLocalDataSource: FtueManager,
) {

    val bookmarkProfileFtueStateAsFlow
        get() = ftueLocalDataSource.bookmarkProfileFtueStateAsFlow

    fun hasBookmarkProfileFtueDisplayed(): Boolean =
        ftueLocalDataSource.hasBookmarkProfileFtueDisplayed()

    fun hasVisitedBhaskarGamesAsFlow() =
        ftueLocalDataSource.hasVisitedBhaskarGamesAsFlow

    suspend fun markVisitedBhaskarGames(visited: Boolean) =
        ftueLocalDataSource.markVisitedBhaskarGames(visited)

    suspend fun setBookmarkProfileFtueState(profileFtueState: FtueState) {
        ftueLocalDataSource.setBookmarkProfileFtueState(profileFtueState)
    }
}
