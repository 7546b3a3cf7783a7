package com.valbeto.features.imagestory.ui

import android.view.Choreographer
import app.imagestory.ImageStoryFragment as ImageStoryPage
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.features.newsfeed.detail.ui.NewsDetailFragment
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
import org.robolectric.shadows.ShadowChoreographer

/**
 * Image story widget: the widget's link, as the home feed's image story widget sends it when a story
 * is tapped, opens the widget pager on that story (the widget's stories come from the server, GET
 * /api/1.0/feed/fetch-image-story-widget/301), and a swipe moves to the widget's next story.
 */
@RunWith(RobolectricTestRunner::class)
class ImageStoryWidgetPagerJobTest {

    @After
    fun reset() {
        ShadowChoreographer.setPaused(false)
        AppStatics.reset()
    }

    @Test
    fun `the widget link opens the pager on the tapped story and a swipe shows the next story`() {
        val controller = launchMain()
        // Paused, the clock moves only by the test's 16 ms steps, so a story's 2-second images stay on screen
        // (see ImageStoryJobTest). Robolectric then keeps one pending vsync for all choreographers and hands it
        // to the first that listens, here media3's frame-release choreographer (the app's player starts it): the
        // main thread's frames would never come, so each step runs the main choreographer's due frame itself.
        ShadowChoreographer.setPaused(true)
        val frame = Choreographer::class.java.getDeclaredField("mDisplayEventReceiver")
            .apply { isAccessible = true }.get(Choreographer.getInstance()) as Runnable
        val activity = controller.get()
        controller.openLink("dbapp://imagestory/bywidgetid/?source=Home&widgetId=301&selectedStoryId=7002")
        fun host() = activity.supportFragmentManager.primaryNavigationFragment
            ?.childFragmentManager?.primaryNavigationFragment as? ImageStoryViewPagerHostFragment
        fun page(index: Int) = host()?.getPageFragment(index)?.get() as? ImageStoryPage
        fun caption(index: Int) = page(index)?.binding?.textCaption?.text?.toString()
        fun count(index: Int) = page(index)?.binding?.textImageStoryCount?.text?.toString()

        controller.waitFor("the tapped story on the pager's first page", step = 16) {
            frame.run()
            caption(0) == "The new river bridge from the east bank"
        }
        assertEquals("1 of 2", count(0))
        assertEquals(listOf(7002L, 7001L), host()!!.storyItems.map { it.imgStoryId })

        val pager = host()!!.binding!!.viewPager
        pager.beginFakeDrag()
        pager.fakeDragBy(-pager.width * 0.6f)
        pager.endFakeDrag()
        controller.waitFor("the next story after the swipe", step = 16) {
            frame.run()
            caption(1) == "Lanterns line the old market street"
        }
        assertEquals(1, pager.currentItem)
        assertEquals("1 of 3", count(1))
    }

    @Test
    fun `the pager left below a story's detail closes without its view after the activity is recreated`() {
        val controller = launchMain()
        fun shown() = controller.get().supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.lastOrNull()
        controller.openLink("dbapp://imagestory/bywidgetid/?source=Home&widgetId=301&selectedStoryId=7002")
        controller.waitFor("the pager") { (shown() as? ImageStoryViewPagerHostFragment)?.view != null }
        controller.openLink("dbapp://newsfeed/detail/5012?source=Home")
        controller.waitFor("the story's detail") { shown().let { it is NewsDetailFragment && it.view != null } }

        // Recreated (as on a configuration change), the activity restores the pager below the detail without a
        // view; a tab then closes it.
        controller.recreate()
        controller.waitFor("the detail again") { shown()?.view != null }
        controller.get().binding.bottomNav.selectedItemId = R.id.navigation_epaper
        controller.waitFor("the e-paper tab") { shown().let { it != null && it !is NewsDetailFragment && it.view != null } }
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
