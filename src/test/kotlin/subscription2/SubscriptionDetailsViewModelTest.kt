/*
 * Builds a SubscriptionDetailsViewModel per case. Each one sits over its own in-memory
 * TransientDatabase, a SubscriptionStatusRepository and a SubscriptionService chosen by the test.
 * The view model is returned together with its store so the stored status can be checked. States
 * are gathered by observing the view model's LiveData and idling the main looper until a wanted
 * value arrives. BillingStandInService answers by a paid flag set through setPaid, which is shared
 * across instances, so close() resets it and closes every database the test opened.
 */
package subscription2

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import app.base.Event
import app.screen3.ScreenInfo
import app.subscription.SubscriptionPrefs
import app.subscription2.SubscriptionRepository
import app.subscription3.BillingStandInService
import app.subscription3.SubscriptionHolder
import app.subscription3.SubscriptionService
import app.subscription4.ObserveSubscriptionStatusUseCase
import app.subscription7.SubscriptionTelemetry
import com.valbeto.features.subscription.data.dataSource.remote.CancelSubscription
import com.valbeto.features.subscription.data.dataSource.remote.CancelSubscriptionResponseDTO
import com.valbeto.features.subscription.ui.UiStates
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import com.valbeto.libraries.subscriptioncommons.data.remote.SubsDataDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.SubscriptionStatusDTO
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import subscription.mapper.SubscriptionStatusRepository
import subscription.telemetry.SubscriptionNonScreenTelemetry
import java.io.IOException

/**
 * The subscription status screen's view model: the status the service answers becomes the screen's
 * state (Loading first; no plan is Empty, a plan Success, a failed fetch Error with its message), and a
 * cancellation's answer is sent once, the status it carries stored, a failed call sent as a refusal.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionDetailsViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * viewModel() adds every database it opens here, and a test may build several, so close() can
     * shut them all.
     */
    private val databases = mutableListOf<TransientDatabase>()

    @After
    fun close() {
        // setPaid is called on the class rather than an instance, so the flag is shared state and
        // is cleared after each test.
        BillingStandInService.setPaid(false)
        databases.forEach { it.close() }
    }

    /**
     * The default service is a plain BillingStandInService, whose answers follow the current
     * setPaid flag.
     */
    private fun viewModel(service: SubscriptionService = BillingStandInService()): Pair<SubscriptionDetailsViewModel, SubscriptionRepository> {
        val db = Room.inMemoryDatabaseBuilder(app, TransientDatabase::class.java).allowMainThreadQueries().build()
        databases += db
        val store = SubscriptionRepository(db.getSubscriptionStatusDao(), db.getTrendingTopicDao(), SubscriptionPrefs(app))
        val repository = SubscriptionStatusRepository(SubscriptionHolder(service), store, SubscriptionNonScreenTelemetry())
        val viewModel = SubscriptionDetailsViewModel(
            ObserveSubscriptionStatusUseCase(repository, Dispatchers.Unconfined),
            repository,
            SubscriptionTelemetry(ScreenInfo("Offers", "Offers", null)),
        )
        return viewModel to store
    }

    /** Every value the live data takes until [done] holds for the last one. */
    private fun <T> LiveData<T>.valuesUntil(done: (T) -> Boolean): List<T> {
        val values = mutableListOf<T>()
        observeForever { values += it }
        // The wait runs at most 300 rounds of 10 ms sleep, about three seconds, then returns
        // whatever values arrived.
        repeat(300) {
            // The check runs before idling, so a value delivered as soon as observation starts can
            // end the wait at once.
            if (values.isNotEmpty() && done(values.last())) return values
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return values
    }

    private fun SubscriptionDetailsViewModel.states(): List<UiStates.StatusState> {
        // Each states() call starts the error-state collector before waiting for status to leave
        // Loading; the offline case below ends in Error with this in place.
        handleErrorStateCollector()
        return status.valuesUntil { it !is UiStates.StatusState.Loading }
    }

    @Test
    fun statusStatesFollowTheService() {
        // The billing stand-in answers as for a user without a plan (status NONE).
        assertEquals(listOf(UiStates.StatusState.Loading, UiStates.StatusState.Empty), viewModel().first.states())

        BillingStandInService.setPaid(true)
        // With setPaid(true), BillingStandInService answers ACTIVE PREMIUM, so the last state is
        // Success carrying that plan.
        val paid = viewModel().first.states()
        assertEquals(UiStates.StatusState.Loading, paid.first())
        val plan = (paid.last() as UiStates.StatusState.Success).subscriptionData.subscriptionStatusEntity!!
        assertEquals("ACTIVE" to "PREMIUM", plan.subscriptionStatus to plan.subscriptionType)

        val expired = object : SubscriptionService by BillingStandInService() {
            override suspend fun fetchSubscription() =
                SubscriptionStatusDTO(SubsDataDTO(subscriptionStatus = "EXPIRED", subscriptionType = "PREMIUM", autopay = false))
        }
        // An expired plan still counts as a plan, so the state is Success, not Empty.
        assertTrue(viewModel(expired).first.states().last() is UiStates.StatusState.Success)

        val offline = object : SubscriptionService by BillingStandInService() {
            override suspend fun fetchSubscription(): SubscriptionStatusDTO = throw IOException("offline")
        }
        // The failure's message becomes the Error state's text.
        assertEquals(UiStates.StatusState.Error("offline"), viewModel(offline).first.states().last())
    }

    /**
     * valuesUntil { true } returns once any value is present, and single() requires exactly one
     * cancellation answer to have been posted.
     */
    private fun SubscriptionDetailsViewModel.cancelAnswer(): Event<CancelSubscription> {
        cancelSubscription()
        return cancel.valuesUntil { true }.single()
    }

    @Test
    fun cancellationAnswersAreSentOnceAndTheirStatusStored() {
        val refused = viewModel().first.cancelAnswer()
        // A plain BillingStandInService refuses cancellation with a false result and its own
        // message.
        assertEquals(false to "Cancellation is not available.", refused.content.success to refused.content.message)
        // The Event hands out its content once: the first read returns it and the second returns
        // null.
        assertEquals(refused.content, refused.getContentIfNotHandled())
        assertEquals(null, refused.getContentIfNotHandled())

        val cancelling = object : SubscriptionService by BillingStandInService() {
            override suspend fun cancelSubscription() = CancelSubscriptionResponseDTO(
                success = true, message = "Your plan ends on 2030-01-31", cta = emptyList(),
                subsStatus = SubscriptionStatusDTO(SubsDataDTO(subscriptionStatus = "ACTIVE", subscriptionType = "PREMIUM", expiryDate = "2030-01-31", autopay = false)),
            )
        }
        // The store returned with this view model is the one its repository writes, so the saved
        // expiry can be read directly.
        val (viewModel, store) = viewModel(cancelling)
        assertTrue(viewModel.cancelAnswer().content.success)
        // The expiry comes from the subsStatus inside the cancellation answer, which the view
        // model stores.
        assertEquals("2030-01-31", store.getStatus()!!.expiryDate)

        val failing = object : SubscriptionService by BillingStandInService() {
            override suspend fun cancelSubscription(): CancelSubscriptionResponseDTO = throw IOException("offline")
        }
        // A thrown call does not escape; it arrives as an unsuccessful answer whose message is the
        // exception's.
        val failed = viewModel(failing).first.cancelAnswer().content
        assertFalse(failed.success)
        assertEquals("offline", failed.message)
    }
}
