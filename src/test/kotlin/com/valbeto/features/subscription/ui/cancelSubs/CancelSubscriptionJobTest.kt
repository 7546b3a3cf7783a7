/*
 * Drives a paid user through the cancellation screens. BillingStandInService is set to paid before
 * launch and back to unpaid afterwards, and each link the app starts is taken with nextLink and
 * handed back to MainActivity with newIntent. Each screen is read through the nav host's primary
 * child fragment only once its content is visible, so no check runs against a screen that is still
 * loading.
 */
package com.valbeto.features.subscription.ui.cancelSubs

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.subscription3.BillingStandInService
import com.google.android.material.appbar.MaterialToolbar
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.features.subscription.ui.SubscriptionStatusFragment
import com.valbeto.features.subscription.ui.UIState
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.shownTexts
import com.valbeto.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Cancellation: a subscriber's status screen (dbapp://subscription/status) sends, from its
 * cancel menu item, the consent link (dbapp://subscription/cancelData/), whose screen lists what a
 * cancellation ends with its two ctas; the CANCEL cta sends the success link
 * (dbapp://subscription/cancel/success), whose screen cancels with the billing service and shows its
 * answer: the stand-in refuses.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CancelSubscriptionJobTest {

    @After
    fun reset() {
        // Turns paid off before AppStatics.reset, so later tests begin with an unpaid user.
        BillingStandInService.setPaid(false)
        AppStatics.reset()
    }

    @Test
    fun `the cancel menu leads through the consent step to the service's refusal`() {
        // Set before launchMain so that the status screen's first billing call already sees a
        // subscriber.
        BillingStandInService.setPaid(true)
        val controller = launchMain()
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Reads the host's primary child on every call, so it follows each navigation.
        fun current() = host.childFragmentManager.primaryNavigationFragment
        // Waits for the next started intent and returns it; the queue drops it, so each call
        // yields a new link.
        fun nextLink(what: String): Intent {
            var link: Intent? = null
            controller.waitFor(what) { shadowOf(activity).nextStartedActivity?.also { link = it } != null }
            return link!!
        }

        // Opens the status screen directly by its link rather than through the offer screen.
        controller.openLink("dbapp://subscription/status?source=Offers")
        // UIState.Success marks the subscriber's status as loaded, after which the cancel menu is
        // used.
        controller.waitFor("the subscriber's status") { (current() as? SubscriptionStatusFragment)?.state == UIState.Success }
        // Empties the started-intent queue so that nextLink catches only the consent link.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        ((current() as SubscriptionStatusFragment).binding!!.toolbar as MaterialToolbar).menu
            .performIdentifierAction(R.id.cancel_subscription, 0)
        val consentLink = nextLink("the consent link")
        assertTrue("${consentLink.data}", consentLink.data.toString().startsWith("dbapp://subscription/cancelData/"))
        // Delivers the consent link to MainActivity, which opens
        // CancelSubscriptionConsentFragment.
        controller.newIntent(consentLink)

        // The first cta becoming visible marks the consent screen as loaded.
        controller.waitFor("the consent step") {
            (current() as? CancelSubscriptionConsentFragment)?.binding?.btnFirst?.visibility == View.VISIBLE
        }
        val consent = (current() as CancelSubscriptionConsentFragment).binding!!
        assertEquals(View.GONE, consent.progressBar.visibility)
        // shownTexts of the description list gives its lines in order: the two things the
        // cancellation ends.
        assertEquals(
            listOf("Your premium access ends when the current plan runs out.", "Your plan will not be renewed."),
            shownTexts(consent.descriptionList),
        )
        // Compared as a pair so that a failure message shows both labels.
        assertEquals("Cancel subscription" to "Keep subscription", consent.btnFirst.text.toString() to consent.btnSecond.text.toString())
        // btnFirst is the CANCEL cta, which sends the success link.
        consent.btnFirst.performClick()
        val successLink = nextLink("the success link")
        assertTrue("${successLink.data}", successLink.data.toString().startsWith("dbapp://subscription/cancel/success"))
        // Delivers the success link to MainActivity, which opens
        // CancelSubscriptionSuccessFragment.
        controller.newIntent(successLink)

        // contentGroup becomes visible once the billing service's answer has arrived.
        controller.waitFor("the cancellation's answer") {
            (current() as? CancelSubscriptionSuccessFragment)?.binding?.contentGroup?.visibility == View.VISIBLE
        }
        val answer = (current() as CancelSubscriptionSuccessFragment).binding!!
        assertEquals(View.GONE, answer.progressBar.visibility)
        // The billing service's refusal is shown as the message text.
        assertEquals("Cancellation is not available.", answer.messageText.text.toString())
        // Runs the activity through pause, stop and destroy so that nothing keeps running after
        // the test.
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
