/*
 * Drives PaymentViewModel.startPayment through the real CreateOrderUseCase and
 * SubscriptionStatusRepository. The billing service is wrapped in a delegate that records every
 * CreateOrderRequestDTO before passing it on. The repository's two DAOs are proxies that throw on
 * any call, so a test fails if a refused order reaches storage. Each test sets
 * selectedPlanLiveData, calls startPayment and then settle() to drain the main looper; the
 * assertions read orderResult, orderId and the recorded orders.
 */
package com.valbeto.libraries.subscriptioncommons.ui

import android.app.Application
import android.os.Looper
import app.base.Event
import app.screen3.ScreenInfo
import app.subscription.SubscriptionPrefs
import app.subscription2.SubscriptionRepository
import app.subscription3.BillingStandInService
import app.subscription3.SubscriptionHolder
import app.subscription3.SubscriptionService
import app.subscription4.CreateOrderUseCase
import app.subscription7.SubscriptionTelemetry
import com.valbeto.libraries.subscriptioncommons.data.OfferPlan
import com.valbeto.libraries.subscriptioncommons.data.PaymentMethodData
import com.valbeto.libraries.subscriptioncommons.data.remote.CreateOrderRequestDTO
import com.valbeto.libraries.subscriptioncommons.data.remote.CreateOrderResponseDTO
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.state.PaymentOption
import subscription.mapper.SubscriptionStatusRepository
import subscription.telemetry.SubscriptionNonScreenTelemetry
import java.lang.reflect.Proxy

/**
 * Paying for the plan picked on the offer screen (PaymentViewModel.startPayment): with several payment
 * methods the user is sent to choose one; with one method, or none, an order is asked of the billing
 * service with that method and its recurring choice (the stand-in refuses it, so no order id is kept);
 * with no plan picked nothing happens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentViewModelTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Filled by the service's createOrder in call order. JUnit makes a new instance per test, so
     * the list starts empty each time.
     */
    private val orders = mutableListOf<CreateOrderRequestDTO>()

    /** A refused order stores no status: the DAOs fail if touched. */
    private inline fun <reified T> untouched(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw AssertionError("order touched ${method.name}")
        } as T

    /**
     * Delegates every SubscriptionService member to one BillingStandInService and overrides only
     * createOrder. That override records the body, then returns the answer from a second
     * BillingStandInService instance.
     */
    private val service = object : SubscriptionService by BillingStandInService() {
        override suspend fun createOrder(body: CreateOrderRequestDTO): CreateOrderResponseDTO {
            orders += body
            return BillingStandInService().createOrder(body)
        }
    }

    /**
     * One telemetry object is shared by the use case and the view model.
     */
    private val telemetry = SubscriptionTelemetry(ScreenInfo("offer", "offer", null))
    /**
     * The use case runs on Dispatchers.Unconfined, so its work starts on the calling thread rather
     * than on a pool.
     */
    private val viewModel = PaymentViewModel(
        CreateOrderUseCase(
            SubscriptionStatusRepository(
                SubscriptionHolder(service),
                SubscriptionRepository(untouched(), untouched(), SubscriptionPrefs(app)),
                SubscriptionNonScreenTelemetry(),
            ),
            telemetry,
            Dispatchers.Unconfined,
        ),
        telemetry,
    )

    /**
     * paymentMethods is null when none is true and otherwise the given methods. So plan() gives an
     * empty list and plan(none = true) gives null. The duration and prices are fixed and never
     * checked.
     */
    private fun plan(vararg methods: PaymentMethodData, none: Boolean = false) = OfferPlan(
        id = 1, durationText = "1 year", finalPrice = "499", stickerPrice = "999",
        paymentMethods = if (none) null else methods.toList(),
    )

    /**
     * Idles the main looper twenty times with 10 ms pauses, about 200 ms in all, so results posted
     * back to the main thread have run before the assertions.
     */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun `several payment methods send the user to choose one and ask for no order`() {
        // The two methods carry different recurring values, OPTIONAL and NONE; with two methods,
        // neither is used for an order.
        val picked = plan(PaymentMethodData("UPI", "UPI", "OPTIONAL"), PaymentMethodData("CARD", "Card", "NONE"))
        viewModel.selectedPlanLiveData.value = picked
        viewModel.startPayment("42", "Offers")
        settle()

        @Suppress("UNCHECKED_CAST")
        val event = viewModel.orderResult.value as Event<Any?>
        // The payload carries the source, the content id and the picked plan.
        assertEquals(PaymentOption("Offers", contentId = "42", selectedOfferPlan = picked), event.getContentIfNotHandled())
        assertEquals(emptyList<CreateOrderRequestDTO>(), orders)
    }

    @Test
    fun `one payment method, or none, asks for an order with its method and recurring choice`() {
        // Traced into the first expected order: method UPI, and COMPULSORY becomes recurring =
        // true.
        viewModel.selectedPlanLiveData.value = plan(PaymentMethodData("UPI", "UPI", "COMPULSORY"))
        viewModel.startPayment("42", "Offers")
        settle()
        // A null method list together with a null content id gives an order whose method,
        // recurring and contentId are all null.
        viewModel.selectedPlanLiveData.value = plan(none = true)
        viewModel.startPayment(null, "Paywall")
        settle()

        // subscriptionType is PREMIUM in both orders though the plan carries no such field. The
        // list is in call order.
        assertEquals(
            listOf(
                CreateOrderRequestDTO(subscriptionType = "PREMIUM", method = "UPI", recurring = true, contentId = "42", source = "Offers"),
                CreateOrderRequestDTO(subscriptionType = "PREMIUM", method = null, recurring = null, contentId = null, source = "Paywall"),
            ),
            orders,
        )
        // Billing refuses every order: no order id is kept.
        assertNull(viewModel.orderId)
    }

    @Test
    fun `with no plan picked nothing is paid`() {
        viewModel.startPayment("42", "Offers")
        settle()
        // With selectedPlanLiveData never set, orderResult stays null and no order is recorded.
        assertNull(viewModel.orderResult.value)
        assertEquals(emptyList<CreateOrderRequestDTO>(), orders)
    }
}
