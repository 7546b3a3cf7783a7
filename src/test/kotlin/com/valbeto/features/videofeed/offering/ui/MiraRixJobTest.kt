/*
 * Launches the main activity at a fixed screen size, waits for the home destination and opens the
 * offering deep link from there. It then checks that the offering fragment sits on top with the
 * row's extra views hidden, presses its back button and reads the result left on the home entry.
 * StandInServer runs once for the whole class so the video URL can be reached. AppStatics is reset
 * after each test so app-wide state does not carry into the next one.
 */
package com.valbeto.features.videofeed.offering.ui

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import app.registry3.toDeepLink
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.shownTexts
import com.valbeto.waitFor
import com.valbeto.libraries.actions.data.MiraRixDeepLinkData
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Welcome video / offering: the offering link (MiraRixDeepLinkData, as the home screen and the
 * blocker's action open it) opens MiraRixFragment, which shows the link's loading text over the video
 * row's player with the row's other views hidden; its back button returns to the screen below with the
 * result "back" from "video_offering".
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MiraRixJobTest {

    @After
    fun reset() = AppStatics.reset()

    @Test
    fun `the offering link plays its video under its loading text, and back returns its result`() {
        val controller = launchMain()
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The home entry is captured only once a destination exists. Before that,
        // currentBackStackEntry is null, and the later comparison after the back click needs this
        // exact entry.
        controller.waitFor("the home screen") { host.navController.currentDestination != null }
        val home = host.navController.currentBackStackEntry!!
        controller.openLink(
            MiraRixDeepLinkData(StandInServer.baseUrl + "video/5029.mp4", "Welcome to Video", "Home").toDeepLink().deepLink,
        )

        // Looked up again on every call because the primary navigation fragment changes as
        // navigation goes on. It stays null until the offering fragment is on top.
        fun offering() = host.childFragmentManager.primaryNavigationFragment as? MiraRixFragment
        // Waiting for the shown title, not just the destination, makes sure the view is inflated
        // and bound before its binding is read.
        controller.waitFor("the offering's title") { offering()?.view?.let { "Welcome to Video" in shownTexts(it) } == true }
        assertEquals(R.id.miraRixFragment, host.navController.currentDestination?.id)
        val row = offering()!!.binding!!.offerBinding
        // One combined check, so the test fails if any one of the three views is shown.
        assertFalse(row.readArticleView.isShown || row.shareView.isShown || row.categoryView.isShown)

        offering()!!.binding!!.backButton.performClick()
        controller.waitFor("the screen below") { host.navController.currentBackStackEntry == home }
        // The back button leaves its Bundle in the home entry's saved state under "result". The !!
        // fails the test if nothing arrived.
        val result = home.savedStateHandle.get<Bundle>("result")!!
        assertEquals("back", result.getString("navigation_result_key"))
        assertEquals("video_offering", result.getString("source"))
        // Takes the activity through the end of its lifecycle so the next test starts without it.
        controller.pause().stop().destroy()
    }

    companion object {
        /**
         * Started once before any test in the class and stopped once after all of them.
         */
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
