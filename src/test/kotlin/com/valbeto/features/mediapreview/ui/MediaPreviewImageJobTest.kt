/*
 * Tests the image preview in two separate halves. A NavController with navigators that show
 * nothing resolves the deep link against the app's navigation graph. The arguments of the
 * resulting back stack entry are then given to a fragment that is added by hand to a plain
 * Robolectric activity. The class-wide sender is installed into TrackingManager before the
 * fragment is added, so the consumed event sent on removal lands in events. The deep link's fields
 * can therefore be followed into the arguments, the rendered caption and share menu, and the
 * reported analytics properties.
 */
package com.valbeto.features.mediapreview.ui

import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigator
import app.registry3.toDeepLink
import app.tracking.AnalyticsConfig
import app.tracking.AnalyticsSender
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import com.google.android.material.appbar.MaterialToolbar
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.libraries.actions.data.MediaPreviewImageDeepLinkData
import com.valbeto.libraries.actions.data.ShareDeepLinkData
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Media preview: an article's inline image opened by its dbapp://mediapreview/image deep link
 * (resolved by the app's navigation graph, as MainObserver opens dbapp links) shows the image screen
 * with its caption and share actions, built over its own small graph under DBApplication; leaving the
 * screen reports the image as consumed with the article's data.
 */
@RunWith(RobolectricTestRunner::class)
class MediaPreviewImageJobTest {

    /**
     * Only creates plain destinations and keeps Navigator's default navigation, so the graph can
     * be walked without a host, and no fragment or dialog is ever shown.
     */
    private class RecordingNavigator(private val name: String) : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(name)
    }

    /**
     * Holds each user event's name paired with its properties, in arrival order.
     */
    private val events = mutableListOf<Pair<String, Map<*, *>>>()

    /**
     * Only sendUserEvent records; anything arriving through sendEvents is dropped, so the
     * assertions see user events alone.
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
            // The non-null assertions make a nameless event or a missing property map fail the
            // test where it is sent.
            events += identifier!! to properties!!
        }
    }

    @Test
    fun `the image deep link opens the preview with its caption and reports the image consumed`() {
        val app = RuntimeEnvironment.getApplication()
        // Every field gets a distinct value, so each property asserted at the end can be traced
        // back to exactly one input.
        val data = MediaPreviewImageDeepLinkData(
            source = "News Detail",
            caption = "Boats at the river ghat at dawn",
            imageUrl = "http://localhost:9/images/ghat.jpg",
            categoryName = "National",
            contentId = "5001",
            contentTitle = "River town opens new public library",
            share = ShareDeepLinkData(text = "River town opens new public library", url = "https://example.test/5001"),
        )
        val navController = NavController(app).apply {
            // The graph's destinations use the "fragment" and "dialog" navigator names. Both must
            // be registered before setGraph inflates the graph, or inflation fails on an unknown
            // navigator.
            navigatorProvider.addNavigator("fragment", RecordingNavigator("fragment"))
            navigatorProvider.addNavigator("dialog", RecordingNavigator("dialog"))
            setGraph(R.navigation.nav_graph)
        }
        // toDeepLink turns the data into its link string. Navigating by that URI succeeds only if
        // one of the graph's deep-link patterns matches it, and the next assertion requires the
        // matching destination to be the image preview.
        navController.navigate(Uri.parse(data.toDeepLink().deepLink))
        assertEquals(R.id.media_preview_image_fragment, navController.currentDestination!!.id)

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        try {
            TrackingManager.init(app, null, sender, AnalyticsConfig(), emptySet())
            // The fragment gets the arguments the NavController extracted from the link, so the
            // caption and tracking fields arrive exactly as the graph parsed them.
            val fragment = MediaPreviewImageFragment().apply { arguments = navController.currentBackStackEntry!!.arguments }
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
            // Idling runs any work posted to the main thread while the fragment was being created,
            // before its views are read.
            shadowOf(Looper.getMainLooper()).idle()

            val view = fragment.requireView()
            assertEquals("Boats at the river ghat at dawn", view.findViewById<TextView>(R.id.text_view_title).text.toString())
            assertEquals(View.VISIBLE, view.findViewById<View>(R.id.layout_media_info).visibility)
            val menu = view.findViewById<MaterialToolbar>(R.id.toolbar_media).menu
            // The share item must be enabled at rest, when no share is running.
            assertTrue("share enabled while no share runs", menu.findItem(R.id.menu_item_share).isEnabled)
            // The overflow item's action view holds its own share entry, which must already have a
            // click listener.
            assertTrue(menu.findItem(R.id.menu_item_overflow).actionView!!.findViewById<View>(R.id.shareParent).hasOnClickListeners())

            // Removing the fragment synchronously is where the consumed event is sent.
            activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()

            // single fails if the consumed event was sent zero times or more than once.
            val (name, properties) = events.single { it.first == "Article Inline Image Consumed" }
            assertEquals("Article Inline Image Consumed", name)
            assertEquals("News Detail", properties["Source"])
            assertEquals("5001", properties["Content ID"])
            assertEquals("National", properties["Content Category"])
            assertEquals("Boats at the river ghat at dawn", properties["Image Title"])
            assertEquals("http://localhost:9/images/ghat.jpg", properties["Image URL"])
        } finally {
            // Teardown is in finally, so the activity is released even when an assertion fails.
            controller.pause().stop().destroy()
        }
    }

    @After
    fun resetAppStatics() {
        // Runs after every test, so static state left by TrackingManager.init does not reach later
        // tests.
        AppStatics.reset()
    }
}
