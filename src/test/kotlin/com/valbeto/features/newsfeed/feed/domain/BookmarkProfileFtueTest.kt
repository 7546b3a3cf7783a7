/*
 * Tests that the bookmark-profile tip state moves through FtueManager,
 * NewsFeedViewPagerHostRepository and SetBookmarkProfileFtueStateUseCase over real shared
 * preferences, and that the games-visited flag round-trips through its get and mark use cases.
 * Every helper builds a new repository over the manager it is given. State therefore carries over
 * only through the shared prefs and through the FtueSessionProps a test passes in.
 * Dispatchers.Unconfined inside runBlocking makes each call finish before the next assertion runs.
 */
package com.valbeto.features.newsfeed.feed.domain

import android.app.Application
import app.result.Success
import com.valbeto.features.newsfeed.feed.domain.games.GetBhaskarGamesVisitedUseCase
import com.valbeto.features.newsfeed.feed.domain.games.MarkBhaskarGamesVisitedUseCase
import com.valbeto.features.newsfeed.feed.repository.NewsFeedViewPagerHostRepository
import ftue.FtueManager
import ftue.FtueSessionProps
import ftue.FtueSharedPreferences
import ftue.FtueState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Home feed toolbar: the bookmark tip on the profile icon is asked for once (DISPLAY_FTUE)
 * on the home screen of a session and only while it was never shown; once shown it stays shown.
 * The games icon keeps whether the games section was visited.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookmarkProfileFtueTest {

    /**
     * Every manager a test builds reads and writes this one store, so a value stored through one
     * manager is what the next manager reads.
     */
    private val prefs = FtueSharedPreferences(RuntimeEnvironment.getApplication())
    /**
     * The default argument creates new FtueSessionProps on each call, so each call without an
     * argument starts a new session; passing the same props keeps one session.
     */
    private fun manager(session: FtueSessionProps = FtueSessionProps()) =
        FtueManager(prefs, session, Dispatchers.Unconfined)

    /**
     * Only the first emission of the flow is read, and it is cast to Success; a Failure would
     * throw ClassCastException and fail the test.
     */
    private fun stateOf(manager: FtueManager): FtueState = runBlocking {
        (NewsFeedViewPagerHostRepository(manager).bookmarkProfileFtueStateAsFlow.first() as Success).data
    }

    private fun set(manager: FtueManager, state: FtueState) = runBlocking {
        // The use case is invoked with the requested state, but what ends up stored can differ
        // from the request, which is what the tests check.
        SetBookmarkProfileFtueStateUseCase(NewsFeedViewPagerHostRepository(manager), manager, Dispatchers.Unconfined)(state)
    }

    @Test
    fun theTipIsAskedForOnceASessionUntilItHasBeenShown() {
        val first = manager()
        // With nothing stored yet, the state reads DONT_DISPLAY_FTUE.
        assertEquals(FtueState.DONT_DISPLAY_FTUE, stateOf(first))

        set(first, FtueState.DISPLAY_FTUE)
        assertEquals(FtueState.DISPLAY_FTUE, stateOf(first))

        // The user sees it; a later session does not ask again.
        set(first, FtueState.DISPLAYED)
        val nextSession = manager()
        set(nextSession, FtueState.DISPLAY_FTUE)
        // A DISPLAY_FTUE request over a stored DISPLAYED is ignored, so DISPLAYED is read back.
        assertEquals(FtueState.DISPLAYED, stateOf(nextSession))
    }

    @Test
    fun theHomeScreenAsksOnlyOnceInOneSession() {
        // These props are shared by the three managers below, so all three calls count as one
        // session.
        val session = FtueSessionProps()
        set(manager(session), FtueState.DISPLAY_FTUE)
        // Something resets the stored state within the same session: the home screen was seen.
        prefs.bookmarkProfileFtueState = FtueState.DONT_DISPLAY_FTUE.value
        set(manager(session), FtueState.DISPLAY_FTUE)
        // The second DISPLAY_FTUE request in the same session is ignored, so the reset value is
        // still what is read.
        assertEquals(FtueState.DONT_DISPLAY_FTUE, stateOf(manager(session)))
    }

    @Test
    fun theGamesVisitIsKept() = runBlocking {
        val repository = NewsFeedViewPagerHostRepository(manager())
        val visited = GetBhaskarGamesVisitedUseCase(repository, Dispatchers.Unconfined)
        // The flag is false until it is marked.
        assertEquals(false, (visited(Unit).first() as Success).data)

        MarkBhaskarGamesVisitedUseCase(repository, Dispatchers.Unconfined)(true)
        assertEquals(true, (visited(Unit).first() as Success).data)
    }
}
