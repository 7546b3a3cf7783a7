/*
 * Exercises VideoDownloadService and the download status dialog against StandInServer, which is
 * started for the class; AppStatics is reset after each test. Each download test builds the
 * service with Robolectric and sends start commands carrying storyId, title and a server URL. It
 * polls until the service stops itself, then reads each story's last event from
 * videoDownloadRequestHandler. The dialog test instead builds the dialog's deep link from
 * DownloadStatusDialogDeepLinkData and opens it in the main activity.
 */
package com.valbeto.features.videofeed.common.data.repository

import android.Manifest
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.download.DownloadCompleted
import app.download.ErrorEvent
import app.download.VideoDownloadRequest
import app.registry3.toDeepLink
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.features.videofeed.common.ui.dialog.DownloadStatusDialogFragment
import com.valbeto.launchMain
import com.valbeto.libraries.actions.data.DownloadStatusDialogDeepLinkData
import com.valbeto.openLink
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowLooper

/**
 * The rules the job rests on: the download queue runs one video after the other and only the last
 * one ends it (so the service stops then); a failed download ends with an error event and the
 * "failed" notification; cancelling a story never queued changes nothing; and the status dialog
 * picks its layout and button from the link's isCompleted.
 */
@RunWith(RobolectricTestRunner::class)
class VideoDownloadRulesTest {

    /**
     * A getter, so the application is looked up each time it is used.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun resetAppStatics() = AppStatics.reset()

    /**
     * The download URL is the server's base URL plus file, which defaults to video/<storyId>.mp4.
     */
    private fun request(storyId: Long, file: String = "video/$storyId.mp4") =
        Intent(app, VideoDownloadService::class.java)
            .putExtra("storyId", storyId)
            .putExtra("title", "Story $storyId")
            .putExtra("videoUrl", StandInServer.baseUrl + file)

    private fun ServiceController<VideoDownloadService>.waitUntilStopped() {
        val deadline = System.currentTimeMillis() + 15_000
        // isStoppedBySelf turns true once the service calls stopSelf. The loop idles the main
        // looper every 50 ms for up to 15 s, then asserts so that a timeout fails the test.
        while (!shadowOf(get()).isStoppedBySelf && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        assertTrue("the service did not stop itself", shadowOf(get()).isStoppedBySelf)
    }

    /**
     * Asks the handler for the story's task flow, using the same target path the service writes
     * to, and reads its current value. Once the service has stopped, the tests treat this value as
     * the story's final event.
     */
    private fun eventOf(service: VideoDownloadService, storyId: Long, file: String = "video/$storyId.mp4") = runBlocking {
        service.videoDownloadRequestHandler.getOrCreateTaskFlow(
            VideoDownloadRequest(storyId, null, null, null, null, StandInServer.baseUrl + file,
                VideoDownloadService.videoFile(app, storyId).absolutePath),
        ).value
    }

    @Test
    fun `queued videos download one after the other and only the last ends the queue`() {
        // Old files are deleted first, so the length checks below measure only this run's
        // downloads.
        listOf(5004L, 5016L).forEach { VideoDownloadService.videoFile(app, it).delete() }
        val controller = Robolectric.buildService(VideoDownloadService::class.java).create()
        // Start ids 1 and 2 queue both stories in one service instance, with 5004 ahead of 5016.
        controller.withIntent(request(5004L)).startCommand(0, 1)
        controller.withIntent(request(5016L)).startCommand(0, 2)
        controller.waitUntilStopped()

        val first = eventOf(controller.get(), 5004L) as DownloadCompleted
        val last = eventOf(controller.get(), 5016L) as DownloadCompleted
        // Only the event of the last queued story has isQueueEnded set; the earlier one finishes
        // with it false.
        assertFalse(first.isQueueEnded)
        assertTrue(last.isQueueEnded)
        // Exact lengths of 75 × 1024 and 120 × 1024 bytes show that each file was written in full
        // and kept apart from the other.
        assertEquals(75 * 1024L, VideoDownloadService.videoFile(app, 5004L).length())
        assertEquals(120 * 1024L, VideoDownloadService.videoFile(app, 5016L).length())
    }

    @Test
    fun `a video the server lacks ends in an error, the failed notification and a stopped service`() {
        // POST_NOTIFICATIONS is granted first, because newer Android versions need it before
        // notifications can be posted, and the failed notification is checked below.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val controller = Robolectric.buildService(VideoDownloadService::class.java, request(7777L)).create()
        // Cancelling story 7777 before anything is queued returns false.
        assertFalse(runBlocking { controller.get().videoDownloadRequestHandler.cancelDownload(7777L) })
        // No intent is passed here, so the command uses the intent given to buildService.
        controller.startCommand(0, 1)
        controller.waitUntilStopped()

        val error = eventOf(controller.get(), 7777L) as ErrorEvent
        // The server answers 404 for this file, and that HTTP status becomes errorCode; as the
        // only queued story, it also ends the queue.
        assertEquals(404, error.errorCode)
        assertTrue(error.isQueueEnded)
        val titles = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .map { shadowOf(it).contentTitle.toString() }
        assertTrue(titles.toString(), "Video download failed" in titles)
    }

    @Test
    fun `a completed download's dialog shows the done layout and offers Share`() {
        val link = DownloadStatusDialogDeepLinkData(
            source = "Video",
            uniqueId = 2,
            storyId = 5029L,
            filePath = VideoDownloadService.videoFile(app, 5029L).absolutePath,
            videoUrl = StandInServer.baseUrl + "video/5029.mp4",
            isCompleted = true,
        ).toDeepLink().deepLink
        val controller = launchMain()
        controller.openLink(link)
        fun dialog() = controller.get().supportFragmentManager.primaryNavigationFragment?.childFragmentManager
            ?.fragments?.filterIsInstance<DownloadStatusDialogFragment>()?.firstOrNull()?.dialog as AlertDialog?
        val deadline = System.currentTimeMillis() + 10_000
        while (dialog()?.isShowing != true && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        // Reads the status text by its layout id and the positive button's label, both of which
        // must follow from isCompleted being true.
        val dialog = dialog()!!
        assertEquals("Download complete", dialog.findViewById<TextView>(R.id.download_status_text)!!.text.toString())
        assertEquals("Share", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    }

    companion object {
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
