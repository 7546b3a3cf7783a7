/*
 * Both tests run the whole app from launchMain against StandInServer, which the companion starts
 * and stops once for the class. Each waits with waitFor until an ad row is attached and laid out
 * with zero height. They find that row by its view holder type, either the home feed's or the
 * detail screen's AdsViewHolder, imported under two aliases. They then read the ad unit from the
 * AdManagerAdView inside it. The helpers only walk view trees: rows lists a RecyclerView's
 * attached children in order, and firstOf searches depth first for the first view of a type.
 */
package com.valbeto.features.newsfeed.ads

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.admanager.AdManagerAdView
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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.valbeto.features.newsfeed.feed.ui.AdsViewHolder as FeedAdsViewHolder
import app.feed.components.AdsViewHolder as DetailAdsViewHolder

/**
 * Ads in the home feed and in a story's detail: an ad item of the server's feed or detail
 * page gets its row, whose holder asks the ads SDK (through AdViewManager) for an ad of the item's unit; the
 * SDK has no ad to show here, so the row collapses to nothing between the stories around it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class AdSlotJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    /**
     * Holds only attached children, so indexes count rows on screen, not adapter positions. Index
     * 5 is the sixth adapter item only while the list sits at its top.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /** The first view of [type] in [view]'s tree (itself included), depth first. */
    private fun <T : View> firstOf(view: View, type: Class<T>): T? = if (type.isInstance(view)) type.cast(view) else
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { firstOf(group.getChildAt(it), type) } }

    /** The ad unit of the ad view that [row] holds, if any. */
    private fun adUnitOf(row: View): String? = firstOf(row, AdManagerAdView::class.java)?.adUnitId

    @Test
    fun `the home feed's ad slot after the fifth story asks for its ad and collapses`() {
        val controller = launchMain()
        val activity = controller.get()
        fun list() = activity.findViewById<RecyclerView>(R.id.recycler_view_news_feed)
        // Polls every 50 ms. The condition holds only once a feed ad row is attached and has
        // already collapsed to zero height.
        controller.waitFor("the feed's first ad slot", step = 50) {
            list()?.let { list -> rows(list).any { list.getChildViewHolder(it) is FeedAdsViewHolder && it.height == 0 } } == true
        }

        val rows = rows(list())
        val slot = rows.indexOfFirst { list().getChildViewHolder(it) is FeedAdsViewHolder }
        // Five story rows, at indexes 0 to 4, come before the ad row.
        assertEquals(5, slot)
        assertEquals("/1000001/valbeto_app/home_feed_inline", adUnitOf(rows[slot]))
        // The ad's container is GONE, while the rows on both sides still show text, so only the ad
        // row vanished.
        assertEquals(View.GONE, rows[slot].findViewById<View>(R.id.ad_parent_layout).visibility)
        assertEquals(listOf(true, true), listOf(rows[slot - 1], rows[slot + 1]).map { shownTexts(it).isNotEmpty() })
    }

    @Test
    fun `a story's ad slot after its body asks for its ad and collapses`() {
        val controller = launchMain()
        val activity = controller.get()
        // Opens story 5001 through the main activity's deep-link handling, with Home as its
        // source.
        controller.openLink("dbapp://newsfeed/detail/5001?source=Home")
        // Looks for the list in the first child fragment of the primary navigation fragment,
        // taking the first RecyclerView in its view. A null anywhere along the way gives null, so
        // the wait keeps polling.
        fun list() = activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
                ?.firstOrNull()?.view?.let { firstOf(it, RecyclerView::class.java) }
        controller.waitFor("the story's ad slot", step = 50) {
            list()?.let { list -> rows(list).any { list.getChildViewHolder(it) is DetailAdsViewHolder && it.height == 0 } } == true
        }

        val rows = rows(list()!!)
        val slot = rows.indexOfFirst { list()!!.getChildViewHolder(it) is DetailAdsViewHolder }
        // The row just above the ad shows exactly the story's body text, which places the slot
        // right after the body.
        assertEquals(listOf("Body of River town opens new public library"), shownTexts(rows[slot - 1]))
        assertEquals("/1000001/valbeto_app/article_inline", adUnitOf(rows[slot]))
        // The detail holder's container id differs from the feed's, but it is GONE in the same
        // way.
        assertEquals(View.GONE, rows[slot].findViewById<View>(R.id.adsParentLayout).visibility)
    }

    companion object {
        /**
         * Runs once for the class, before the first launch fetches the feed.
         */
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
