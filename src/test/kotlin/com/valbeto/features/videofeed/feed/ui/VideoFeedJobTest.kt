package com.valbeto.features.videofeed.feed.ui

import androidx.navigation.fragment.NavHostFragment
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Job 10 (video tab): the bottom bar's video tab opens the video feed (VideoFeedFragment) with its graph
 * over DBApplication's core graph; the feed's first page comes from the stand-in server's
 * /api/1.0/feed/video/home (the "videos" of stories.json, three a page) and each page of the pager is one
 * video row. A row shows its category name only (its bind sets nothing else), so the rows are checked by
 * the category names they show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VideoFeedJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `the video tab shows the server's videos, one row a page, with their category names`() {
        val controller = launchMain()
        val activity = controller.get()
        ShadowLooper.idleMainLooper()
        activity.binding.bottomNav.selectedItemId = R.id.navigation_prime_video

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fun feed() = host.childFragmentManager.primaryNavigationFragment as? VideoFeedFragment
        controller.waitFor("the video feed's first page") { (feed()?.adapter?.itemCount ?: 0) >= 3 }
        assertEquals(R.id.videoFeedFragment, host.navController.currentDestination?.id)
        val adapter = checkNotNull(feed()?.adapter)
        // The server's first page, in its order: stories 5029, 5026, 5016.
        assertEquals(listOf(5029L, 5026L, 5016L), (0 until 3).map { adapter.getItemAt(it)?.storyId })

        val pager = feed()!!.binding.pager
        controller.waitFor("the first row's category") { "National" in shownTexts(pager) }
        pager.currentItem = 1
        controller.waitFor("the second row's category") { "Sports" in shownTexts(pager) }
        assertTrue("the first row is still shown", "National" !in shownTexts(pager))
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
