/*
 * Builds the real consent and cancellation view models on one SubscriptionStatusRepository. The
 * repository's service throws IOException on both cancellation calls, and its DAOs are proxies
 * that fail on any call. Each view model's LiveData is polled until it leaves its loading value.
 * Dispatchers.Unconfined runs the use cases' work on the calling thread, so settled only has to
 * drain the main looper. Each result is compared by equality with an error state that carries the
 * exception's message and a null first field.
 */
package app.subscription.ui

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import app.screen3.ScreenInfo
import app.subscription.SubscriptionPrefs
import app.subscription2.SubscriptionRepository
import app.subscription3.BillingStandInService
import app.subscription3.SubscriptionHolder
import app.subscription3.SubscriptionService
import app.subscription4.CancelSubscriptionUseCase
import app.subscription4.GetCancelSubscriptionDataUseCase
import app.subscription7.SubscriptionTelemetry
import com.valbeto.features.subscription.data.dataSource.remote.CancelSubscriptionDataResponseDTO
import com.valbeto.features.subscription.data.dataSource.remote.CancelSubscriptionResponseDTO
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import subscription.mapper.SubscriptionStatusRepository
import subscription.telemetry.SubscriptionNonScreenTelemetry

/**
 * The cancellation screens' error paths: a consent text that can't be fetched and a cancellation call
 * that fails each end in their screen's error state with the call's message (and a failed cancellation
 * stores nothing).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CancelSubscriptionErrorsTest {
    /**
     * Robolectric's application, which SubscriptionPrefs needs for its preferences.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Shared by both view models; the screen info values only label events and are not asserted.
     */
    private val telemetry = SubscriptionTelemetry(ScreenInfo("Offers", "Offers", null))

    /** No stored status is read or written on these paths: the DAOs fail if touched. */
    private inline fun <reified T> untouched(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("touched ${method.name}")
        } as T

    private val offline = object : SubscriptionService by BillingStandInService() {
        // The "offline" message is what both assertions expect to find in the error states.
        override suspend fun getCancelSubscriptionData(): CancelSubscriptionDataResponseDTO = throw IOException("offline")

        override suspend fun cancelSubscription(): CancelSubscriptionResponseDTO = throw IOException("offline")
    }

    /**
     * The two untouched() proxies take the DAO parameter types of SubscriptionRepository by
     * inference. A failed call that tried to save or clear status would throw AssertionError
     * instead of passing quietly.
     */
    private val repository = SubscriptionStatusRepository(
        SubscriptionHolder(offline),
        SubscriptionRepository(untouched(), untouched(), SubscriptionPrefs(app)),
        SubscriptionNonScreenTelemetry(),
    )

    /** The live data's value once it is no longer [loading] (the view model loads as it is made). */
    private fun <T> LiveData<T>.settled(loading: T): T? {
        // An empty observer keeps the LiveData active, so sources that only produce values while
        // observed do run.
        observeForever { }
        // Polls at most 300 times, about three seconds of sleep. A stuck view model then fails the
        // equality assertion instead of hanging the run.
        repeat(300) {
            // Null and the loading value both count as not settled; the first other value is
            // returned at once.
            if (value != null && value != loading) return value
            // Runs the tasks queued on Robolectric's main looper, where values posted by the view
            // model are delivered.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // On timeout the last value is returned, possibly null or still the loading value.
        return value
    }

    @Test
    fun failedCallsEndInTheScreensErrorStatesWithTheirMessage() {
        val consent = CancelSubscriptionConsentViewModel(GetCancelSubscriptionDataUseCase(repository, Dispatchers.Unconfined), telemetry)
        // SubscriptionSingleton.INSTANCE is the consent data's loading value here. The expected
        // state holds no data and only the exception's message.
        assertEquals(ConsentErrorState(null, "offline"), consent.data.settled(SubscriptionSingleton.INSTANCE))

        val cancel = CancelSubscriptionViewModel(CancelSubscriptionUseCase(repository, Dispatchers.Unconfined), telemetry)
        // Reaching ErrorResult without an AssertionError from the proxies also shows that the
        // failed cancellation stored nothing.
        assertEquals(ErrorResult(null, "offline"), cancel.result.settled(LoadingResult))
    }
}
