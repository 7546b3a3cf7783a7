package com.valbeto.features.newsfeed.detail.ui

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.features.newsfeed.feed.ui.NewsFeedViewPagerHostFragment
import com.valbeto.launchMain
import com.valbeto.openLink
import com.valbeto.shownTexts
import com.valbeto.ui.MainActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.File
import screenshot.ScreenCaptureManager
import screenshot.ScreenshotDialog

/**
 * Job 35 (screenshot share): a screenshot taken while a story or the home tab is open (the activity's
 * screen-capture callback) is saved and shown in the screenshot dialog; its Share opens the share sheet
 * with the screenshot, watermarked, shared from the app's files (from the home tab, with the app's invite).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ScreenshotShareJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `a screenshot over a story opens the share sheet with the watermarked image`() {
        val controller = launchMain()
        val activity = controller.get()
        controller.openLink("dbapp://newsfeed/detail/5001?source=Home")
        fun detail() = activity.navHostFragment.childFragmentManager.fragments.filterIsInstance<NewsDetailFragment>().firstOrNull()
        controller.waitFor("the story") { detail()?.view?.let(::shownTexts)?.contains("Body of River town opens new public library") == true }

        controller.shareScreenshot(detail()!!, detail()!!.getScreenCaptureManager())
        controller.pause().stop().destroy()
    }

    @Test
    fun `a screenshot over the home tab shares the app with the watermarked image`() {
        val controller = launchMain()
        val activity = controller.get()
        controller.waitFor("the home stories") { "Coding camp opens for girls in small towns" in shownTexts(activity.window.decorView) }
        val home = activity.navHostFragment.childFragmentManager.fragments.filterIsInstance<NewsFeedViewPagerHostFragment>().single()

        val send = controller.shareScreenshot(home, home.screenCaptureManager)
        // The home screen shares the app: the served invite text with the app's link.
        assertEquals("Read the news with me on the app: https://get.newsapp.example/app ", send.getStringExtra(Intent.EXTRA_TEXT))
        controller.pause().stop().destroy()
    }

    /**
     * Takes a screenshot over [parent] (its screen-capture callback), taps Share in the screenshot dialog that it
     * shows and returns the ACTION_SEND of the share sheet that opens, once its image is seen to be the
     * screenshot, watermarked, shared from the app's files.
     */
    private fun ActivityController<MainActivity>.shareScreenshot(parent: Fragment, manager: ScreenCaptureManager): Intent {
        val activity = get()
        manager.captureCallback!!.onScreenCaptured()
        fun dialog() = parent.childFragmentManager.findFragmentByTag("ScreenshotAlertDialogFragment") as? ScreenshotDialog
        waitFor("the screenshot dialog") { dialog()?.dialog?.isShowing == true }
        while (shadowOf(activity).nextStartedActivity != null) Unit
        dialog()!!.dialog!!.findViewById<View>(R.id.layout_share_externally).performClick()

        var chooser: Intent? = null
        waitFor("the share sheet") {
            chooser = shadowOf(activity).nextStartedActivity
            chooser != null
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser!!.action)
        val send = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val image = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        // The file provider's cache/images/ folder holds the watermarked copy: the screenshot with the watermark
        // strip added below it.
        assertEquals("content://com.valbeto.fileprovider/shared_images/${image.lastPathSegment}", image.toString())
        val shot = BitmapFactory.decodeFile(activity.cacheDir.listFiles()!!.single { it.name.startsWith("snap_") }.path)
        val shared = BitmapFactory.decodeFile(File(activity.cacheDir, "images/${image.lastPathSegment}").path)
        assertEquals(shot.width, shared.width)
        assertTrue("${shared.height} > ${shot.height}", shared.height > shot.height)
        return send
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
