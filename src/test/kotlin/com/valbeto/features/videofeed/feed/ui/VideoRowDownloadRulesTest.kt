/*
 * Checks that a download tap on a row whose download is in PROGRESS asks before cancelling. It
 * reuses openVideoRow, servedVideoConfig and startedDownloads from VideoRowActionsJobTest. The
 * story is marked in progress both in the feed's request handler and on the row. Two taps follow:
 * No must start no service, and Yes must start VideoDownloadService with cancelToDownload set.
 */
package com.valbeto.features.videofeed.feed.ui

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.features2.FeatureResolver
import com.valbeto.AppStatics
import com.valbeto.StandInServer
import com.valbeto.launchMain
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import videofeed.items.DownloadState

/**
 * The download tap of a row whose download is under way asks first ("Cancel the download?"): No starts
 * nothing and the dialog goes, Yes sends the story's cancel to VideoDownloadService.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class VideoRowDownloadRulesTest {

    @After
    fun reset() {
        FeatureResolver.resolvers.remove(servedVideoConfig)
        AppStatics.reset()
    }

    @Test
    fun aDownloadUnderWayIsCancelledOnlyOnYes() {
        val controller = launchMain()
        // Added once the activity is launched and before the row is opened, so the download switch
        // is on when the row binds. It is removed again in reset.
        FeatureResolver.resolvers.add(servedVideoConfig)
        val activity = controller.get()
        val (feed, row, story) = controller.openVideoRow()
        // The story's download is under way, as the queue's progress callback marks it (the row reads it on bind).
        feed.videoDownloadRequestHandler.pendingRequests[story.storyId!!] = DownloadState.PROGRESS
        // The row is already bound, so its own state is set as well, instead of waiting for a bind
        // to read the handler's map.
        row.downloadState = DownloadState.PROGRESS

        // Idles the looper so the dialog shows, then takes ShadowDialog's latest dialog. After the
        // second tap, that is the new dialog, not the dismissed first one.
        fun tapAndAsk(): AlertDialog {
            row.binding.downloadContainer.performClick()
            ShadowLooper.idleMainLooper()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertTrue(dialog.isShowing)
            assertEquals("Cancel the download?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            return dialog
        }

        val first = tapAndAsk()
        assertEquals("No", first.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        ShadowLooper.idleMainLooper()
        // startedDownloads drains the recorded starts, so the check after Yes sees only starts
        // made after this point.
        assertEquals("No starts nothing", emptyList<Intent>(), activity.startedDownloads())

        tapAndAsk().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val service = activity.startedDownloads().single()
        assertEquals(story.storyId, service.getLongExtra("storyId", -1))
        // The default of false makes a missing extra fail, so the extra must be present and true.
        assertTrue(service.getBooleanExtra("cancelToDownload", false))
        // Takes the activity through the rest of its lifecycle before the next test.
        controller.pause().stop().destroy()
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
