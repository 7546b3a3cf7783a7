/*
 * Builds a PaymentStatusViewModel over real use cases, repositories and session sources, and
 * drives submitPaymentStatus with payment status links. Each view model's SubscriptionService
 * delegates to BillingStandInService except getPaymentStatus, which records the request and
 * returns the reply the test supplies. The status and config DAOs are proxies that record the
 * names of called methods in saved. The tests check the request built from the link, how the
 * reply's status maps to currentAction and the posted result, and how thrown errors become
 * ErrorData. Results are read after draining the main looper, and the paid flag is cleared after
 * each test.
 */
package app.subscription.payment

import android.app.Application
import android.os.Looper
import app.feedback.FeedbackIntentBuilder
import app.feedback5.ProfileDataSources
import app.loaders.MembershipStatusTextUseCase
import app.network.OnboardingRepository
import app.screen3.ScreenInfo
import app.session.providers.SessionDataSources
import app.sources2.PaymentRequestUseCase
import app.subscription2.SubscriptionRepository
import app.subscription3.BillingStandInService
import app.subscription3.SubscriptionHolder
import app.subscription3.SubscriptionService
import app.subscription6.SubscriptionConfigDao
import app.subscription6.SubscriptionStatusDao
import app.subscription7.SubscriptionTelemetry
import com.valbeto.features.subscription.data.dataSource.remote.PaymentPendingResponseDTO
import com.valbeto.features.subscription.data.dataSource.remote.PaymentRequestDTO
import com.valbeto.features.subscription.data.dataSource.remote.PaymentStatusResponseDTO
import com.valbeto.libraries.actions.data.PaymentStatusDeeplinkData
import com.valbeto.libraries.actions.data.PgErrorDeeplinkData
import com.valbeto.libraries.actions.data.PgSuccesDeeplinkData
import com.valbeto.libraries.core.login.LoginLocalDataSource
import com.valbeto.libraries.core.basecomponent.BaseApplication
import component.DaggerCoreComponent
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import device.identity.DeviceIdProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.PaymentStatus
import retrofit2.HttpException
import retrofit2.Response
import subscription.mapper.SubscriptionStatusRepository
import subscription.telemetry.SubscriptionNonScreenTelemetry
import java.io.IOException
import java.lang.reflect.Proxy

/**
 * The payment status screen's view model (PaymentStatusViewModel.submitPaymentStatus): the request
 * carries the gateway's answer from the link; the reply's status becomes the screen's status (FAILED,
 * PENDING, SUCCESS, none for another) with its details, and a failed call is posted as an error with
 * the HTTP code where there is one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PaymentStatusViewModelTest.App::class)
class PaymentStatusViewModelTest {

    /** The app's core graph (preferences, app info), which the feedback text's sources read. */
    class App : BaseApplication()

    /**
     * The App declared above, from which DaggerCoreComponent builds its core graph.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Every request body that getPaymentStatus received, in order, across all view models of a
     * test.
     */
    private val requests = mutableListOf<PaymentRequestDTO>()
    /**
     * Names of the DAO methods the repository called; a non-empty list means a reply saved
     * something.
     */
    private val saved = mutableListOf<String>()

    /**
     * setPaid is called on the class rather than on an instance, so the flag is shared by every
     * instance; it is cleared after each test.
     */
    @After
    fun unpaid() = BillingStandInService.setPaid(false)

    /** The stored status: records what a reply saves. */
    private inline fun <reified T> recording(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            saved += method.name
            /**
             * Getters return null, as though nothing is stored, and every other call returns Unit.
             */
            if (method.name.startsWith("get")) null else Unit
        } as T

    private fun viewModel(reply: suspend (PaymentRequestDTO) -> PaymentStatusResponseDTO): PaymentStatusViewModel {
        // Class delegation sends every other service call to a fresh BillingStandInService.
        val service = object : SubscriptionService by BillingStandInService() {
            override suspend fun getPaymentStatus(body: PaymentRequestDTO): PaymentStatusResponseDTO {
                requests += body
                return reply(body)
            }
        }
        val core = DaggerCoreComponent(app)
        val repository = SubscriptionStatusRepository(
            SubscriptionHolder(service),
            SubscriptionRepository(recording<SubscriptionStatusDao>(), recording<SubscriptionConfigDao>(), core.subscriptionSharedPreferences()),
            SubscriptionNonScreenTelemetry(),
        )
        // Session sources for the membership text use case; the DoubleCheck.lazy parts are created
        // only when first read.
        val session = SessionDataSources(
            ProfileDataSources(
                core.getPreferenceReader(), core.getAppInfo(),
                DoubleCheck.lazy(Provider { FeedbackIntentBuilder(app) }), DeviceIdProvider(app, Dispatchers.Unconfined),
            ),
            LoginLocalDataSource { core.loginPreferences() },
            OnboardingRepository(DoubleCheck.lazy(Provider { core.onboardingPreferences() }), Dispatchers.Unconfined),
            core.getPreferenceReader(),
        )
        return PaymentStatusViewModel(
            PaymentRequestUseCase(repository, Dispatchers.Unconfined),
            MembershipStatusTextUseCase(repository, session, Dispatchers.Unconfined),
            SubscriptionTelemetry(ScreenInfo("Paywall", "Paywall", null)),
        )
    }

    /**
     * The status follows the error: FAILED when an error payload is given, SUCCESS otherwise. The
     * error is wrapped as PgErrorDeeplinkData, and the success data is passed as given.
     */
    private fun link(error: String? = null, success: PgSuccesDeeplinkData? = null) = PaymentStatusDeeplinkData(
        source = "Paywall", pgOrderId = "order_9", paymentStatus = if (error != null) "FAILED" else "SUCCESS",
        durationText = "1 year", amount = "499",
        paymentErrorData = error?.let { PgErrorDeeplinkData(it) }, paymentSuccessData = success,
    )

    private fun PaymentStatusViewModel.submitAndSettle(link: PaymentStatusDeeplinkData): PaymentStatusResult? {
        submitPaymentStatus(link)
        // Twenty rounds of idling the main looper, each followed by a 10 ms sleep, about 200 ms in
        // all, give work finishing off the main thread time to post its value before it is read.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Null when nothing was posted within those rounds.
        return paymentStatus.value
    }

    @Test
    fun `the request carries the gateway's failure payload or its success data from the link`() {
        val billing = BillingStandInService()
        viewModel { billing.getPaymentStatus(it) }.run {
            // A JSON error payload is parsed into the request's failureRequest object.
            submitAndSettle(link(error = """{"error":{"code":"BAD_REQUEST_ERROR","reason":"payment_cancelled"}}"""))
            // A blank payload is the second case: no failure request is sent, and the success
            // request has an empty payment id.
            submitAndSettle(link(error = " "))
            submitAndSettle(link(success = PgSuccesDeeplinkData("pay_1", "order_pg_1", "sig")))
        }
        // The link's order id goes out in every request, whatever the gateway payload.
        assertEquals(listOf("order_9", "order_9", "order_9"), requests.map { it.orderId })
        assertEquals("BAD_REQUEST_ERROR", requests[0].failureRequest!!["error"]!!.jsonObject["code"]!!.jsonPrimitive.content)
        assertNull("a blank payload is sent as none", requests[1].failureRequest)
        assertEquals("", requests[1].successRequest!!.paymentId)
        assertEquals("pay_1", requests[2].successRequest!!.paymentId)
        assertEquals("sig", requests[2].successRequest!!.signature)
        assertNull(requests[2].failureRequest)
    }

    @Test
    fun `the reply's status becomes the screen's status with the details to show`() {
        val billing = BillingStandInService()
        val failed = viewModel { billing.getPaymentStatus(it) }
        // A FAILED reply still posts SuccessData; the failure is in its details, with the link's
        // order id as the transaction id.
        val failedResult = failed.submitAndSettle(link(error = "{}")) as SuccessData
        assertEquals(PaymentStatus.FAILED, failed.currentAction)
        assertEquals("order_9", failedResult.data.failureData!!.transactionId)
        // The proxies recorded no calls for the failed reply.
        assertTrue("a failed payment stores nothing", saved.isEmpty())

        val pending = viewModel {
            // The pending reply is built from the request and echoes its order id.
            PaymentStatusResponseDTO("PENDING", pendingResponse = PaymentPendingResponseDTO("Processing", "Wait", "2026-12-14T10:00:00", it.orderId, "₹499", listOf("ORDERS")))
        }
        val pendingResult = pending.submitAndSettle(link()) as SuccessData
        assertEquals(PaymentStatus.PENDING, pending.currentAction)
        assertEquals("Processing", pendingResult.data.pendingData!!.header)
        assertEquals(false, pendingResult.data.pendingData!!.noAttempt)

        // Makes BillingStandInService answer as paid, which the ACTIVE status below depends on.
        BillingStandInService.setPaid(true)
        val paid = viewModel { billing.getPaymentStatus(it) }
        val paidResult = paid.submitAndSettle(link(success = PgSuccesDeeplinkData("pay_1", "order_pg_1", "sig"))) as SuccessData
        assertEquals(PaymentStatus.SUCCESS, paid.currentAction)
        assertEquals("ACTIVE", paidResult.data.successData!!.subsStatusData.subscriptionStatus?.subscriptionStatus)
        // saveStatus among the proxy calls shows that the successful reply stored the status.
        assertTrue("a successful payment stores the subscriber's status", "saveStatus" in saved)

        // REFUNDED is none of the three known statuses.
        val other = viewModel { PaymentStatusResponseDTO("REFUNDED") }
        assertTrue(other.submitAndSettle(link()) is SuccessData)
        // The result is still SuccessData, but currentAction stays null.
        assertNull("a status other than the three known is none", other.currentAction)
    }

    @Test
    fun `a failure payload that is not JSON is posted as an error instead of crashing the screen`() {
        val billing = BillingStandInService()
        // A failure payload that is not JSON fails while the request is being built, so no request
        // is recorded and an ErrorData is posted.
        val result = viewModel { billing.getPaymentStatus(it) }.submitAndSettle(link(error = "payment_cancelled"))
        assertTrue(result is ErrorData)
        assertTrue("no request goes out", requests.isEmpty())
    }

    @Test
    fun `a failed call is posted as an error with the HTTP code where there is one`() {
        // The HttpException carries status code 502 into ErrorData.errorCode.
        val refused = viewModel { throw HttpException(Response.error<Any>(502, "".toResponseBody())) }
        val error = refused.submitAndSettle(link()) as ErrorData
        assertEquals(502, error.errorCode)
        // A failed call leaves currentAction unset.
        assertNull(refused.currentAction)

        val offline = viewModel { throw IOException("no network") }
        // An IOException has no HTTP code, so errorCode is null.
        assertNull((offline.submitAndSettle(link()) as ErrorData).errorCode)
    }
}
