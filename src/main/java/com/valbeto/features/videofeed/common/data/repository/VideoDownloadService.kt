/*
 * Runs video downloads as a foreground service. Each start intent either cancels a story's
 * download or builds a VideoDownloadRequest, enqueues it on the DownloadManager and follows its
 * event flow to update the notification. All work runs in a main-thread supervisor scope that
 * onDestroy cancels. Every notification shares one id, so progress and results for different
 * stories replace each other. The service stops once an ending event reports that the queue is
 * empty.
 */
package com.valbeto.features.videofeed.common.data.repository

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.download.DownloadCanceled
import app.download.DownloadCompleted
import app.download.DownloadEvent
import app.download.DownloadInProgress
import app.download.DownloadManager
import app.download.DownloadManagerHolder
import app.download.EnqueueTaskCoroutine
import app.download.ErrorEvent
import app.download.NotificationHelper
import app.download.VideoDownloadRequest
import com.valbeto.features.videofeed.R
import download.FileDownloaderFactory
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformWhile
import kotlinx.coroutines.launch

/**
 * Downloads videos in the background, one after the other, while a notification shows the
 * progress. Started with the story's extras (storyId, title, slug, shareUrl, smallThumbUrl,
 * videoUrl); with cancelToDownload set it cancels that story's download instead. The service
 * stops itself when the last queued download has ended.
 */
class VideoDownloadService : Service() {

    /** The shared download queue; one instance serves the whole app. */
    lateinit var videoDownloadRequestHandler: DownloadManager
        /**
         * Assigned only in onCreate; other classes can read it but cannot replace it.
         */
        private set

    private lateinit var notificationHelper: NotificationHelper
    /**
     * SupervisorJob keeps one failed child from cancelling the others, and Main.immediate runs
     * launched code at once when already on the main thread.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    override fun onCreate() {
        super.onCreate()
        notificationHelper = NotificationHelper(this)
        val downloadService = FileDownloaderFactory().getDatabase(applicationContext)
        videoDownloadRequestHandler = DownloadManagerHolder().getInstance(downloadService)
        // From Android O on, the channel must exist before anything is posted; creating it again
        // with the same id does not add a duplicate.
        createChannel()
    }

    /**
     * The service is only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val storyId = intent?.getLongExtra("storyId", -1L) ?: -1L
        val videoUrl = intent?.getStringExtra("videoUrl")
        // Without a video there is nothing to download or cancel.
        if (intent == null || videoUrl.isNullOrBlank()) {
            return START_NOT_STICKY
        }
        // A cancel request must still carry a video URL to pass the check above, but only its
        // storyId is used after that.
        if (intent.getBooleanExtra("cancelToDownload", false)) {
            serviceScope.launch { videoDownloadRequestHandler.cancelDownload(storyId) }
            return START_NOT_STICKY
        }
        // The path depends only on storyId; for example, storyId 42 saves to video_42.mp4 in the
        // app's external movies folder.
        val request = VideoDownloadRequest(
            storyId = storyId,
            title = intent.getStringExtra("title"),
            slug = intent.getStringExtra("slug"),
            shareUrl = intent.getStringExtra("shareUrl"),
            smallThumbUrl = intent.getStringExtra("smallThumbUrl"),
            videoUrl = videoUrl,
            filePath = videoFile(this, storyId).absolutePath,
        )
        // The service goes foreground before any work starts; progress 0 shows an indeterminate
        // bar.
        startForeground(NOTIFICATION_ID, progressNotification(request, 0))
        serviceScope.launch {
            // Enqueueing finishes before the flow is fetched, and both happen in the same
            // coroutine.
            EnqueueTaskCoroutine(request, videoDownloadRequestHandler).run()
            collectDownloadRequests(request)
        }
        // Not sticky, so after the process is killed the system does not restart the service with
        // a null intent.
        return START_NOT_STICKY
    }

    /**
     * Follows one request until it completes, fails or is cancelled, updating the notification
     * on the way. When that was the last download of the queue the service stops.
     */
    suspend fun collectDownloadRequests(request: VideoDownloadRequest) {
        val events: Flow<DownloadEvent> = videoDownloadRequestHandler.getOrCreateTaskFlow(request)
        // transformWhile emits the ending event before stopping, so the when still sees the
        // completed, failed or cancelled event; after that the collection and its coroutine end.
        events.transformWhile { event ->
            emit(event)
            event !is DownloadCompleted && event !is ErrorEvent && event !is DownloadCanceled
        }.collect { event ->
            when (event) {
                is DownloadInProgress -> notify(progressNotification(request, event.progress))
                is DownloadCompleted -> {
                    notify(resultNotification(request, R.string.video_download_completed))
                    // Whether to stop depends on isQueueEnded, so a finished download with others
                    // still queued keeps the service running.
                    if (event.isQueueEnded) stopService()
                }
                is ErrorEvent -> {
                    notify(resultNotification(request, R.string.video_download_failed))
                    if (event.isQueueEnded) stopService()
                }
                is DownloadCanceled -> if (event.isQueueEnded) stopService()
                else -> Unit
            }
        }
    }

    override fun onDestroy() {
        // Cancels every enqueue and collection coroutine still running in this scope.
        serviceScope.cancel()
        super.onDestroy()
    }

    private fun stopService() {
        // DETACH leaves the last result notification on screen after the service leaves the
        // foreground.
        stopForeground(STOP_FOREGROUND_DETACH)
        stopSelf()
    }

    /**
     * With a maximum of 100, progress reads as a percentage: 0 or less shows an indeterminate bar,
     * and 35 fills about a third. Only the first post alerts, and later updates replace it
     * silently.
     */
    private fun progressNotification(request: VideoDownloadRequest, progress: Int) =
        NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle(getString(R.string.video_download_in_progress))
            .setContentText(request.title)
            .setProgress(100, progress, progress <= 0)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .build()

    /**
     * Tapping opens the story through the helper's pending intent and then dismisses the
     * notification.
     */
    private fun resultNotification(request: VideoDownloadRequest, titleRes: Int) =
        NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setContentTitle(getString(titleRes))
            .setContentText(request.title)
            .setContentIntent(notificationHelper.buildPendingIntent(request.storyId))
            .setAutoCancel(true)
            .build()

    private fun notify(notification: android.app.Notification) {
        // Without the notification permission the download still runs, only silently.
        if (notificationHelper.hasNotificationPermission()) {
            NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, notification)
        }
    }

    private fun createChannel() {
        // Channels exist only from API 26 on; NotificationCompat ignores the channel id on earlier
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance posts without sound.
            val channel = NotificationChannel(
                CHANNEL_ID,
                getString(R.string.video_download_channel_name),
                NotificationManager.IMPORTANCE_LOW,
            )
            getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
    }

    companion object {
        private const val CHANNEL_ID = "video_download"
        /**
         * One id for every notification, shared by foreground progress and results.
         */
        private const val NOTIFICATION_ID = 7301

        /** Where the video of a story is saved: the app's own movies folder. */
        fun videoFile(context: Context, storyId: Long): File =
            File(context.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "video_$storyId.mp4")
    }
}
