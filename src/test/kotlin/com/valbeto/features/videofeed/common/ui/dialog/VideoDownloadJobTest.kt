/*
 * Drives one failed video download from its status link to a finished file. The status link for
 * story 5009, with isCompleted false, is opened in the launched MainActivity. The main looper is
 * polled until the DownloadStatusDialogFragment under the primary navigation fragment shows its
 * AlertDialog, and then Retry is clicked. The recorded VideoDownloadService start is read back
 * from the application's shadow and run through Robolectric's service controller. A second polling
 * loop waits for the service to stop itself before the file size and the "Video downloaded"
 * notification are checked. StandInServer must already be running, because the link's videoUrl is
 * built from its baseUrl.
 */
package com.valbeto.features.videofeed.common.ui.dialog

import android.Manifest
import android.app.NotificationManager
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.registry3.toDeepLink
import com.valbeto.AppStatics
import com.valbeto.R
import com.valbeto.StandInServer
import com.valbeto.features.videofeed.common.data.repository.VideoDownloadService
import com.valbeto.launchMain
import com.valbeto.libraries.actions.data.DownloadStatusDialogDeepLinkData
import com.valbeto.openLink
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * Video download: the download status link dbapp://video/download/status/ of a failed
 * download opens its dialog in MainActivity's graph; Retry starts VideoDownloadService with the
 * story's fields, and the service fetches the video from the stand-in server into the story's
 * file and reports it downloaded.
 */
@RunWith(RobolectricTestRunner::class)
class VideoDownloadJobTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    @Test
    fun `a failed download's dialog retries and the service downloads the video`() {
        val app = RuntimeEnvironment.getApplication()
        // Notification permission is granted before the flow starts, because the last assertion
        // reads the notifications that were posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Deleting the story's file first means the length check can only pass on bytes written
        // during this test.
        val file = VideoDownloadService.videoFile(app, 5009L).apply { delete() }
        val link = DownloadStatusDialogDeepLinkData(
            source = "Video",
            uniqueId = 1,
            storyId = 5009L,
            title = "Monsoon reaches the coast",
            filePath = file.absolutePath,
            videoUrl = StandInServer.baseUrl + "video/5009.mp4",
            isCompleted = false,
        ).toDeepLink().deepLink
        val controller = launchMain()
        controller.openLink(link)
        // dialog() searches again on every call, because the fragment and its dialog appear only
        // after queued work runs. It returns null until both exist.
        fun dialog() = controller.get().supportFragmentManager.primaryNavigationFragment?.childFragmentManager
            ?.fragments?.filterIsInstance<DownloadStatusDialogFragment>()?.firstOrNull()?.dialog as AlertDialog?
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds. Each round idles the main looper so queued navigation and
        // fragment work runs, and the sleep gives background threads time.
        while (dialog()?.isShowing != true && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        val dialog = dialog()
        assertNotNull("the download status dialog was not opened", dialog)
        assertEquals("Video download failed", dialog!!.findViewById<TextView>(R.id.download_status_text)!!.text.toString())
        val retry = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Retry download", retry.text.toString())

        retry.performClick()
        ShadowLooper.idleMainLooper()
        // generateSequence ends at the first null from nextStartedService, so first throws
        // NoSuchElementException if no VideoDownloadService start was recorded.
        val started = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == VideoDownloadService::class.java.name }
        assertEquals(5009L, started.getLongExtra("storyId", -1))
        assertEquals(StandInServer.baseUrl + "video/5009.mp4", started.getStringExtra("videoUrl"))

        // startCommand(0, 1) passes flags 0 and startId 1, so the service runs with exactly the
        // intent the Retry click produced.
        val service = Robolectric.buildService(VideoDownloadService::class.java, started).create().startCommand(0, 1).get()
        val done = System.currentTimeMillis() + 15_000
        // Ends as soon as the service has called stopSelf, or after 15 seconds. The file check
        // runs either way.
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < done) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
        }
        // The stand-in server's file of this video: 1 KB a second of its 48 seconds.
        assertEquals(48 * 1024L, file.length())
        val shown = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { shadowOf(it).contentTitle.toString() == "Video downloaded" }
        assertEquals("Monsoon reaches the coast", shadowOf(shown).contentText.toString())
    }

    companion object {
        /**
         * The server is started once for the class and stopped after its last test.
         */
        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()

        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
