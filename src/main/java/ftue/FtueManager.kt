/*
 * Reads and writes first-time tip states and visited flags through ftueSharedPreferences, and
 * exposes them as flows. Each flow getter builds a new cold callbackFlow, so each collector runs
 * its own producer function. That function sends the stored value and keeps a
 * FtueSharedPrefObserver registered until collection stops. Setters only write preferences; open
 * flows see the new value when the store reports that key's change.
 */
package ftue

import app.result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

class FtueManager(
        val ftueSharedPreferences: FtueSharedPreferences,
        val ftueSessionProps: FtueSessionProps,
        val dispatcher: CoroutineDispatcher
) {

    /**
     * Checks only the session's seen keys, not stored preferences; a key absent from seenKeys
     * counts as unseen.
     */
    fun isUnseen(key: String): Boolean {
        return !ftueSessionProps.seenKeys.contains(key)
    }

    fun setCategoryProfileFtueState(state: FtueState) {
        ftueSharedPreferences.categoryPreferenceProfileFtueState = state.value
    }

    /** The bookmark profile tip state: the stored one first, then each change. */
    @Suppress("UNCHECKED_CAST")
    val bookmarkProfileFtueStateAsFlow: Flow<Result<FtueState>>
        get() = callbackFlow<Any> { ProfileFtueFlow(ftueSharedPreferences, this@FtueManager) }
            .map { it as Result<FtueState> }

    /**
     * Any stored value at or above DISPLAYED's value counts as displayed, so higher states return
     * true too.
     */
    fun hasBookmarkProfileFtueDisplayed(): Boolean =
        ftueSharedPreferences.bookmarkProfileFtueState() >= FtueState.DISPLAYED.value

    fun setBookmarkProfileFtueState(state: FtueState) {
        ftueSharedPreferences.bookmarkProfileFtueState = state.value
    }

    /** Whether the games section was visited: the stored flag first, then each change. */
    @Suppress("UNCHECKED_CAST")
    val hasVisitedBhaskarGamesAsFlow: Flow<Result<Boolean>>
        get() = callbackFlow<Any> { GamesFtueFlow(ftueSharedPreferences, this@FtueManager) }
            .map { it as Result<Boolean> }

    fun markVisitedBhaskarGames(visited: Boolean) {
        ftueSharedPreferences.hasVisitedGamesSection = visited
    }

    /** The category preference tips' stored states ([FtueState.value]): the current one, then each change. */
    val categoryProfileFtueState: Flow<Int>
        get() = callbackFlow<Any> { CategoryFtueFlow(this@FtueManager, this@FtueManager) }.map { it as Int }

    /**
     * Like categoryProfileFtueState, but backed by CategoryTabFtueFlow and its kind 2 observer.
     */
    val categoryTabFtueState: Flow<Int>
        get() = callbackFlow<Any> { CategoryTabFtueFlow(this@FtueManager, this@FtueManager) }.map { it as Int }

    fun setCategoryTabFtueState(state: FtueState) {
        ftueSharedPreferences.categoryPreferenceTabFtueState = state.value
    }
}
