/*
 * Drives the whole app under Robolectric. launchMain starts MainActivity, openLink delivers the
 * series app link, and waitFor polls until both the navigation destination is the series fragment
 * and its RecyclerView holds four items. StandInServer runs once for the whole class and serves
 * the stories the screen loads. After the card texts are checked, the test empties the record of
 * started activities, so the activity taken after the click is the card's own.
 */
package com.valbeto.features.series.ui

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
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
 * Series widget: the app link dbapp://widget/series/ opens the series screen through
 * MainActivity's navigation graph under the series' name; it shows the stand-in server's stories of
 * that series as cards, in the series' order (each card names its story's category and shows its headline),
 * and a card opens the feed of its story's category.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SeriesWidgetJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the series link shows the series' stories and a card opens its category feed`() {
        val controller = launchMain()
        val activity = controller.get()
        // The id 701 selects the series; displayName is URL-encoded and is expected among the
        // screen's texts as "Harvest season".
        controller.openLink("dbapp://widget/series/?id=701&displayName=Harvest%20season&catEngName=harvest-season&source=Home")
        val root = activity.window.decorView
        // Both conditions are needed, because the destination can be reached before the server's
        // four stories arrive.
        controller.waitFor("the series' stories") {
            activity.navController.currentDestination?.id == R.id.navigation_widget_series_fragment_dest &&
                root.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 4
        }
        val cards = root.findViewById<RecyclerView>(R.id.recycler_view)
        val shown = shownTexts(root)
        assertTrue("series screen: $shown", "Harvest season" in shown)
        // For each card in order, shownTexts of the list gives the category and then the headline.
        assertEquals(
            listOf(
                "Business", "Tea growers expect a better harvest",
                "Technology", "App helps farmers check crop prices",
                "National", "Farmers' market moves to the old mill yard",
                "Business", "Spice exports reach a five-year high",
            ),
            shownTexts(cards),
        )

        // Drains every activity started so far, so the nextStartedActivity read after the click
        // can only come from the card.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        var opened: Intent? = null
        controller.waitFor("the card's link") {
            opened = shadowOf(activity).nextStartedActivity
            opened != null
        }
        // Card 0 is a Business story, and the activity it opens must carry a link starting with
        // the category feed for 103.
        assertTrue("opened ${opened?.data}", opened?.data.toString().startsWith("dbapp://newsfeed/sub/category/103/"))
    }

    companion object {
        /**
         * Started once before any test of the class and stopped after all of them.
         */
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
