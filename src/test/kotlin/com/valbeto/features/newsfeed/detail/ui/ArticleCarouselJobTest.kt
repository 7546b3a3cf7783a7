/*
 * Runs the whole MainActivity against StandInServer, which starts once for the class, on a screen
 * 411dp wide. The test opens story 5012 by link and polls until the carousel's first slide shows.
 * It checks the layout widths, then clicks the slide and catches the started intent. It feeds that
 * intent back to the activity, and waits until the gallery fragment shows its first image of
 * three.
 */
package com.valbeto.features.newsfeed.detail.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.waitFor
import org.imaginativeworld.whynotimagecarousel.ImageCarousel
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
 * Article carousel: a story's detail (dbapp://newsfeed/detail/, in MainActivity's navigation graph)
 * shows the header carousel of a story that has one on the server; its slides are laid out across the
 * screen, and a tap on the first slide opens the gallery link, which shows the story's images from the first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ArticleCarouselJobTest {

    /**
     * Resets AppStatics after each test, so the next launch starts from the reset state.
     */
    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `a tap on the story's carousel opens its gallery`() {
        val controller = launchMain()
        val activity = controller.get()
        controller.openLink("dbapp://newsfeed/detail/5012?source=Home")

        // The carousel's first child is its RecyclerView, and that view's first child is the first
        // slide. The result is null until the carousel is laid out.
        fun slide(): View? = activity.findViewById<ImageCarousel>(R.id.carousel)
            ?.let { (it.getChildAt(0) as RecyclerView).getChildAt(0) }
        // Polls every 50 ms until the first slide is shown.
        controller.waitFor("the carousel's first slide", step = 50) { slide()?.isShown == true }
        val carousel = activity.findViewById<ImageCarousel>(R.id.carousel)
        // The carousel spans the window's width, and its slide spans the carousel.
        assertEquals(activity.window.decorView.width, carousel.width)
        assertEquals(carousel.width, slide()!!.width)
        assertTrue("slide height ${slide()!!.height}", slide()!!.height > 0)

        // Drains intents started earlier, so the next one read is the one the click starts.
        while (shadowOf(activity).nextStartedActivity != null) Unit
        slide()!!.performClick()
        var opened: Intent? = null
        // Keeps the first intent started after the click.
        controller.waitFor("the gallery link", step = 50) { shadowOf(activity).nextStartedActivity?.also { opened = it } != null }
        assertTrue("opened ${opened?.dataString}", opened!!.dataString!!.startsWith("dbapp://mediapreview/carousel?"))
        // Handing the gallery link back as a new intent lets the activity's navigation open it.
        controller.newIntent(opened)
        controller.waitFor("the gallery", step = 50) {
            // The counter 1/3 shows the gallery opened on the first of three images.
            activity.navController.currentDestination?.id == R.id.full_image_gallery_fragment &&
                activity.findViewById<TextView>(R.id.tv_count)?.text?.toString() == "1/3"
        }
    }

    companion object {
        /**
         * The server runs once for all tests in the class.
         */
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
