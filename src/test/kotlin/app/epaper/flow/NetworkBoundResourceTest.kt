/*
 * Checks the cache-then-network flow by building each NetworkBoundResource over the in-memory db
 * flow, whose rows loadFromDb returns and saveCallResult overwrites, so a saved fetch shows up as
 * the next emitted rows. Each test collects a fixed number of states from asFlow: Loading first,
 * then a Success or Failure. onFetchFailed only increments failuresReported. JUnit makes a new
 * instance for each test, so db and the counter start fresh every time. The last test checks the
 * network-only NetworkBoundResource2 through fetchResult.
 */
package app.epaper.flow

import android.app.Application
import app.error.ApiErrorException
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The cached network resource behind the feed categories, sub-category stories and city lists. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkBoundResourceTest {

    /**
     * Starts with one cached row; a test that empties it first leaves a failed fetch with no rows
     * to fall back on.
     */
    private val db = MutableStateFlow(listOf("cached"))
    private var failuresReported = 0

    /**
     * processResponse splits the raw response on commas, so "a,b" becomes [a, b]; shouldFetch
     * returns fetchAlways whatever the cached data holds.
     */
    private fun resource(fetch: suspend () -> String, fetchAlways: Boolean = true) =
        object : NetworkBoundResource<String, List<String>>() {
            override fun loadFromDb() = db
            override suspend fun fetchFromNetwork() = fetch()
            override suspend fun processResponse(response: String) = response.split(",")
            override suspend fun saveCallResult(item: List<String>) {
                db.value = item
            }
            override suspend fun shouldFetch(data: List<String>?) = fetchAlways
            override fun onFetchFailed(throwable: Throwable) {
                failuresReported++
            }
        }

    /**
     * take(count) ends the collection after count states, so toList returns even though db, a
     * StateFlow, never completes.
     */
    private fun states(resource: NetworkBoundResource<String, List<String>>, count: Int): List<Result<List<String>>> =
        runBlocking { resource.asFlow().take(count).toList() }

    @Test
    fun aFetchIsProcessedSavedAndThenReadBackFromTheDatabase() {
        val states = states(resource({ "a,b" }), 2)

        assertEquals(Loading, states[0])
        assertEquals(listOf("a", "b"), (states[1] as Success).data)
        assertEquals(listOf("a", "b"), db.value)
    }

    @Test
    fun withoutAFetchTheCachedRowsAreEmitted() {
        // The fetch throws if it is ever called, so this checks that the cached row is emitted
        // when no fetch happens.
        val states = states(resource({ error("must not fetch") }, fetchAlways = false), 2)

        assertEquals(listOf("cached"), (states[1] as Success).data)
    }

    @Test
    fun aFailedFetchStillEmitsTheCachedRows() {
        // With the cached row still in db, an IOException still gives a Success of the cached
        // rows, not a Failure.
        val states = states(resource({ throw IOException("offline") }), 2)

        assertEquals(listOf("cached"), (states[1] as Success).data)
    }

    @Test
    fun aFailedFetchIsReportedAsFailureAndOnlyOrdinaryErrorsReachOnFetchFailed() {
        db.value = emptyList()
        val ioFailure = states(resource({ throw IOException("offline") }), 2)[1]
        assertTrue("$ioFailure", ioFailure is Failure<*>)
        assertEquals(1, failuresReported)

        // failuresReported stays at 1, so an ApiErrorException reaches Failure without going
        // through onFetchFailed.
        val apiFailure = states(resource({ throw ApiErrorException(com.valbeto.libraries.core.network.ErrorDTO("no story"), null) }), 2)[1]
        assertTrue("$apiFailure", apiFailure is Failure<*>)
        assertEquals(1, failuresReported)
        assertEquals(emptyList<String>(), db.value)
    }

    @Test
    fun aNetworkOnlyResponseThatCannotBeProcessedIsReportedAsFailure() {
        // "twelve".toInt() throws NumberFormatException, and fetchResult has to hand that back as
        // a Failure instead of throwing it.
        val resource = object : NetworkBoundResource2<String, Int>() {
            override suspend fun fetchFromNetwork() = "twelve"
            override suspend fun processResponse(response: String) = response.toInt()
        }

        val result = runBlocking { resource.fetchResult() }
        assertTrue("$result", result is Failure<*>)
    }
}
