/*
 * Opens the category preference link from MainActivity against the test server and waits for the
 * grid to show the categories. It clicks the Sports cell, then the save button, and waits for
 * navigation to leave the screen. It then checks both ends of the save. The local store returns
 * only the sports key, and the server's category list marks id 102, and not 101, as selected.
 */
package com.valbeto.features.categorypreference.ui

import androidx.recyclerview.widget.RecyclerView
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.libraries.appcoredatabase.AppCoreDatabase
import com.valbeto.openLink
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.net.URL

/**
 * Category preferences: the app link dbapp://category/preference/ opens the category grid
 * in MainActivity's navigation graph with the stand-in server's categories; picking one and saving
 * sends the choice to the server, stores it as the selected category and leaves the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CategoryPreferenceJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the category preference link shows the server's categories and saves the picked one`() {
        val app = RuntimeEnvironment.getApplication()
        val controller = launchMain()
        val activity = controller.get()
        controller.openLink("dbapp://category/preference/?source=Profile%20Section&skippable=false")
        // The screen is looked up among the primary navigation host's children on each call,
        // because it may not exist yet when first asked.
        fun screen() = activity.supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.fragments?.filterIsInstance<CategoryPreferenceFragment>()?.firstOrNull()
        val root = activity.window.decorView
        // Waits for both the destination and a shown Sports label, so the grid below already has
        // laid-out children.
        controller.waitFor("the category grid") {
            activity.navController.currentDestination?.id == R.id.navigation_category_preference_fragment &&
                screen()?.view?.let { "Sports" in shownTexts(it) } == true
        }
        val shown = shownTexts(root)
        assertTrue("categories: $shown", "National" in shown && "Business" in shown)

        val grid = screen()!!.binding.recyclerView
        // The cell is found by its text rather than its position, so the server's order does not
        // matter; first throws if no child shows Sports.
        val sports = (0 until grid.childCount).map { grid.getChildAt(it) }.first { "Sports" in shownTexts(it) }
        sports.performClick()
        // The click is processed before saving, so the selection is part of what gets sent.
        ShadowLooper.idleMainLooper()
        screen()!!.binding.primaryButton.performClick()
        controller.waitFor("the screen to close after saving") {
            activity.navController.currentDestination?.id != R.id.navigation_category_preference_fragment
        }

        // The DAO call is a suspend function, so it runs under runBlocking.
        val stored = runBlocking { AppCoreDatabase.instance!!.categoryPreferenceDao().getSelectedCategory() }
        assertEquals(listOf("sports"), stored)
        // Reads the server's copy directly, through the same base URL the app uses.
        val served = URL(System.getProperty("app.baseUrl") + "api/1.0/user/prefs/cats").readText()
        // The regexes expect the server's spacing after each colon and stay inside one object,
        // since [^}]* cannot cross a closing brace; 102 must be selected and 101 must not.
        assertTrue("server: $served", Regex("\"id\": 102, [^}]*\"selected\": true").containsMatchIn(served))
        assertTrue("server: $served", !Regex("\"id\": 101, [^}]*\"selected\": true").containsMatchIn(served))
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
