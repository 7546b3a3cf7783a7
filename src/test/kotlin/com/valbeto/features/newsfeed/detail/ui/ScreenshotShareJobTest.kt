package com.valbeto.features.newsfeed.detail.ui

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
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
import java.io.File
import screenshot.ScreenshotDialog

/**
 * Job 35 (screenshot share): a screenshot taken while a story is open (the activity's screen-capture
 * callback) is saved and shown in the screenshot dialog; its Share opens the share sheet with the
 * screenshot, watermarked, shared from the app's files.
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

        detail()!!.getScreenCaptureManager().captureCallback!!.onScreenCaptured()
        fun dialog() = detail()!!.childFragmentManager.findFragmentByTag("ScreenshotAlertDialogFragment") as? ScreenshotDialog
        controller.waitFor("the screenshot dialog") { dialog()?.dialog?.isShowing == true }
        while (shadowOf(activity).nextStartedActivity != null) Unit
        dialog()!!.dialog!!.findViewById<View>(R.id.layout_share_externally).performClick()

        var chooser: Intent? = null
        controller.waitFor("the share sheet") {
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
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
