/*
 * Launches MainActivity against StandInServer and opens the category-grid link for category 102
 * without a display name. It waits until the grid destination's RecyclerView holds four items,
 * then checks the cards' texts and that the category name appears outside the cards. It then
 * clears the already started activities, clicks the card at position 1 and waits for the next
 * started activity, whose link must be that card's sub-category. The server runs once per class,
 * and AppStatics is reset after each test.
 */
package com.valbeto.features.newsfeed.grid.ui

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
 * Category grid, from the app's start: the link dbapp://newsfeed/categorygrid/ of Sports, without a
 * display name, shows the stand-in server's sub-categories of Sports, one card each with its newest story,
 * under the category name of the server's answer; a card opens its sub-category's feed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CategoryGridLinkJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the category grid link shows a card per sub-category with its newest story`() {
        val controller = launchMain()
        val activity = controller.get()
        controller.openLink("dbapp://newsfeed/categorygrid/?id=102&catEngName=sports&source=Home")
        val root = activity.window.decorView
        // Waits for the grid destination and an adapter holding exactly four items.
        controller.waitFor("the sub-category cards") {
            activity.navController.currentDestination?.id == R.id.navigation_category_grid_fragment_dest &&
                root.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount == 4
        }
        val cards = root.findViewById<RecyclerView>(R.id.recycler_view)
        // The cards' texts are compared in on-screen order, each sub-category name followed by its
        // newest story title.
        assertEquals(
            listOf(
                "Cricket", "Local club wins the regional cricket final",
                "Athletics", "Marathon route changes for the new season",
                "Hockey", "Hockey league adds two new teams",
                "Football", "Women's football team reaches the semi-final",
            ),
            shownTexts(cards),
        )
        val shown = shownTexts(root)
        // Subtracting the cards' texts means "Sports" must be found outside the grid, as the
        // screen's title rather than inside a card.
        assertTrue("grid screen: $shown", "Sports" in shown - shownTexts(cards).toSet())

        // Drains the activities started before the click, so the one read afterwards is the
        // card's.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        // Position 1 is the Athletics card, whose link must start with the sub-category path for
        // id 1022.
        cards.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        var opened: Intent? = null
        controller.waitFor("the card's link") {
            opened = shadowOf(activity).nextStartedActivity
            opened != null
        }
        assertTrue("opened ${opened?.data}", opened?.data.toString().startsWith("dbapp://newsfeed/sub/category/1022/"))
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
