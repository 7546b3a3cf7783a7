package app.subscription4

import android.app.Application
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.subscription.SubscriptionPrefs
import app.subscription2.SubscriptionRepository
import app.subscription3.BillingStandInService
import app.subscription3.SubscriptionHolder
import app.subscription3.SubscriptionService
import com.valbeto.libraries.subscriptioncommons.data.OfferPlan
import com.valbeto.libraries.subscriptioncommons.data.PaymentMethodData
import com.valbeto.libraries.subscriptioncommons.data.SubscriptionOfferData
import com.valbeto.libraries.subscriptioncommons.data.remote.PaymentMethodDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.PlanDataDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.SubscriptionOfferDataDTO
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import subscription.mapper.SubscriptionStatusRepository
import subscription.telemetry.SubscriptionNonScreenTelemetry

/**
 * The offer a locked article shows (detail screen and offer page): fetched from the subscription service for
 * the content and source, the source sent without blanks and in lower case, its plans mapped with their payment
 * methods; a refused fetch reaches the screen as Loading then Failure, so no offer is shown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetOfferDataUseCaseTest {
    /**
     * Needed only by SubscriptionPrefs when the repository is built.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    /** The offer fetch reads no stored status: its DAOs fail if touched. */
    private inline fun <reified T> untouched(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("offer fetch touched ${method.name}")
        } as T

    /**
     * Dispatchers.Unconfined runs the use case's work on the collecting coroutine. toList
     * therefore completes inside runBlocking without another thread.
     */
    private fun useCase(service: SubscriptionService) = GetOfferDataUseCase(
        SubscriptionStatusRepository(
            SubscriptionHolder(service),
            SubscriptionRepository(untouched(), untouched(), SubscriptionPrefs(app)),
            SubscriptionNonScreenTelemetry(),
        ),
        Dispatchers.Unconfined,
    )

    @Test
    fun refusedOfferFetchReachesTheScreenAsLoadingThenFailure() = runBlocking {
        val refusing = object : SubscriptionService by BillingStandInService() {
            override suspend fun fetchOfferData(contentId: String?, source: String?): SubscriptionOfferDataDTO =
                throw IllegalStateException("Offers are not available.")
        }
        // toList collects until the flow completes, so results holds every state the screen would
        // receive.
        val results = useCase(refusing)(OfferDataRequestParams("42", "article paywall")).toList()

        // Exactly two states: the use case emits nothing after the failure, not even a retry.
        assertEquals(2, results.size)
        // Loading is a single object, so it is checked by identity.
        assertSame(Loading, results[0])
        // Only the state's type is checked, not the exception or its message.
        assertTrue(results[1] is Failure)
    }

    @Test
    fun offerIsFetchedForTheContentWithACompactedSourceAndMapped() = runBlocking {
        // Holds each (contentId, source) pair in call order, exactly as the service received it.
        val asked = mutableListOf<Pair<String?, String?>>()
        val service = object : SubscriptionService by BillingStandInService() {
            override suspend fun fetchOfferData(contentId: String?, source: String?): SubscriptionOfferDataDTO {
                asked += contentId to source
                // One plan with one payment method. The named arguments let the expected OfferPlan
                // below be written with the same values.
                val plan = PlanDataDTO(9, durationText = "1 year", stickerPrice = "999", paymentMethods = listOf(PaymentMethodDTO("UPI", "UPI apps", "NONE")))
                return SubscriptionOfferDataDTO(listOf(plan), "https://img.example/offer.png", 7L, "50% off", null)
            }
        }

        // last() is the final state, the Success with the mapped offer. "Gold Plan" should reach
        // the service as "goldplan", with the space dropped and the letters lowered.
        val offer = useCase(service)(OfferDataRequestParams("42", "Gold Plan")).toList().last()
        // The result is discarded. This call only shows that a null source reaches the service as
        // null, not as an empty string.
        useCase(service)(OfferDataRequestParams("43", null)).toList()

        // Both calls are recorded in order, and the content ids pass through unchanged.
        assertEquals(listOf<Pair<String?, String?>>("42" to "goldplan", "43" to null), asked)
        // Every field survives mapping: the plan's values, the payment method's three strings, and
        // the four offer-level values including the trailing null.
        assertEquals(
            SubscriptionOfferData(
                listOf(OfferPlan(9, durationText = "1 year", stickerPrice = "999", paymentMethods = listOf(PaymentMethodData("UPI", "UPI apps", "NONE")))),
                "https://img.example/offer.png", 7L, "50% off", null,
            ),
            (offer as Success).data,
        )
    }
}
