/*
 * Runs SubscriptionStatusRepository over a SubscriptionRepository on an in-memory
 * TransientDatabase. Its SubscriptionService delegates to BillingStandInService, except for
 * fetchSubscription, which returns or throws whatever the test's lambda gives.
 * getSubscriptionStatus reads the stored row. subscriptionStatusFlow emits Loading and then
 * fetches; it stores a successful answer and emits it as Success, or emits a Failure carrying the
 * exception's message. The steps run in order (seed, read, sync, read, fail), and each one checks
 * the row the previous step left.
 */
package subscription.mapper

import android.app.Application
import androidx.room.Room
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.subscription.SubscriptionPrefs
import app.subscription2.SubscriptionRepository
import app.subscription3.BillingStandInService
import app.subscription3.SubscriptionHolder
import app.subscription3.SubscriptionService
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity
import com.valbeto.libraries.subscriptioncommons.data.remote.SubsDataDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.SubscriptionStatusDTO
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import subscription.telemetry.SubscriptionNonScreenTelemetry
import java.io.IOException

/**
 * The subscription status repository's status sync over the stored status: the stored (cached) status is
 * read without asking the service; the sync still asks, and an expired answer replaces the stored status
 * and is what the flow emits; a failed fetch emits only the failure and leaves the stored status as it was.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionStatusRepositoryTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, TransientDatabase::class.java).allowMainThreadQueries().build()
    /**
     * One store is shared by every repository the test builds, so a later repository sees the
     * status an earlier one saved.
     */
    private val store = SubscriptionRepository(db.getSubscriptionStatusDao(), db.getTrendingTopicDao(), SubscriptionPrefs(app))

    @After
    fun close() = db.close()

    /**
     * The repositories built here differ only in the fetch answer; every other service call goes
     * to the BillingStandInService delegate.
     */
    private fun repository(answer: suspend () -> SubscriptionStatusDTO) = SubscriptionStatusRepository(
        SubscriptionHolder(object : SubscriptionService by BillingStandInService() {
            override suspend fun fetchSubscription() = answer()
        }),
        store,
        SubscriptionNonScreenTelemetry(),
    )

    @Test
    fun syncReplacesTheCachedStatusAndKeepsItWhenTheFetchFails() = runBlocking {
        // The seeded row says ACTIVE while the fetch would answer EXPIRED, so the first read shows
        // that the status comes from storage without a fetch.
        store.saveStatus(SubscriptionStatusEntity("ACTIVE", "PREMIUM", "2030-01-31", null, null, autopay = true))
        val expired = repository {
            SubscriptionStatusDTO(SubsDataDTO(subscriptionStatus = "EXPIRED", subscriptionType = "PREMIUM", autopay = false))
        }
        assertEquals("ACTIVE", expired.getSubscriptionStatus())

        // take(2) stops after Loading and the first result instead of waiting for the flow to end.
        val synced = expired.subscriptionStatusFlow("Offers").take(2).toList()
        assertEquals(Loading, synced[0])
        assertEquals("EXPIRED", (synced[1] as Success).data.subscriptionStatusEntity!!.subscriptionStatus)
        assertEquals("EXPIRED", expired.getSubscriptionStatus())

        // Here the flow is collected to its end, which comes right after the Failure.
        val failed = repository { throw IOException("offline") }.subscriptionStatusFlow("Offers").toList()
        // Failures are mapped to their message, so the list reads Loading, then "offline".
        assertEquals(listOf(Loading, "offline"), failed.map { (it as? Failure)?.message ?: it })
        assertEquals("EXPIRED", store.getStatus()!!.subscriptionStatus)
    }
}
