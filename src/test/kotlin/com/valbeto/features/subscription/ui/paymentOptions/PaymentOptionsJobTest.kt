/*
 * Runs MainActivity under Robolectric, opens payment app links, and finds the shown screen as the
 * primary navigation fragment inside the activity's primary navigation fragment. Each test polls
 * with idle, which runs the main looper until a condition holds or ten seconds pass. The options
 * test sets the plan itself on the fragment's paymentViewModel after the screen is up, then forces
 * measure and layout so the list creates its rows. Each test ends by pausing, stopping and
 * destroying the controller.
 */
package com.valbeto.features.subscription.ui.paymentOptions

import android.net.Uri
import android.view.View
import android.view.View.MeasureSpec
import app.databinding.ComponentContainerBinding
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.libraries.subscriptioncommons.data.OfferPlan
import com.valbeto.libraries.subscriptioncommons.data.PaymentMethodData
import com.valbeto.features.subscription.ui.payment.PaymentStatusFragment
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import payment.PaymentStatus

/**
 * Payment options: a paywall's plan with several payment methods is handed on in the
 * activity's payment view model and the app's link dbapp://subscription/payment/options/ opens the
 * payment options screen, which lists the plan's methods (autopay choice where the method offers one).
 * Tapping a method asks billing for an order; the billing stand-in refuses it, so no order is held
 * and no checkout or status screen opens. The status link of a cancelled payment opens the payment
 * status screen with the failure that billing reports; its button goes back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PaymentOptionsJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    /**
     * Returns on timeout without failing, so the assertion after each call is what reports a
     * screen that never came.
     */
    private fun idle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!until() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
    }

    @Test
    fun `the payment options link lists the selected plan's payment methods and a tapped method is refused by billing`() {
        val controller = launchMain()
        val activity = controller.get()
        controller.openLink("dbapp://subscription/payment/options/?source=Digital%20Premium&contentId=1001")
        // This is a local function so each call looks the fragment up again; it returns null until
        // navigation has put a PaymentOptionsFragment in the nav host.
        fun screen() = activity.supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.primaryNavigationFragment as? PaymentOptionsFragment
        // A non-null binding means the fragment's view has been created.
        idle { screen()?.binding != null }
        val fragment = screen()
        assertNotNull("the payment options screen is not shown", fragment?.binding)
        assertEquals(R.id.payment_options_fragment_dest, activity.navController.currentDestination?.id)

        // As the news detail paywall does before it opens the link: the picked plan, in the activity's view model.
        val plan = OfferPlan(
            id = 7, durationText = "1 year", finalPrice = "499", stickerPrice = "999",
            paymentMethods = listOf(
                PaymentMethodData("UPI", "UPI apps", "OPTIONAL", "Pay automatically every year"),
                PaymentMethodData("CARD", "Credit or debit card", "NONE"),
                PaymentMethodData("NETBANKING", "Net banking", "NONE"),
            ),
        )
        // The plan is set only once the screen exists. Of its three methods, only UPI has
        // recurring "OPTIONAL" and a recurring text; CARD and NETBANKING have "NONE".
        fragment!!.paymentViewModel.selectedPlanLiveData.value = plan
        val list = fragment.binding!!.list
        idle {
            // Each round measures the list at exactly 1080 by 1920 and lays it out, which makes
            // the RecyclerView create its child rows; it loops until there are three.
            list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.childCount == 3
        }
        // Binds each row's item view with ComponentContainerBinding so its title, checkbox and
        // icon views can be read.
        val rows = (0 until 3).map { ComponentContainerBinding.bind(list.findViewHolderForAdapterPosition(it)!!.itemView) }
        assertEquals(listOf("UPI apps", "Credit or debit card", "Net banking"), rows.map { it.componentTitle.text.toString() })
        // The recurring checkbox is visible only on the OPTIONAL row and carries that method's
        // text; the CARD row with "NONE" hides it.
        assertEquals(View.VISIBLE, rows[0].recurringCheckbox.visibility)
        assertEquals("Pay automatically every year", rows[0].recurringCheckbox.text.toString())
        assertEquals(View.GONE, rows[1].recurringCheckbox.visibility)
        assertEquals(View.VISIBLE, rows[0].componentIconFlowToFlow.visibility)

        // After tapping the card row, the looper runs for a fixed three seconds, because the
        // expected result is that nothing happens, which no condition can wait for.
        rows[1].root.performClick()
        val deadline = System.currentTimeMillis() + 3_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        // No order id is held, and the destination is still the options screen.
        assertNull("billing refuses the order, so none is held", fragment.paymentViewModel.orderId)
        assertEquals(R.id.payment_options_fragment_dest, activity.navController.currentDestination?.id)
        controller.pause().stop().destroy()
    }

    @Test
    fun `reopened payment options clear a payment left marked in progress`() {
        val controller = launchMain()
        val activity = controller.get()
        val link = "dbapp://subscription/payment/options/?source=Digital%20Premium&contentId=1001"
        fun screen() = activity.supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.primaryNavigationFragment as? PaymentOptionsFragment
        controller.openLink(link)
        idle { screen()?.binding != null }
        val first = checkNotNull(screen()) { "the payment options screen is not shown" }
        // As a checkout left without an answer leaves the activity's payment view model.
        first.paymentViewModel.paymentStarted.set(true)

        // The first screen's payment is marked as started. Opening the same link again must give a
        // different fragment instance, so the wait asks for a new instance whose view exists.
        controller.openLink(link)
        idle { screen().let { it != null && it !== first && it.binding != null } }
        assertNotEquals(first, screen())
        // The new screen's view model must read paymentStarted as false.
        assertFalse("a tapped method would ask for no order", screen()!!.paymentViewModel.paymentStarted.get())
        controller.pause().stop().destroy()
    }

    @Test
    fun `the payment status link of a cancelled payment shows the failure billing reports`() {
        val controller = launchMain()
        val activity = controller.get()
        // As PaymentStatusHandler opens it when the checkout reports the payment cancelled.
        val payload = Uri.encode("""{"error":{"code":"BAD_REQUEST_ERROR","reason":"payment_cancelled"}}""")
        controller.openLink("dbapp://subscription/payment/status/?source=Paywall&pgOrderId=order_9&paymentStatus=FAILED" +
            "&durationText=1%20year&amount=499&pgPayload=$payload")
        fun screen() = activity.supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.primaryNavigationFragment as? PaymentStatusFragment
        // Waits until the view model has set currentAction, which happens only after it has read
        // the link's arguments.
        idle { screen()?.viewModel?.currentAction != null }
        val status = checkNotNull(screen()?.binding?.screenLayout) { "the payment status screen is not shown" }
        // paymentStatus=FAILED yields PaymentStatus.FAILED, the body "Payment failed", and order_9
        // in the footer.
        assertEquals(PaymentStatus.FAILED, screen()!!.viewModel.currentAction)
        assertEquals("Payment failed", status.bodyText.text.toString())
        assertEquals("order_9", status.footerText.text.toString())
        assertEquals(View.VISIBLE, status.actionButton.visibility)

        // One click and one run of the looper must leave the status destination.
        status.actionButton.performClick()
        ShadowLooper.idleMainLooper()
        assertNotEquals(R.id.payment_status_fragment_dest, activity.navController.currentDestination?.id)
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
