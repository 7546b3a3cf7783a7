/*
 * Navigates straight to the internal magazine link, then checks both the grid on screen and what
 * the list stored in EpaperDatabase. The loop idles the main looper and re-reads the
 * MagazineFragment's visible texts every 50 ms for up to 20 seconds, because the fetch runs off
 * the main thread. Once the editions show, the DAO's flow is read once to confirm they were
 * written under the link's filter.
 */
package com.valbeto.epaper.magazine.ui

import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.epaper.commons.epaperdb.EpaperDatabase
import com.valbeto.launchMain
import com.valbeto.shownTexts
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Magazines: the magazine list's link (EpaperMagazineInternalDeepLinkData) opens MagazineFragment
 * in the app's navigation; its graph fetches the editions of the stand-in server through the core rest
 * client, stores them in the epaper database under the filter, and the grid shows them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class MagazineJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the magazine link opens the magazine list with the server's editions`() {
        val controller = launchMain()
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Lets the activity finish setting up its navigation before a link is navigated.
        ShadowLooper.idleMainLooper()
        // The link's filter, weekly, is the key the editions are read back under at the end.
        host.navController.navigate(Uri.parse("dbapp://epaper/magazine-internal/?source=test&filter=weekly&title=Magazines"))

        var magazine: MagazineFragment? = null
        var shown = emptyList<String>()
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            magazine = host.childFragmentManager.primaryNavigationFragment as? MagazineFragment
            shown = magazine?.view?.let(::shownTexts).orEmpty()
            // Stops as soon as the second edition shows; on timeout, the assertions below fail
            // with the last texts read.
            if ("Young Minds" in shown) break
            Thread.sleep(50)
        }
        assertEquals(R.id.magazine_fragment_dest, host.navController.currentDestination?.id)
        assertTrue("magazine list shows $shown", "Weekend Living" in shown && "Young Minds" in shown)
        assertTrue("magazine list shows $shown", "Magazines" in shown)
        // Stored under the filter the list was opened with.
        val stored = runBlocking { EpaperDatabase.INSTANCE!!.magazineDao.fetchEditionsWithCategory("weekly").first() }
        // Sorted so the check holds whatever order the DAO returns.
        assertEquals(listOf("Weekend Living", "Young Minds"), stored.map { it.name }.sorted())
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
