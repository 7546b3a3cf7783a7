/*
 * Builds a bare AppCompatActivity with the app theme and hosts a NavHostFragment that uses the
 * app's navigation graph. Beneath the nudge sits an added plain destination. The test navigates by
 * the nudge's deep link, then checks the texts, the single tracking event and the result that the
 * free button hands back. Tracking goes through TrackingManager, which is initialised with a
 * sender that records each user event into events. The main looper is idled after each navigation
 * step because Robolectric runs the queued fragment transactions only then. The try/finally
 * destroys the activity even when an assertion fails.
 */
package com.valbeto.features.videofeed.subscription.ui

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.registry3.toDeepLink
import app.tracking.AnalyticsConfig
import app.tracking.AnalyticsSender
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.libraries.actions.data.VideoFeedSubscriptionNudgeDeepLinkData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Video, the subscription nudge over a locked video: the nudge opened by its
 * dbapp://videofeed/subscription/nudge/ deep link through the app's navigation graph shows the offer
 * text and buttons, reports itself as shown, and a tap on the free button hands "continue the video"
 * back to the screen below it and leaves.
 */
@RunWith(RobolectricTestRunner::class)
class VideoSubscriptionNudgeJobTest {

    /**
     * Filled in send order with one pair per user event: its identifier and its properties.
     */
    private val events = mutableListOf<Pair<String, Map<*, *>>>()

    /**
     * Bulk sends are ignored and only sendUserEvent is recorded, so the assertions see single user
     * events alone.
     */
    private val sender = object : AnalyticsSender {
        override fun sendEvents(
            properties: MutableMap<Any?, Any?>?,
            userProperties: MutableMap<Any?, Any?>?,
            globalProperties: MutableMap<Any?, Any?>?,
            destinationOptions: MutableMap<Any?, Any?>?,
            trackingOptions: TrackingOptions?,
        ) = Unit

        override fun sendUserEvent(
            identifier: String?,
            properties: MutableMap<Any?, Any?>?,
            library: MutableMap<Any?, Any?>?,
            context: MutableMap<Any?, Any?>?,
            externalIds: MutableMap<Any?, Any?>?,
            metadata: MutableMap<Any?, Any?>?,
            trackingOptions: TrackingOptions?,
        ) {
            // The !! means an event without an identifier or properties throws inside the sender
            // instead of being recorded.
            events += identifier!! to properties!!
        }
    }

    @Test
    fun `the nudge deep link shows the offer and the free button continues the video`() {
        val app = RuntimeEnvironment.getApplication()
        val data = VideoFeedSubscriptionNudgeDeepLinkData(
            source = "Video",
            header = "Keep watching with a subscription",
            subHeader = "Three free videos left this month",
            premiumText = "Subscribe",
            freeText = "Watch for free",
            contentId = "7001",
            contentType = "Video",
        )
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so views inflated during create resolve their AppCompat
        // attributes. setup then takes the activity through create, start and resume.
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        try {
            // Initialised after the activity exists and before the nudge opens, so the nudge's
            // "shown" event reaches the capturing sender.
            TrackingManager.init(app, null, sender, AnalyticsConfig(), emptySet())
            val host = NavHostFragment()
            // commitNow attaches the host at once, so its navController can be read on the next
            // line.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
            val navController = host.navController
            // The app's graph, with a bare screen below the nudge where the video feed stands in the app.
            val graph = navController.navInflater.inflate(R.navigation.nav_graph)
            // A plain Fragment destination with a freshly generated id, so its id cannot clash
            // with any destination in the inflated graph.
            val below = navController.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination().apply {
                id = View.generateViewId()
                setClassName(Fragment::class.java.name)
            }
            graph.addDestination(below)
            // As the start destination it sits at the bottom of the back stack, so leaving the
            // nudge returns here.
            graph.setStartDestination(below.id)
            navController.graph = graph
            // Idling runs the queued transaction for the start destination. Only after that is
            // currentBackStackEntry the entry below.
            shadowOf(Looper.getMainLooper()).idle()
            val belowEntry = navController.currentBackStackEntry!!

            // The deep link string is parsed into a Uri and matched against the deep links
            // declared in the graph.
            navController.navigate(Uri.parse(data.toDeepLink().deepLink))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.id.video_subscription_nudge_fragment, navController.currentDestination!!.id)
            // The fragment on top of the host's child manager is the nudge just navigated to.
            val view = host.childFragmentManager.primaryNavigationFragment!!.requireView()

            assertEquals("Keep watching with a subscription", view.findViewById<TextView>(R.id.tv_nudge_title).text.toString())
            assertEquals("Three free videos left this month", view.findViewById<TextView>(R.id.tv_nudge_message).text.toString())
            assertEquals("Watch for free", view.findViewById<TextView>(R.id.button_secondary).text.toString())
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.btn_subscribe).visibility)
            // single fails on zero matches and on more than one, so a repeated "shown" report also
            // fails the test.
            val (_, shown) = events.single { it.first == "Subscription Meter Nudge Shown" }
            assertEquals("7001", shown["Content ID"])
            assertEquals("Video", shown["Content Type"])

            view.findViewById<View>(R.id.button_secondary).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            // Comparing entry ids shows the nudge was popped back to the same entry, not to a new
            // copy of the destination below.
            assertEquals(belowEntry.id, navController.currentBackStackEntry!!.id)
            val result = belowEntry.savedStateHandle.get<Bundle>("result")!!
            // The free button's result arrives in the Bundle under "navigation_result_key".
            assertEquals("video_subscription_continue_video", result.getString("navigation_result_key"))
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @After
    fun resetAppStatics() {
        // Clears app-wide statics after each test, whatever its outcome.
        AppStatics.reset()
    }
}
