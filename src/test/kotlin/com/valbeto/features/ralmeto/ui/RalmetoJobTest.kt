/*
 * Runs the horoscope link against MainActivity and the local server, then reads what the page's
 * RecyclerView shows. rows() collects only the list children that are laid out and carry a title
 * view. The tall screen qualifier gives all four signs room to be laid out at once. The wait polls
 * every 50 ms until four rows appear, and the toolbar is expected to carry the link's displayName.
 */
package com.valbeto.features.ralmeto.ui

import android.view.View
import android.widget.TextView
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.waitFor
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Horoscope page: the app's link dbapp://ralmeto/native/ opens the horoscope page in MainActivity's
 * navigation graph under the link's title; it loads the signs from the server (api/1.0/get-ralmeto), stores
 * them and lists one row per sign with its name and letters, in the server's order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class RalmetoJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the horoscope link lists the server's signs`() {
        val controller = launchMain()
        val activity = controller.get()
        // detailUrl is passed empty, and the title comes from displayName.
        controller.openLink("dbapp://ralmeto/native/?displayName=Horoscope&detailUrl=&catEngName=horoscope&source=Home")

        fun page() = activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
            ?.filterIsInstance<RalmetoFragment>()?.firstOrNull()
        // This reads attached children only, so rows scrolled off screen would not be counted.
        // Children without a title_text view are skipped.
        fun rows() = page()?.binding?.recyclerView?.let { list ->
            (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.title_text) != null }
                .map { it.findViewById<TextView>(R.id.title_text).text.toString() to it.findViewById<TextView>(R.id.description_text).text.toString() }
        }.orEmpty()
        // The wait polls every 50 ms, since the signs arrive only after the server call and the
        // database write.
        controller.waitFor("the signs", step = 50) { rows().size == 4 }

        assertEquals(
            listOf("The Lantern" to "A, L, E", "The River" to "B, V, U", "The Kite" to "K, G, H", "The Banyan" to "D, T, N"),
            rows(),
        )
        assertEquals("Horoscope", page()!!.binding!!.toolbar.title.toString())
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
