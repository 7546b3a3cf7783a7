/*
 * Drives PagingRequestHelper with an executor that runs requests inline and watches
 * createStatusLiveData. A request still running shows LoadingState(false), even over another
 * type's failure. A failure shows ErrorState once nothing is running, and all successes show
 * IdleState. runIfNotRunning refuses a type that is already running.
 */
package androidx.paging

import android.os.Looper
import app.result.ErrorState
import app.result.IdleState
import app.result.LoadingState
import app.result.NetworkState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The load state a paged list shows, as PagingRequestHelper reports its requests. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PagingRequestHelperExtTest {

    /**
     * Requests run on the calling thread, so each callback is captured before runIfNotRunning
     * returns.
     */
    private val helper = PagingRequestHelper { it.run() }

    private fun latest(states: List<NetworkState>): NetworkState {
        // Idling the main looper delivers any value still queued there before the last one is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        return states.last()
    }

    @Test
    fun aRunningRequestShowsLoadingEvenWhileAnotherHasFailed() {
        val liveData = helper.createStatusLiveData()
        val states = mutableListOf<NetworkState>()
        liveData.observeForever { states.add(it) }
        val failure = IllegalStateException("offline")
        helper.runIfNotRunning(PagingRequestHelper.RequestType.AFTER) { it.recordFailure(failure) }
        assertEquals(ErrorState(failure), latest(states))

        var pending: PagingRequestHelper.Request.Callback? = null
        // The INITIAL callback is held rather than completed, so that request stays running.
        helper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL) { pending = it }
        assertEquals(LoadingState(false), latest(states))

        pending!!.recordSuccess()
        // Once INITIAL succeeds, the AFTER failure recorded earlier is shown again.
        assertEquals(ErrorState(failure), latest(states))
    }

    @Test
    fun finishedRequestsShowIdleAndAStartedTypeIsNotStartedTwice() {
        val liveData = helper.createStatusLiveData()
        val states = mutableListOf<NetworkState>()
        liveData.observeForever { states.add(it) }
        var callback: PagingRequestHelper.Request.Callback? = null

        assertTrue(helper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL) { callback = it })
        // Returns false and never runs the block while INITIAL is still pending.
        assertFalse(helper.runIfNotRunning(PagingRequestHelper.RequestType.INITIAL) { throw AssertionError("ran twice") })
        callback!!.recordSuccess()

        assertSame(IdleState, latest(states))
    }
}
