/*
 * Each check goes through resultOf. It builds a fresh activity and NavHostFragment, inflates the
 * app's nav graph, adds a bare Fragment destination as the start screen, and then opens a nudge by
 * deep link on top of it. After the chosen button is clicked, the helper requires the nudge to
 * have popped back to that start entry. It then returns the Bundle stored under "result" in that
 * entry's SavedStateHandle, and the tests read "navigation_result_key" from it. Every call tears
 * its activity down in finally, so no state carries between calls.
 */
package com.valbeto.features.mediapreview.ui

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.model3.SessionBase
import app.registry3.toDeepLink
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.libraries.actions.data.MediaPreviewSubscriptionNudgeDeepLinkData
import com.valbeto.libraries.actions.data.VideoFeedSubscriptionNudgeDeepLinkData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The subscription nudges over a locked video (the media preview's and the video feed's) hand the
 * user's choice back to the screen below them under "navigation_result_key": each button and the
 * close button gives its own result, which the screen below acts on.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionNudgeResultsTest {

    /**
     * Has both a premium and a free text, so it has a secondary button to tap.
     */
    private val mediaNudge = MediaPreviewSubscriptionNudgeDeepLinkData(
        source = "Media Preview Video",
        header = "Watch the full video",
        premiumText = "Subscribe",
        freeText = "Watch free",
        contentId = "7002",
        contentType = "Video",
    )

    /**
     * Has no free text; its test taps only subscribe and close.
     */
    private val videoNudge = VideoFeedSubscriptionNudgeDeepLinkData(
        source = "Video",
        header = "Keep watching",
        premiumText = "Subscribe",
        contentId = "7003",
        contentType = "Video",
    )

    /** Opens [nudge] by its deep link over a bare screen, taps [buttonId] and returns what the bare screen got. */
    private fun resultOf(nudge: SessionBase, buttonId: Int): Bundle? {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        try {
            val host = NavHostFragment()
            // commitNow attaches the host at once, so its navController can be read on the next
            // line. Making it the primary navigation fragment lets it take part in back handling.
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
            val navController = host.navController
            val graph = navController.navInflater.inflate(R.navigation.nav_graph)
            // Created through the FragmentNavigator, so it shows a bare Fragment. A generated view
            // id keeps it from clashing with ids already in the graph.
            val below = navController.navigatorProvider.getNavigator(FragmentNavigator::class.java).createDestination().apply {
                id = View.generateViewId()
                setClassName(Fragment::class.java.name)
            }
            graph.addDestination(below)
            // As the start destination it sits at the bottom of the back stack, so the nudge opens
            // above it and pops back to it.
            graph.setStartDestination(below.id)
            navController.graph = graph
            shadowOf(Looper.getMainLooper()).idle()
            // Kept so its id can be compared after the click and its saved state read.
            val belowEntry = navController.currentBackStackEntry!!

            navController.navigate(Uri.parse(nudge.toDeepLink().deepLink))
            shadowOf(Looper.getMainLooper()).idle()
            // After navigating, the nudge is the child manager's primary navigation fragment.
            // Idling after the click lets the pop and the result hand-off finish.
            host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(buttonId).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            // The current entry must be the bottom one again, which shows the button closed the
            // nudge.
            assertEquals(belowEntry.id, navController.currentBackStackEntry!!.id)
            // Returns null when the nudge set no result.
            return belowEntry.savedStateHandle.get<Bundle>("result")
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun theMediaPreviewNudgeReportsPremiumFreeAndCancel() {
        // The three calls tap subscribe, the secondary button and back. Each yields a different
        // value.
        assertEquals("Questionnaire.Premium", resultOf(mediaNudge, R.id.btn_subscribe)!!.getString("navigation_result_key"))
        assertEquals("Questionnaire.Free", resultOf(mediaNudge, R.id.button_secondary)!!.getString("navigation_result_key"))
        assertEquals("Questionnaire.Cancel", resultOf(mediaNudge, R.id.iv_back)!!.getString("navigation_result_key"))
    }

    @Test
    fun theVideoNudgeOpensTheOfferOnPremiumAndGivesNoChoiceOnClose() {
        assertEquals("video_subscription_offer_screen", resultOf(videoNudge, R.id.btn_subscribe)!!.getString("navigation_result_key"))
        // The non-null assertion requires a bundle even on close, while the key inside it must be
        // absent.
        val closed = resultOf(videoNudge, R.id.iv_back)!!
        assertNull(closed.getString("navigation_result_key"))
    }

    @After
    fun resetAppStatics() {
        AppStatics.reset()
    }
}
