/*
 * Builds and posts the sticky news notification and keeps it rotating. generateNotification reads
 * the tracking config, builds the notification through ShowNotificationJob and hands the resulting
 * state to an AnalyticsTracker listener. scheduleNotification and refreshNotification each
 * generate one notification and then book the next refresh through StickyNotificationScheduler.
 * showNotificationAsync downloads the story image in a background scope and re-posts the
 * notification through postNotification with custom views. The rotation index and the id of the
 * last posted story live in the companion object, so every instance in the process shares them.
 */
package app.notification2

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import app.config.RemoteConfig.get as getRemoteConfigValue
import app.config.keys.RemoteConfigKeys
import app.image2.DownloadImageOptions
import app.image2.GlideImageCache
import app.image2.ImageRequests
import app.notification.mapper.toStickyNotificationInfo
import app.notification.parcel.ActionData
import app.notification.parcel.StickyNotificationInfo
import app.notification.parcel.TrackingConfig
import app.notification4.StickyNotificationScheduler
import app.notification.workers.NotificationActions
import app.notification.workers.NotificationHelper.formatTime
import app.result.Failure
import app.result.Success
import jobs.JobCancelHelper
import app.notification2.NotificationListener
import com.valbeto.notification.R
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class NotificationHelper(
    private val notificationManager: NotificationManager,
    val context: Context
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope or its other jobs; launched
     * work runs on the IO dispatcher.
     */
    val scope = CoroutineScope(
        SupervisorJob() +
                Dispatchers.IO
    )

    var refreshJob: Job? = null
    /**
     * Holds at most one image download: each showNotificationAsync call cancels the previous job
     * before it launches a new one.
     */
    private var imageDownloadJob: Job? = null


    /**
     * Builds the notification state off the main thread and hands it to the listener; with a null
     * listener the state is dropped.
     */
    private suspend fun fetchAndBuildNotification(
        info: StickyNotificationInfo,
        config: TrackingConfig,
        listener: NotificationListener?) {
        val res    = withContext(Dispatchers.IO) {
            buildNotificationData(info, config)
        }

        listener?.onNotification(res)
    }

    /** The sticky notification of [info], built and posted (then its image) by ShowNotificationJob. */
    private suspend fun buildNotificationData(info: StickyNotificationInfo, config: TrackingConfig): NotificationState =
        ShowNotificationJob(this, info, context, config)()

     /**
      * The AnalyticsTracker, created for this info, is the listener that receives the built state.
      */
     suspend fun generateNotification(info: StickyNotificationInfo) {
        // Checking treeCount skips building the log call when no Timber tree is planted.
        if (Timber.treeCount > 0) {
            Timber.tag("NOTIFICATION").d("Generate Notification called")
        }

        val tracker = AnalyticsTracker(stickyInfo = info)
        fetchAndBuildNotification(info, NotificationRepository.getInstance(context).getTrackingConfig(), tracker)
    }

    /**
     * Re-posts the notification with its downloaded image; nothing is posted when info.imageUrl is
     * null, and the flags argument is not read.
     */
    fun showNotificationAsync(
        info: StickyNotificationInfo,
        context: Context,
        id: Int,
        builder: NotificationCompat.Builder,
        flags: Boolean,
        retry: Boolean
    ) {
        // Clearing sound and vibration keeps the re-post with the image from alerting again.
        builder.setSound(null)
        builder.setVibrate(null)
        JobCancelHelper.cancel(imageDownloadJob)
        imageDownloadJob = scope.launch {
            info.imageUrl?.let { url ->
                val w = ImageRequests.defaultSize
                val size = DownloadImageOptions(w)

                // Other result types fall to the else branch and post nothing.
                when (val result = GlideImageCache.getInstance(context).downloadImage(url, size)) {
                    is Success       -> {
                        // lastStoryId is set only by postNotification, so the image is posted only
                        // while this story is still the last one shown, and a newer story is not
                        // replaced by a late image.
                        if(lastStoryId == info.nId) {
                            postNotification(result.data, id, builder, info)
                        }
                    }
                    is Failure         -> if (retry) {
                        if (Timber.treeCount > 0) {
                            Timber.tag("NOTIFICATION").d("Image download failed, retry again")
                        }
                        // The nested call passes retry as false, so the download is tried at most
                        // twice.
                        showNotificationAsync(info, context, id, builder, flags, false)
                    }
                    else -> Unit
                }
            }
        }
    }


    /**
     * Sets the repository's scheduled flag before generating, then books the next refresh.
     */
    suspend fun scheduleNotification(info: StickyNotificationInfo) {
        if (Timber.treeCount > 0) {
            Timber.tag("NOTIFICATION").d("Schedule Notification : Generate Notification called")
        }
        NotificationRepository.getInstance(context).setScheduled(true);
        generateNotification(info)
        delayNextRefresh()
    }

    suspend fun delayNextRefresh(){
        // The cast throws if the remote value is not numeric; for example, 15 minutes gives 15 ×
        // 60 × 1000 = 900000 ms.
        val timeInMin = getRemoteConfigValue(RemoteConfigKeys.notificationAutoRefreshTimeInMin) as Number
        val timeInMs = timeInMin.toLong() * 60 * 1000
        StickyNotificationScheduler(context).scheduleRefreshWork(timeInMs)
    }

    /**
     * Shows the next stored sticky notification in turn and books the following refresh.
     */
    suspend fun refreshNotification() {
        val notifications = NotificationRepository.getInstance(context).getStickyNotifications()

        if (Timber.treeCount > 0) {
            Timber.tag("NOTIFICATION").d("Refresh Notification called, list size : ${notifications.size}")
        }
        // An empty list returns before delayNextRefresh, so no further refresh is booked.
        if (notifications.isEmpty()) return

        // Increment index for next notification, reset to 0 if we've reached the end
        if (++currentIndex >= notifications.size) {
            // With 3 stored notifications and currentIndex at 2, the pre-increment gives 3, so the
            // index wraps to 0; the >= test also recovers when the list has shrunk. Because
            // currentIndex starts at 0, the first refresh shows entry 1.
            currentIndex = 0
        }

        if (Timber.treeCount > 0) {
            Timber.tag("NOTIFICATION").d("Refresh Notification : Generate Notification called")
        }

        generateNotification(notifications[currentIndex].toStickyNotificationInfo())
       delayNextRefresh()
    }

    /**
     * Always builds the small custom view, and adds the big view only when a bitmap exists;
     * lastStoryId is recorded after notify.
     */
    fun postNotification(bitmap: Bitmap?, id: Int, builder: NotificationCompat.Builder,info: StickyNotificationInfo) {
        val packageName  = context.applicationContext.packageName
        val expandedView = RemoteViews(packageName, R.layout.notification_small2)

        val title = info.message
        expandedView.setTextViewText(R.id.textView2, title)

        // A null bitmap falls back to the default drawable, so the small view always has an image.
        if (bitmap != null) expandedView.setImageViewBitmap(R.id.imageView_notification, bitmap)
        else expandedView.setImageViewResource(R.id.imageView_notification, R.drawable.ic_default_db)


        // Binds the content tap intent to the small view; the big view gets its own binding below.
        NotificationActions.bindContentIntent(context, info, expandedView)

        builder.setCustomContentView(expandedView)

        // Stays null without a bitmap, and then no big content view is set.
        var bigExpandedViews: RemoteViews? = null
        if (bitmap != null) {
            bigExpandedViews = RemoteViews(context.packageName, R.layout.notification_big)
            bigExpandedViews.setTextViewText(R.id.textView2, title)

            // Locale.ROOT makes the uppercase mapping independent of the device locale.
            val formatedDate = formatTime(Calendar.getInstance().getTime()).uppercase(Locale.ROOT)
            bigExpandedViews.setTextViewText(R.id.textView11, formatedDate)
            bigExpandedViews.setImageViewBitmap(R.id.imageView_notification_large, bitmap)

            // The share and cancel ActionData differ only in actionType, so both actions carry the
            // same story identifiers.
            val shareIntent = NotificationActions.createActionPendingIntent(
                context, ActionData(
                    notificationId = info.notificationId,
                    actionType = "SHARE",
                    actionUrl = "",
                    categoryName = info.contentCategory,
                    contentId = info.contentId,
                    title = title,
                    imageUrl = info.imageUrl,
                    nId = info.nId
                )
            )

            bigExpandedViews.setViewVisibility(R.id.share_container, View.VISIBLE)
            bigExpandedViews.setOnClickPendingIntent(R.id.share_container, shareIntent)

            val cancelIntent = NotificationActions.createActionPendingIntent(
                context, ActionData(
                    notificationId = info.notificationId,
                    actionType = "CANCEL",
                    actionUrl = "",
                    categoryName = info.contentCategory,
                    contentId = info.contentId,
                    title = title,
                    imageUrl = info.imageUrl,
                    nId = info.nId
                )
            )

            bigExpandedViews.setViewVisibility(R.id.close_container, View.VISIBLE)
            bigExpandedViews.setOnClickPendingIntent(R.id.close_container, cancelIntent)

            NotificationActions.bindContentIntent(context, info, bigExpandedViews)
        }


        if (bigExpandedViews != null) builder.setCustomBigContentView(bigExpandedViews)
        notificationManager.notify(id, builder.build())
        // showNotificationAsync compares this value to decide whether its image still belongs on
        // screen.
        lastStoryId = info.nId;
    }

    /**
     * This state is held once per process rather than per instance.
     */
    companion object {
        private var currentIndex = 0;
        private var lastStoryId = ""

        @Volatile
        internal var instance: NotificationHelper? = null

        fun getNotificationHelper(context: Context): NotificationHelper =
            NotificationHelperProvider().getNotificationHelper(context)
    }
}
