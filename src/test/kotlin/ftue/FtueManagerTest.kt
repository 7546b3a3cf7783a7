/*
 * Checks FtueManager over FtueSharedPreferences and FtueSessionProps with Dispatchers.Unconfined.
 * Each stream test starts collecting two values in async and waits until the preferences hold a
 * listener, so that the change is not missed, then writes a new state. The first value collected
 * is the stored one and the second is the change. What the session has shown is kept apart from
 * the preferences.
 */
package ftue

import android.app.Application
import app.result.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The first-time tips of the home toolbar (games link, bookmark tip on the profile tab,
 * category tips): their stored states, streamed first as stored and then on each change.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FtueManagerTest {

    private val prefs = FtueSharedPreferences(RuntimeEnvironment.getApplication())
    private val session = FtueSessionProps()
    private val manager = FtueManager(prefs, session, Dispatchers.Unconfined)

    private suspend fun waitForListener() {
        // Polls every 10 ms for up to 5 seconds; a write made before the listener registers would
        // leave take(2) waiting until its own timeout.
        withTimeout(5_000) { while (prefs.listeners.isEmpty()) delay(10) }
    }

    @Test
    fun gamesTipStreamsTheStoredVisitThenTheNewOne() = runBlocking {
        val visits = async { withTimeout(5_000) { manager.hasVisitedBhaskarGamesAsFlow.take(2).toList() } }
        waitForListener()
        manager.markVisitedBhaskarGames(true)

        // The games stream wraps each boolean in Success, so data is unwrapped before comparing.
        assertEquals(listOf(false, true), visits.await().map { (it as Success<*>).data })
    }

    @Test
    fun bookmarkProfileTipStreamsItsStateAndCountsAsShownOnceDisplayed() = runBlocking {
        assertFalse(manager.hasBookmarkProfileFtueDisplayed())
        val states = async { withTimeout(5_000) { manager.bookmarkProfileFtueStateAsFlow.take(2).toList() } }
        waitForListener()
        manager.setBookmarkProfileFtueState(FtueState.DISPLAYED)

        // With nothing stored, the first value is DONT_DISPLAY_FTUE.
        assertEquals(listOf(FtueState.DONT_DISPLAY_FTUE, FtueState.DISPLAYED), states.await().map { (it as Success<*>).data })
        assertTrue(manager.hasBookmarkProfileFtueDisplayed())
        manager.setBookmarkProfileFtueState(FtueState.USER_DISMISSED)
        // USER_DISMISSED also counts as displayed, so the check covers more than the DISPLAYED
        // state.
        assertTrue(manager.hasBookmarkProfileFtueDisplayed())
    }

    @Test
    fun categoryTipsStreamOnlyTheirOwnKey() = runBlocking {
        val profile = async { withTimeout(5_000) { manager.categoryProfileFtueState.take(2).toList() } }
        waitForListener()
        // another tip's change does not reach this stream
        manager.setCategoryTabFtueState(FtueState.DISPLAYED)
        manager.setCategoryProfileFtueState(FtueState.DISPLAY_FTUE)

        // This stream emits the raw state values, not Success; the tab tip's change is stored but
        // never appears here.
        assertEquals(listOf(FtueState.DONT_DISPLAY_FTUE.value, FtueState.DISPLAY_FTUE.value), profile.await())
        assertEquals(FtueState.DISPLAYED.value, prefs.categoryPreferenceTabFtueState())
    }

    @Test
    fun aTipIsUnseenUntilTheSessionRecordsIt() {
        assertTrue(manager.isUnseen("games"))
        // shownItems is in-memory session state; nothing is written to the preferences.
        session.shownItems += "games"
        assertFalse(manager.isUnseen("games"))
    }
}
