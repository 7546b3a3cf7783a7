/*
 * Follows the subscribe tab through the offer and payment options screens and checks each against
 * billing-offer.json, read from test resources. The plans are compared field by field with the
 * card views, and the payment methods are counted against the list's laid-out children. The list
 * is measured and laid out by hand inside the wait so that its rows get bound. settle then runs
 * the looper for three seconds, so any late reaction to the refused order or to going back would
 * show up before the checks that nothing happened.
 */
package com.valbeto.features.subscription.ui.offer

import android.content.Intent
import android.view.View.MeasureSpec
import app.databinding.ComponentContainerBinding
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.features.subscription.ui.paymentOptions.PaymentOptionsFragment
import com.valbeto.launchMain
import com.valbeto.waitFor
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * Subscription offer: the bottom bar's subscribe tab opens the offer screen (OfferFragment) with
 * its graph over DBApplication's core graph; the offer is asked of the billing service, whose stand-in lists
 * the two plans of its data file (billing-offer.json) on the two cards. A picked plan with several payment
 * methods goes on to the payment options screen, which lists them; a tapped method asks billing for an
 * order, which it refuses: no order is held and nothing else is shown (no toast, no checkout or status screen);
 * back on the offer, the pick is not started again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class OfferJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the subscribe tab shows the billing offer's plans, and a picked plan's order is refused on payment options`() {
        // The same data file is read here, so the expected texts follow the file instead of being
        // written into the test.
        val plans = JSONObject(javaClass.getResource("/billing-offer.json")!!.readText()).getJSONArray("plans")
        val controller = launchMain()
        val activity = controller.get()
        // Runs the launch's posted work before the tab is switched.
        ShadowLooper.idleMainLooper()
        activity.binding.bottomNav.selectedItemId = R.id.navigation_subscribe
        fun current() = activity.navHostFragment.childFragmentManager.primaryNavigationFragment
        // The second card's content being shown means the offer has loaded both cards.
        controller.waitFor("the offer's plans") { (current() as? OfferFragment)?.binding?.offerTwo?.contentLayout?.isShown == true }
        val binding = (current() as OfferFragment).binding!!
        // Opened from the bar: no masthead, so the logo and the logo menu with "my subscription".
        assertTrue(binding.toolbar.logo != null && binding.toolbar.menu.findItem(R.id.nav_subscription) != null)
        // The second card is the featured one: its price pair is the other pair of views.
        val one = plans.getJSONObject(0)
        val two = plans.getJSONObject(1)
        // The first card shows durationText, finalPrice and stickerPrice in dateView, titleView
        // and primaryView; the featured second card puts the two prices in subtitleView and
        // secondaryView.
        assertEquals(listOf("durationText", "finalPrice", "stickerPrice").map(one::getString),
            with(binding.offerOne) { listOf(dateView, titleView, primaryView).map { it.text.toString() } })
        assertEquals(listOf("durationText", "finalPrice", "stickerPrice").map(two::getString),
            with(binding.offerTwo) { listOf(dateView, subtitleView, secondaryView).map { it.text.toString() } })

        binding.offerTwo.contentLayout.performClick()
        // Idles the looper so that the click's posted selection runs before selection and the
        // subscribe button are checked.
        ShadowLooper.idleMainLooper()
        assertTrue(binding.offerTwo.contentLayout.isSelected && binding.subscribeButton.isEnabled)
        binding.subscribeButton.performClick()
        var link: Intent? = null
        controller.waitFor("the payment options link") { shadowOf(activity).nextStartedActivity?.also { link = it } != null }
        // Delivers the payment options link to MainActivity, which opens PaymentOptionsFragment.
        controller.newIntent(link)
        controller.waitFor("the payment options screen") { (current() as? PaymentOptionsFragment)?.binding != null }
        val options = current() as PaymentOptionsFragment
        val list = options.binding!!.list
        val methods = two.getJSONArray("paymentMethods")
        controller.waitFor("the plan's payment methods") {
            // Measured and laid out on every poll, at exactly 1080 by 1920, so that the
            // RecyclerView binds rows as its adapter fills.
            list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            // Done when one row is bound for each payment method of the picked second plan.
            list.childCount == methods.length()
        }
        // Binds the first row's view to the shared component layout to read its title.
        val first = ComponentContainerBinding.bind(list.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(methods.getJSONObject(0).getString("methodName"), first.componentTitle.text.toString())

        // Unlike waitFor, settle has no condition: it runs the looper every 50 ms for the full 3
        // 000 ms, which suits checks that something did not happen.
        fun settle() {
            val deadline = System.currentTimeMillis() + 3_000
            while (System.currentTimeMillis() < deadline) ShadowLooper.idleMainLooper().also { Thread.sleep(50) }
        }
        first.root.performClick()
        settle()
        // orderId stays null because billing refused the order.
        assertNull("billing refuses the order, so none is held", options.paymentViewModel.orderId)
        assertEquals(R.id.payment_options_fragment_dest, activity.navController.currentDestination?.id)
        assertNull(ShadowToast.getLatestToast())
        // No intent was started, so no checkout or status link left the screen.
        assertNull(shadowOf(activity).nextStartedActivity)

        // Back on the offer, the pick is not started again.
        activity.onBackPressedDispatcher.onBackPressed()
        // Lets the back navigation, and any reaction to returning to the offer, run before the
        // checks.
        settle()
        assertEquals(R.id.offer_fragment_dest, activity.navController.currentDestination?.id)
        // No intent is started after returning, which shows the pick was not started again.
        assertNull(shadowOf(activity).nextStartedActivity)
        controller.pause().stop().destroy()
    }

    companion object {
        /**
         * One server serves every test in the class and is running before the launch, so the
         * billing and offer calls reach it.
         */
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
