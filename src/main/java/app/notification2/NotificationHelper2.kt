/*
 * Turns incoming notification info into posted Android notifications. It posts either the
 * requested notification or a low-key substitute when the do-not-disturb flag is set.
 * launchNotification starts the flow on the shared IO scope. The do-not-disturb path builds the
 * substitute on the "Silent" channel, while processNotification picks a rotating id, stores the
 * info, fills in placeholders and hands off to sendNotification. sendNotification creates the
 * channel, builds through buildNotification, then lets loadImageAndNotify fetch the image in the
 * background. Both paths pass through applyLayoutStyle, which picks RemoteViews layouts by
 * notification type and hands the builder to a per-type job on the main dispatcher.
 */
package app.notification2

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.config.RemoteConfig.get as getConfigValue
import app.config.keys.RemoteConfigKeys
import app.notification.parcel.TrackingConfig
import app.notification2.NotificationRepository as NotificationStore
import app.notification.views.applyLimit
import app.notification.views.getMarkupLinks
import app.notification.views.roundCorners
import app.notification.workers.DeclineStatus as DeliveryStatus
import app.notification.workers.DownloadCompleteNotificationJob
import app.notification.workers.DownloadNotificationJob
import app.notification.workers.NotificationActions
import app.notification.workers.ProgressNotificationJob
import app.notification.workers.SyncNotificationJob
import app.notification.workers.UploadNotificationJob
import app.notification.workers.NotificationHelper.formatTime
import app.notification.workers.NotificationHelper.updateNotificationImage
import app.util.DimensionUtils
import com.valbeto.notification.NotificationActivity
import com.valbeto.notification.R
import com.valbeto.notification.model.NotificationInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Calendar
import java.util.Locale

/**
 * The manager passed in here is used for channel creation, for cancelling a reused id and by every
 * per-type job. Besides the manager, the only state the helper owns is the coroutine scope below.
 * Instances normally come from the companion so that one helper is shared.
 */
class NotificationHelper2(
    val notificationManager: NotificationManager,
) {

    /**
     * Runs both entry flows (launchNotification and the image loading in loadImageAndNotify) off
     * the main thread. It lives as long as the helper, so launched work is not tied to any
     * caller's lifecycle.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    fun createChannel(channelId: String, channelName: String) {
        // Channels exist only from API 26, so older devices skip this. On older devices the
        // priority set on the builder is what counts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Calling this again with an existing id is allowed by Android and does not reset the
            // importance the user may have changed.
            notificationManager.createNotificationChannel(
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            )
        }
    }


    suspend fun buildNotification(
        notificationData: TrackingConfig,
        notificationInfo: NotificationInfo,
        appContext: Context,
        channelId: String,
        priority: Int,
    ): NotificationCompat.Builder {
        // The silent flag and the tracked flag are forwarded unchanged to
        // NotificationActions.buildNotification, which decides what they mean.
        val isSilent = notificationData.isSilent

        // The info travels as a Parcelable inside a nested bundle under "notificationBundle", so
        // NotificationActivity must unpack both keys in that order.
        val openArticleBundle = Bundle().apply {
            putParcelable("notificationInfo", notificationInfo)
        }

        val intent = Intent(appContext, NotificationActivity::class.java).also {
            // NEW_TASK is needed because the activity is started from a non-activity context.
            // CLEAR_TOP reuses an existing NotificationActivity instead of stacking another.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            it.putExtra("notificationBundle", openArticleBundle)
        }
        // Using the current time as the request code keeps PendingIntents from separate
        // notifications distinct, so one does not overwrite another's extras. ONE_SHOT lets the
        // intent fire once, and IMMUTABLE satisfies the mutability flag newer Android versions
        // require.
        val pi: PendingIntent = PendingIntent.getActivity(
            appContext,
            System.currentTimeMillis().toInt(),
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )


        // Type 10 is built without title or message and uncolorized, because its content is the
        // image-only view that applyLayoutStyle adds. Every other type gets title, message and
        // colorization. Both branches get the same delete intent keyed by nId and auto-cancel on
        // tap.
        val notificationBuilder: NotificationCompat.Builder =
            if (notificationInfo.notificationType == 10) {
                with(notificationInfo) {
                    NotificationActions.buildNotification(
                        appContext,
                        isSilent,
                        notificationData.isTracked,
                        pi,
                        channelId,
                        nId,
                        showSilentNotification,
                        priority
                    ).setColorized(false)
                        .setDeleteIntent(
                            NotificationActions.createDeleteIntent(appContext, nId)
                        ).setAutoCancel(true)
                }
            } else {
                with(notificationInfo) {
                    NotificationActions.buildNotification(
                        appContext,
                        isSilent,
                        notificationData.isTracked,
                        pi,
                        channelId,
                        nId,
                        showSilentNotification,
                        priority
                    )
                        .setContentTitle(title)
                        .setContentText(message)
                        .setColorized(true)
                        .setDeleteIntent(NotificationActions.createDeleteIntent(appContext, nId))
                        .setAutoCancel(true)
                }
            }

        // The bitmap is null here, so this applies a layout without an image and already hands the
        // builder to the type's job. For type 10 the null bitmap makes applyLayoutStyle do
        // nothing, so that type only appears once loadImageAndNotify supplies an image.
        applyLayoutStyle(
            appContext,
            null,
            notificationInfo.notificationType,
            notificationInfo.notificationId,
            notificationBuilder,
            notificationInfo
        )


        // Callers may keep changing this same builder; loadImageAndNotify clears its sound and
        // vibration afterwards.
        return notificationBuilder
    }

    fun launchNotification(
        context: Context,
        notificationInfo: NotificationInfo,
        notificationData: TrackingConfig,
        listener: NotificationListener,
    ) {
        // Runs on the IO scope and returns at once. The listener is called from the background
        // thread once the chosen branch returns.
        scope.launch {
            val result = NotificationState()
            // Only the delayed branch fills result. After processNotification the listener
            // receives the NotificationState exactly as freshly constructed.
            if (notificationInfo.dnd) {
                // Its returned state is the same object as result, so the return value can be
                // ignored here.
                generateDelayedNotification(context, result, notificationData, notificationInfo)
            } else {
                // This returns once the image job is launched, so the listener may be called
                // before the final notification is posted.
                processNotification(notificationInfo, context, notificationData)
            }
            listener.onNotification(result)
        }
    }

    internal suspend fun generateDelayedNotification(
        context: Context,
        result: NotificationState,
        data: TrackingConfig,
        info: NotificationInfo,
    ): NotificationState {
        // Checking the tree count first avoids building the log strings when no Timber tree is
        // planted.
        if (Timber.treeCount > 0) {
            Timber.tag("NOTIFICATION")
                .v("generateDelayedNotification notificationData -> $data, notificationInfo ->$info")
        }
        // Title and subtitle come from remote config rather than the received info. A value that
        // is not a String makes the cast throw, which aborts the whole delayed path.
        val title = getConfigValue(RemoteConfigKeys.delayedNotificationTitle) as String
        val subtitle = getConfigValue(RemoteConfigKeys.delayedNotificationSubtitle) as String
        // The substitute copies most display fields from info but replaces the ids, texts and
        // several flags with fixed values. The arguments are positional, so their order must match
        // the NotificationInfo constructor exactly.
        val notificationInfo = NotificationInfo(
            "10001",
            title,
            subtitle,
            info.contentCategory,
            info.imageUrl,
            "",
            "",
            info.limitCount,
            info.dnd,
            info.minAppVersion,
            info.isVideo,
            null,
            info.pholders,
            info.placeholders,
            1,
            info.serverTime,
            info.time,
            10001,
            info.deleteNtid,
            "Silent",
            info.deliveryTypes,
            null,
            null,
            true,
            info.clearNotificationTray,
            info.syncStatus,
            info.deliveredTimestamp,
            info.nId,
            info.bannerImageUrl,
            info.markups,
            info.tag,
            info.notifBgColor
        )
        // The first two flags are forced to false, and the clickable flag, insert type, max show
        // count and retry count are copied from data.
        val notificationData = TrackingConfig(
            false,
            false,
            data.isClickable,
            data.insertType,
            data.maxShowCount,
            data.retryCount
        )
        if (Timber.treeCount > 0) {
            Timber.tag("NOTIFICATION").v("generateDelayedNotification delayed notification Info ->$notificationInfo")
        }

        with(notificationManager) {
            // The "Silent" channel has minimal importance, lights enabled, no vibration and no
            // badge. Bubbles can only be disabled from API 29, hence the nested version check. The
            // channel is recreated on each call, which is harmless for an existing id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                    NotificationChannel("Silent", "Silent", NotificationManager.IMPORTANCE_MIN)
                channel.enableLights(true)
                channel.enableVibration(false)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    channel.setAllowBubbles(false)
                }
                channel.setShowBadge(false)
                createNotificationChannel(channel)
            }
        }

        // The returned builder is discarded. Whatever gets posted comes only from the
        // applyLayoutStyle call inside buildNotification, with no image and no loadImageAndNotify
        // step.
        buildNotification(
            notificationData,
            notificationInfo,
            context,
            "Silent",
            Notification.PRIORITY_MIN
        )

        // These three fields are what the listener reads. The retry delay and the DECLINED_NOT
        // status are fixed values, and info is the substitute, not the received one.
        result.retryDelay = 200
        result.status = DeliveryStatus.DECLINED_NOT
        result.info = notificationInfo
        return result
    }

    /**
     * The delayed notification for a caller that holds only the received info (the sticky
     * notification worker's fallback): the resulting state goes to [listener].
     */
    suspend fun generateDelayedNotification(
        context: Context,
        info: NotificationInfo,
        data: TrackingConfig,
        listener: NotificationListener,
    ) {
        // A fresh NotificationState is filled by the internal overload and delivered on the
        // caller's coroutine, not on the helper's scope.
        listener.onNotification(generateDelayedNotification(context, NotificationState(), data, info))
    }

    internal suspend fun processNotification(
        notificationInfo: NotificationInfo,
        appContext: Context,
        notificationData: TrackingConfig,
    ) {
        // Example of the rotation: with maxShowCount 3 and a stored count of 3, the count resets
        // to 0 and becomes 1. A stored count of 1 becomes 2. With maxShowCount 0 or less, every
        // call yields id 1.
        val maxShowCount = notificationData.maxShowCount
        // cycles the notification id through 1..maxShowCount
        val notificationId = synchronized(this) {
            var currentCount = NotificationStore.getInstance(appContext).currentShowCount
            if (currentCount >= maxShowCount) {
                currentCount = 0
            }
            currentCount++
            NotificationStore.getInstance(appContext).currentShowCount = currentCount
            if (Timber.treeCount > 0) {
                Timber.tag("NOTIFICATION").v("Notification ID : $currentCount")
            }
            currentCount
        }
        notificationInfo.notificationId = notificationId
        // Cancelling first clears any notification still shown under this reused slot before the
        // new one is posted.
        notificationManager.cancel(notificationId)
        // The info is saved before placeholders are applied below.
        NotificationStore.getInstance(appContext)
            .saveNotification(notificationInfo, notificationData.insertType)

        // replaces placeholder tokens in title and message
        val placeholders = notificationInfo.placeholders
        // When a placeholders list exists, even an empty one, pholders is ignored. Entries with a
        // null key or a null value are skipped. Every occurrence of the key is replaced, so key
        // "#city#" with value "Paris" turns "Hi #city#, #city# news" into "Hi Paris, Paris news".
        if (placeholders != null) {
            for (placeholder in placeholders) {
                val key = placeholder.key
                if (key != null) {
                    val value = placeholder.value
                    if (value != null) {
                        notificationInfo.title = notificationInfo.title.replace(key, value)
                        notificationInfo.message = notificationInfo.message.replace(key, value)
                    }
                }
            }
        } else {
            // This fallback only replaces the "#name#" token, using defaultName.
            val placeholderInfo = notificationInfo.pholders
            if (placeholderInfo != null) {
                val name = placeholderInfo.defaultName
                notificationInfo.title = notificationInfo.title.replace("#name#", name)
                notificationInfo.message = notificationInfo.message.replace("#name#", name)
            }
        }

        // Title and message are updated in place on notificationInfo, so the placeholder-filled
        // text is what sendNotification builds.
        sendNotification(appContext, notificationData, notificationInfo)
    }

    suspend fun sendNotification(
        appContext: Context,
        notificationData: TrackingConfig,
        notificationInfo: NotificationInfo,
    ) {
        val channelName = notificationInfo.channelName
        // A null or blank channel name falls back to "News". The same string serves as both
        // channel id and visible name.
        val channelInfo = if (!channelName.isNullOrBlank()) {
            Pair(channelName, channelName)
        } else {
            Pair("News", "News")
        }
        createChannel(channelInfo.first, channelInfo.second)

        // PRIORITY_MAX is used for received notifications, against PRIORITY_MIN for the delayed
        // substitute.
        val notificationBuilder = buildNotification(
            notificationData,
            notificationInfo,
            appContext,
            channelInfo.first,
            Notification.PRIORITY_MAX,
        )

        loadImageAndNotify(
            notificationInfo,
            appContext,
            notificationInfo.notificationId,
            notificationBuilder,
            notificationData.retryCount,
            isHighPriority = true
        )
    }

    fun loadImageAndNotify(
        notificationInfo: NotificationInfo,
        appContext: Context,
        notificationId: Int,
        notificationBuilder: NotificationCompat.Builder,
        retryCount: Int,
        isHighPriority: Boolean,
    ) {
        // Sound and vibration are removed before the image pass, so reposting this builder does
        // not alert the user a second time.
        notificationBuilder.setSound(null).setVibrate(null)

        // type 10 prefers its banner image
        val imgUrl: String = when {
            notificationInfo.notificationType == 10 -> {
                // Any other type, and type 10 without a banner, uses imageUrl.
                notificationInfo.bannerImageUrl ?: notificationInfo.imageUrl
            }

            else -> {
                notificationInfo.imageUrl
            }
        }


        // The loader receives this helper, the builder and the retry count, so any later layout
        // step works on the same builder and id.
        val job = NotificationImageLoader(
            appContext,
            imgUrl,
            this,
            notificationInfo,
            notificationId,
            notificationBuilder,
            retryCount,
            isHighPriority
        )

        // Launched on the IO scope and not awaited, so this method returns before the image is
        // loaded.
        scope.launch { job.run() }
    }

    @Suppress("NestedBlockDepth")
    suspend fun applyLayoutStyle(
        appContext: Context,
        bm: Bitmap?,
        notificationType: Int,
        notificationId: Int,
        builder: NotificationCompat.Builder,
        notificationInfo: NotificationInfo,
    ) {
        val manager = notificationManager
        when (notificationType) {
            1 -> {
                // Action buttons are added only when there is no bitmap, or when setLargeIcon
                // returns null.
                if (bm == null || builder.setLargeIcon(bm) == null) {
                    NotificationActions.addActionButtons(appContext, builder, notificationInfo)
                }

                val job = DownloadCompleteNotificationJob(
                    manager, notificationId, builder
                )

                // The job runs on the main dispatcher and receives the manager, id and builder, so
                // posting the notification happens there.
                withContext(Dispatchers.Main, job as suspend CoroutineScope.() -> Unit)
            }

            2 -> {
                // Type 2 and unknown types share this path, which gets the bitmap as is, even when
                // null.
                updateNotificationImage(
                    manager, appContext, bm, builder, notificationId, notificationInfo
                )
            }

            3, 7 -> {
                // Collapsed view for types 3 and 7: headline, markup-linked message and a rounded
                // image, or applyLimit with the category name when there is no bitmap.
                val customView =
                    RemoteViews(appContext.applicationContext.packageName, R.layout.sync_notification_1)
                customView.setTextViewText(R.id.result_headline, notificationInfo.title)
                customView.setTextViewText(
                    R.id.text,
                    getMarkupLinks(appContext, notificationInfo.message, notificationInfo.markups, notificationInfo.tag)
                )


                if (bm != null) {
                    customView.setImageViewBitmap(
                        R.id.result_image,
                        roundCorners(
                            bm,
                            DimensionUtils.roundToInt(appContext.resources.getDimension(R.dimen.round_corner)),
                            DimensionUtils.roundToInt(appContext.resources.getDimension(R.dimen.round_corner)),
                            DimensionUtils.roundToInt(appContext.resources.getDimension(R.dimen.round_corner_value)),
                        )
                    )
                    if (notificationInfo.isVideo) {
                        customView.setViewVisibility(R.id.imagePlayIcon, View.VISIBLE)
                    }
                } else {
                    applyLimit(customView, notificationInfo.limitCategoryName)
                }

                builder.setCustomContentView(customView)


                // The expanded view shows the unrounded bitmap, or hides the image area with GONE
                // so the layout does not keep empty space for it.
                val expandedView =
                    RemoteViews(appContext.packageName, R.layout.sync_notification_expand_2)
                expandedView.setTextViewText(R.id.result_headline, notificationInfo.title)
                expandedView.setTextViewText(
                    R.id.text,
                    getMarkupLinks(appContext, notificationInfo.message, notificationInfo.markups, notificationInfo.tag)
                )
                val now = Calendar.getInstance().time
                // Locale.ROOT keeps the upper-casing independent of the device language.
                val currentTime = formatTime(now).uppercase(Locale.ROOT)
                expandedView.setTextViewText(R.id.text_time, currentTime)

                if (bm != null) {
                    expandedView.setViewVisibility(R.id.expand_image, View.VISIBLE)
                    expandedView.setImageViewBitmap(R.id.expand_image, bm)
                    if (notificationInfo.isVideo) {
                        expandedView.setViewVisibility(R.id.imagePlayIcon, View.VISIBLE)
                    }
                } else {
                    expandedView.setViewVisibility(R.id.expand_image, View.GONE)
                }
                NotificationActions.addShareButton(appContext, notificationInfo, expandedView)

                builder.setCustomBigContentView(expandedView)
                // DecoratedCustomViewStyle keeps the system header and actions around the custom
                // content and expanded views.
                builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())


                val job = SyncNotificationJob(
                    manager, notificationId, builder
                )

                withContext(Dispatchers.Main, job as suspend CoroutineScope.() -> Unit)
            }

            4, 8 -> {
                // Types 4 and 8 follow the same pattern with the upload layouts, except that
                // neither view gets a headline.
                val customView =
                    RemoteViews(appContext.applicationContext.packageName, R.layout.upload_notification)
                customView.setTextViewText(
                    R.id.text,
                    getMarkupLinks(appContext, notificationInfo.message, notificationInfo.markups, notificationInfo.tag)
                )

                if (bm != null) {
                    customView.setImageViewBitmap(
                        R.id.result_image,
                        roundCorners(
                            bm,
                            DimensionUtils.roundToInt(appContext.resources.getDimension(R.dimen.round_corner)),
                            DimensionUtils.roundToInt(appContext.resources.getDimension(R.dimen.round_corner)),
                            DimensionUtils.roundToInt(appContext.resources.getDimension(R.dimen.round_corner_value)),
                        )
                    )
                    if (notificationInfo.isVideo) {
                        customView.setViewVisibility(R.id.imagePlayIcon, View.VISIBLE)
                    }
                } else {
                    applyLimit(customView, notificationInfo.limitCategoryName)
                }

                builder.setCustomContentView(customView)

                val expandedView = RemoteViews(appContext.packageName, R.layout.upload_notification_expand)
                expandedView.setTextViewText(
                    R.id.text,
                    getMarkupLinks(appContext, notificationInfo.message, notificationInfo.markups, notificationInfo.tag)
                )

                val now = Calendar.getInstance().time
                val currentTime = formatTime(now).uppercase(Locale.ROOT)
                expandedView.setTextViewText(R.id.text_time, currentTime)

                if (bm != null) {
                    expandedView.setViewVisibility(R.id.expand_image, View.VISIBLE)
                    expandedView.setImageViewBitmap(R.id.expand_image, bm)
                    if (notificationInfo.isVideo) {
                        expandedView.setViewVisibility(R.id.imagePlayIcon, View.VISIBLE)
                    }
                } else {
                    expandedView.setViewVisibility(R.id.expand_image, View.GONE)
                }

                NotificationActions.addShareButton(appContext, notificationInfo, expandedView)

                builder.setCustomBigContentView(expandedView)
                builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())


                val job = UploadNotificationJob(
                    manager, notificationId, builder
                )

                withContext(Dispatchers.Main, job as suspend CoroutineScope.() -> Unit)
            }

            9 -> {
                // Type 9 also tints the background image of each view with notifBgColor.
                val smallView = RemoteViews(appContext.applicationContext.packageName, R.layout.marks_layout_6)
                smallView.setTextViewText(
                    R.id.text,
                    getMarkupLinks(appContext, notificationInfo.message, notificationInfo.markups, notificationInfo.tag)
                )
                try {
                    // Color.parseColor throws for a malformed or missing color, so each tint sits
                    // in its own try and a bad value affects only the tint.
                    smallView.setInt(R.id.background_img, "setColorFilter", Color.parseColor(notificationInfo.notifBgColor))
                } catch (e: Exception) {
                    // an invalid color keeps the default background
                }

                if (bm != null) {
                    smallView.setImageViewBitmap(
                        R.id.result_image,
                        roundCorners(
                            bm,
                            DimensionUtils.roundToInt(appContext.resources.getDimension(R.dimen.round_corner)),
                            DimensionUtils.roundToInt(appContext.resources.getDimension(R.dimen.round_corner)),
                            DimensionUtils.roundToInt(appContext.resources.getDimension(R.dimen.round_corner_value)),
                        )
                    )
                    if (notificationInfo.isVideo) {
                        smallView.setViewVisibility(R.id.imagePlayIcon, View.VISIBLE)
                    }
                } else {
                    applyLimit(smallView, notificationInfo.limitCategoryName)
                }

                builder.setCustomContentView(smallView)

                val bigView = RemoteViews(appContext.packageName, R.layout.marks_layout_8_bis)
                bigView.setTextViewText(
                    R.id.text,
                    getMarkupLinks(appContext, notificationInfo.message, notificationInfo.markups, notificationInfo.tag)
                )
                val now = Calendar.getInstance().time
                val currentTime = formatTime(now).uppercase(Locale.ROOT)
                bigView.setTextViewText(R.id.text_time, currentTime)

                if (bm != null) {
                    bigView.setViewVisibility(R.id.expand_image, View.VISIBLE)
                    bigView.setImageViewBitmap(R.id.expand_image, bm)
                    if (notificationInfo.isVideo) {
                        bigView.setViewVisibility(R.id.imagePlayIcon, View.VISIBLE)
                    }
                } else {
                    bigView.setViewVisibility(R.id.expand_image, View.GONE)
                }

                try {
                    bigView.setInt(R.id.background_img, "setColorFilter", Color.parseColor(notificationInfo.notifBgColor))
                } catch (e: Exception) {
                    // an invalid color keeps the default background
                }

                try {
                    // Only the expanded view gets the fixed text color on time, text and app name;
                    // the collapsed view keeps its layout colors.
                    val black = ContextCompat.getColor(appContext, R.color.notification_text_color)
                    bigView.setTextColor(R.id.text_time, black)
                    bigView.setTextColor(R.id.text, black)
                    bigView.setTextColor(R.id.app_name, black)
                } catch (e: Exception) {
                    // text keeps the layout's colors
                }

                NotificationActions.addShareButton(appContext, notificationInfo, bigView)

                builder.setCustomBigContentView(bigView)
                builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())


                val job = DownloadNotificationJob(
                    manager, notificationId, builder
                )

                withContext(Dispatchers.Main, job as suspend CoroutineScope.() -> Unit)
            }

            10 -> {
                // With a null bitmap, type 10 builds no view and runs no job, so nothing is posted
                // for it in that call.
                bm?.let {
                    val remoteView =
                        RemoteViews(appContext.applicationContext.packageName, R.layout.remote_view_layout)
                    remoteView.setImageViewBitmap(R.id.notification_image, it)

                    builder.setCustomContentView(remoteView)
                    // The same RemoteViews instance serves as both collapsed and expanded content,
                    // so the image looks the same either way.
                    builder.setCustomBigContentView(remoteView)

                    val job = ProgressNotificationJob(
                        manager, notificationId, builder
                    )

                    withContext(Dispatchers.Main, job as suspend CoroutineScope.() -> Unit)
                }
            }

            else -> {
                updateNotificationImage(
                    manager, appContext, bm, builder, notificationId, notificationInfo
                )
            }
        }
    }


    companion object {
        /**
         * Volatile makes a fully built instance visible to threads that read it outside the lock
         * in getInstance.
         */
        @Volatile
        internal var instance: NotificationHelper2? = null

        /**
         * Delegates to NotificationHelperProvider2; getInstance is the path that fills the field
         * above.
         */
        fun getNotificationHelper(context: Context): NotificationHelper2 =
            NotificationHelperProvider2.getNotificationHelper(context)


        fun getInstance(context: Context): NotificationHelper2 {
            if (instance == null) {
                // Double-checked locking creates the helper once under the class lock. The context
                // is used only on the first call to fetch the NotificationManager, and later
                // contexts are ignored.
                synchronized(NotificationHelper2::class.java) {
                    if (instance == null) {
                        val manager =
                            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        instance = NotificationHelper2(manager)
                    }
                }
            }
            return instance!!
        }
    }
}
