/*
 * Drives two launches of the main activity against StandInServer to check the promo sheet job from
 * start to finish. The first launch runs with a process name set and a validated network. It waits
 * until the database holds two offered sheets and checks their ids and order. The second launch
 * initialises TrackingManager with a recording sender and catches the started activity whose link
 * host is bottomsheet. It feeds that intent back through newIntent, then waits until the sheet
 * shows, one sheet remains offered and an event has been sent. The server is started once for the
 * class, and AppStatics is reset after each test.
 */
package app.raldavel

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.tracking.AnalyticsConfig
import app.tracking.AnalyticsSender
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.features.bottomsheet.ui.BottomSheetFragment
import com.valbeto.launchMain
import com.valbeto.libraries.appcoredatabase.AppCoreDatabase
import com.valbeto.shownTexts
import com.valbeto.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Promo bottom sheet: the app's first start fetches the stand-in server's sheets and stores
 * them; the next start (a new process) picks the first one and opens it by its link: the sheet shows
 * the card as the server sent it, marks the sheet as shown so it is not offered again, and reports
 * "In-App Prompt Shown" with the card's id and title.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PromoBottomSheetJobTest {

    /**
     * Every user event the sender receives, as its identifier paired with its properties, in
     * arrival order; the wait during the second launch polls this list.
     */
    private val sent = mutableListOf<Pair<String, Map<*, *>>>()

    private val sender = object : AnalyticsSender {
        // Bulk sends are ignored; the test only looks at single user events.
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
            // Both values are asserted non-null here, so an event sent without an identifier or
            // properties throws instead of being recorded as a partial pair.
            sent += identifier!! to properties!!
        }
    }

    /**
     * Runs after each test so that state one launch leaves in AppStatics does not reach the next
     * test.
     */
    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `a fetched promo sheet shows at the next start and is not offered again`() {
        fun offered() = runBlocking {
            // Ids of the stored sheets whose timestamps fall between zero and now; the sheet that
            // is shown drops out of this list, which is how the test sees it is no longer offered.
            AppCoreDatabase.instance!!.bottomSheetDaoHolder().findPersistentSheetWithTimestamp(0L, System.currentTimeMillis()).map { it.id }
        }
        // As on a device, the app runs in its own process (Robolectric names none) and is online (a validated
        // network): WorkManager runs the sheets' refresh work only then.
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.processName = "com.valbeto"
        val network = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) })
        val first = launchMain()
        // The database instance is checked first because offered() dereferences it with a double
        // bang and would throw before the app has created it.
        first.waitFor("the server's sheets stored") { AppCoreDatabase.instance != null && offered().size == 2 }
        assertEquals(listOf("promo_premium", "promo_epaper"), offered())
        // The first launch is torn down fully before the second, as on a fresh start; the second
        // launch reads what this one stored.
        first.pause().stop().destroy()

        val controller = launchMain()
        // Tracking is initialised after the launch with the recording sender, so the prompt event
        // lands in sent.
        TrackingManager.init(app, null, sender, AnalyticsConfig(), emptySet())
        val activity = controller.get()
        var link: Intent? = null
        controller.waitFor("the sheet's link") {
            // Other started activities are skipped; only one whose data host is bottomsheet counts
            // as the sheet's link.
            link = shadowOf(activity).nextStartedActivity?.takeIf { it.data?.host == "bottomsheet" }
            link != null
        }
        // The link is delivered back to the same activity instead of being started, so that
        // activity's own nav host opens the sheet.
        controller.newIntent(link)
        fun sheet() = activity.navHostFragment.childFragmentManager.fragments.filterIsInstance<BottomSheetFragment>().firstOrNull()
        controller.waitFor("the promo sheet, marked shown") {
            // All three conditions are polled together because showing the card, marking it shown
            // and sending the event may finish at different times.
            sheet()?.view?.let(::shownTexts)?.contains("Go Premium") == true && offered().size == 1 && sent.isNotEmpty()
        }

        // Compared as a set, so the order in which shownTexts walks the view does not matter.
        assertEquals(setOf("Go Premium", "Read every story without limits", "Subscribe"), shownTexts(sheet()!!.requireView()).toSet())
        assertEquals(listOf("promo_epaper"), offered())
        val event = sent.single { it.first == "In-App Prompt Shown" }
        assertEquals("promo_premium", event.second["Prompt ID"])
        assertEquals("Go Premium", event.second["Prompt Title"])
        assertEquals("Home Screen", event.second["Source"])
        controller.pause().stop().destroy()
    }

    companion object {
        /**
         * One StandInServer serves both launches of every test in the class and is stopped after
         * the last one.
         */
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
