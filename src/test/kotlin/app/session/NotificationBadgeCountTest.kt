/*
 * Checks the notification badge built from FlowUseCase over NotificationCountRepository and
 * NotificationCountStore. The repository reads the count offset from the store's shared
 * preferences and passes it, with an ids string, to the API. The flow first emits Loading, then
 * either the reply's total as a Success or a Failure carrying the exception's message. Collecting
 * with toList works because the flow completes after the second state.
 */
package app.session

import activitiescount.NotificationCountApi
import android.app.Application
import app.result.Failure
import app.result.Loading
import app.result.Success
import com.valbeto.libraries.socialactivitiescount.data.datasource.remote.NotificationCenterCountDTO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import notificationcenter.NotificationCountKeys
import notificationcenter.NotificationCountStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The notification centre as the home toolbar's bell shows it: the session container's badge
 * use case asks the server for the count since the stored offset and hands the total over as the
 * badge text; a failed call is handed over as a Failure, so the feed's collector never sees an
 * exception.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationBadgeCountTest {

    /**
     * Records the arguments of every call, then throws the given failure if there is one.
     */
    private class FakeApi(private val failure: Exception? = null) : NotificationCountApi {
        val requests = mutableListOf<Pair<String, Long>>()
        override suspend fun getNotificationCount(idsOff: String, newsTimestamp: Long): NotificationCenterCountDTO {
            requests += idsOff to newsTimestamp
            failure?.let { throw it }
            // The total is a string, 7, kept apart from the social and news counts.
            return NotificationCenterCountDTO(social = 2, news = 5, total = "7")
        }
    }

    private val app: Application = RuntimeEnvironment.getApplication()
    private val store = NotificationCountStore(app)

    @Test
    fun theBellShowsTheServerTotalSinceTheStoredOffset() = runBlocking {
        // commit writes synchronously, so the offset can be read before the use case runs.
        store.getSharedPreferences().edit().putLong(NotificationCountKeys.COUNT_OFFSET.key, 1_700L).commit()
        val api = FakeApi()
        val badge = FlowUseCase(NotificationCountRepository(store, api), Dispatchers.Unconfined)

        val states = badge(Unit).toList()

        // The ids argument is empty, and the timestamp is the stored offset of 1700.
        assertEquals(listOf("" to 1_700L), api.requests)
        assertSame(Loading, states[0])
        assertEquals("7", (states[1] as Success).data)
        // Exactly two states: Loading, then the result.
        assertEquals(2, states.size)
    }

    @Test
    fun aFailedCallIsHandedOverAsAFailure() = runBlocking {
        val badge = FlowUseCase(NotificationCountRepository(store, FakeApi(IllegalStateException("HTTP 404"))), Dispatchers.Unconfined)

        val states = badge(Unit).toList()

        assertSame(Loading, states[0])
        // The exception becomes a Failure with its message, so collecting the flow does not throw.
        assertEquals("HTTP 404", (states[1] as Failure).error)
    }
}
