/*
 * Builds the parts of a news notification: the base NotificationCompat.Builder with its sound and
 * vibration settings, and the PendingIntents behind its tap, dismissal, action buttons, share
 * button and refresh icon. Action intents carry an ActionData parcel under the extra actionInfo.
 * Most are broadcasts to NotificationReceiver, each tagged with an action string for its purpose;
 * SHARE on newer Android versions opens an activity instead. handleAction carries out the action
 * named in an ActionData, cancelling the notification or sharing the story and recording the
 * interaction through NotificationAnalytics. The object holds no state, so its methods can be
 * called in any order.
 */
package app.notification.workers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import app.image2.ImageRequests
import app.watermark.ShareData
import app.watermark.ShareManager
import app.watermark.ShareOptions
import app.notification.parcel.ActionData
import app.notification.parcel.StickyNotificationInfo
import com.valbeto.notification.NotificationActivity
import com.valbeto.notification.NotificationTrampolineActivity
import com.valbeto.notification.R
import com.valbeto.notification.model.NotificationInfo
import com.valbeto.notification.service.NotificationReceiver
import app.watermark.buildShareText
import analytics.ArticleMetadata
import app.notification.analytics.NotificationAnalytics

object NotificationActions {
    /**
     * A silent notification skips the sound and vibration settings entirely. Otherwise soundOn
     * picks the default notification sound on the notification stream or clears it. vibrateOn
     * picks a pattern of 500 ms wait then 1000 ms vibration, or clears it. On Android 8 and later
     * the channel's own settings govern these. Every notification joins one group without being
     * its summary, is cancelled on tap, and reports dismissal through createDeleteIntent.
     */
    fun buildNotification(
        context: Context,
        soundOn: Boolean,
        vibrateOn: Boolean,
        contentIntent: PendingIntent,
        channelId: String,
        notificationId: String,
        isSilentNotification: Boolean,
        priority: Int,
    ): NotificationCompat.Builder {
        val builder =
            NotificationCompat
                .Builder(context, channelId)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.db_statusbar_app_icon)
                .setColor(ContextCompat.getColor(context, R.color.notification_color))
                .setContentIntent(contentIntent)
                .setDeleteIntent(createDeleteIntent(context, notificationId))
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setChannelId(channelId)
                .setAutoCancel(true)
                .setGroup("GROUP_KEY_NEWS")
                .setGroupSummary(false)
                .setPriority(priority)

        if (isSilentNotification) {
            builder.setSilent(true)
        } else {
            if (soundOn) {
                builder.setSound(Settings.System.DEFAULT_NOTIFICATION_URI, AudioManager.STREAM_NOTIFICATION)
            } else {
                builder.setSound(null)
            }

            if (vibrateOn) {
                builder.setVibrate(longArrayOf(500, 1000))
            } else {
                builder.setVibrate(null)
            }
        }

        return builder
    }

    /**
     * SHARE on API 31 and higher targets NotificationTrampolineActivity directly, because from
     * Android 12 an activity may not be started from a receiver that a notification action
     * launched. Every other case is a broadcast to NotificationReceiver. All variants are
     * immutable, since API 31 requires a mutability flag.
     */
    fun createActionIntent(
        context: Context,
        actionInfo: ActionData,
    ): PendingIntent {
        val sdkVer = Build.VERSION.SDK_INT
        return if (actionInfo.actionType == "SHARE" && sdkVer > 30) {
            val intent =
                Intent(context, NotificationTrampolineActivity::class.java).apply {
                    putExtra("actionInfo", actionInfo)
                }

            // The back stack is built from the activity's declared parent. The request code is the
            // current time truncated to Int, so intents made at different moments get separate
            // PendingIntents and FLAG_UPDATE_CURRENT does not overwrite an earlier button's
            // extras. If getPendingIntent returns null, a broadcast PendingIntent is made from the
            // same intent.
            TaskStackBuilder.create(context).run {
                addNextIntentWithParentStack(intent)
                getPendingIntent(
                    System.currentTimeMillis().toInt(),
                    PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE),
                )
                    ?: PendingIntent.getBroadcast(
                        context,
                        System.currentTimeMillis().toInt(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE),
                    )
            }
        } else {
            val intent =
                Intent(
                    context,
                    NotificationReceiver::class.java,
                ).apply {
                    action = "com.valbeto.notification.action.NOTIFICATION_ACTION"
                    putExtra("actionInfo", actionInfo)
                }
            // Adding the action type's hash gives different action types created in the same
            // millisecond different request codes, such as the two buttons added by
            // addActionButtons.
            PendingIntent.getBroadcast(
                context,
                System.currentTimeMillis().toInt() + actionInfo.actionType.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE),
            )
        }
    }

    /**
     * Behaves exactly like createActionIntent.
     */
    fun createActionPendingIntent(context: Context, actionInfo: ActionData): PendingIntent = createActionIntent(context, actionInfo)

    /** A tap on the sticky notification's view opens its story through NotificationActivity. */
    fun bindContentIntent(context: Context, info: StickyNotificationInfo, views: RemoteViews) {
        val intent =
            Intent(context, NotificationActivity::class.java).apply {
                // CLEAR_TOP brings an existing NotificationActivity in the task to the front and
                // finishes the activities above it.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("notificationBundle", Bundle().apply { putParcelable("notificationInfo", info) })
            }
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        // notificationId serves as the request code, so binding the same sticky notification again
        // updates its earlier tap intent's extras instead of creating another PendingIntent.
        views.setOnClickPendingIntent(R.id.notification_root, PendingIntent.getActivity(context, info.notificationId, intent, flags))
    }

    /**
     * The request code is the id's hashCode, which stays the same for a given notification, so
     * rebuilding that notification updates a single delete PendingIntent. The id also travels as
     * the extra ntID.
     */
    fun createDeleteIntent(
        context: Context,
        notificationId: String,
    ): PendingIntent {
        val intent =
            Intent(context, NotificationReceiver::class.java).apply {
                action = "com.valbeto.notification.action.NOTIFICATION_DELETE"
                putExtra("ntID", notificationId)
            }
        return PendingIntent.getBroadcast(
            context,
            notificationId.hashCode(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE),
        )
    }

    @JvmStatic
    fun handleAction(
        context: Context,
        actionData: ActionData,
    ) {
        when (actionData.actionType) {
            "VAIN" -> {
                NotificationAnalytics.trackNotificationInteraction(
                    data = NotificationAnalytics.summaryToMap(actionData),
                    status = NotificationStatus.NOT_USEFUL,
                )

                val notificationManager =
                    context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(actionData.notificationId)
            }
            "CANCEL" -> {
                val notificationManager =
                    context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(actionData.notificationId)
            }
            "SHARE" -> {
                // sharing
                ShareManager.instance.share(
                    context,
                    ShareData(
                        imageUrl = actionData.imageUrl,
                        text =
                            buildShareText(
                                title = actionData.title,
                                deepLinkUrl = actionData.actionUrl,
                                categoryName = actionData.categoryName,
                            ),
                        filePath = null,
                    ),
                    options =
                        ShareOptions(
                            type = "NEWS",
                            imageSize = ImageRequests.defaultSize,
                            trackingData =
                                ArticleMetadata(
                                    sourceId = 130768,
                                    source = "Notification",
                                    contentId = actionData.contentId,
                                    contentCategory = actionData.categoryName,
                                    contentTitle = actionData.title,
                                    contentType = "Text Article",
                                    sharingMethod = "Link + Text + Image",
                                ),
                        ),
                )
                // Recorded once share has been called, with the same summary map that VAIN uses.
                NotificationAnalytics.trackNotificationInteraction(
                    data = NotificationAnalytics.summaryToMap(actionData),
                    status = NotificationStatus.SHARED,
                )
            }
        }
    }

    /**
     * Shows the refresh icon on a sticky notification's custom view and wires it to a broadcast
     * whose intent action is NOTIFICATION_REFRESH. The ActionData copies the story fields and
     * always sets showSilentNotification to false. The request code comes from the current time,
     * like the other action intents.
     */
    fun addRefreshButton(
        context: Context,
        notificationInfo: StickyNotificationInfo,
        customNotification: RemoteViews,
    ) {
        val actionData =
            ActionData(
                notificationId = notificationInfo.notificationId,
                actionType = "",
                actionUrl = "",
                categoryName = notificationInfo.contentCategory,
                contentId = notificationInfo.contentId,
                title = notificationInfo.message,
                imageUrl = notificationInfo.imageUrl,
                nId = notificationInfo.nId,
                showSilentNotification = false,
            )

        val refreshActionIntent =
            Intent(
                context,
                NotificationReceiver::class.java,
            ).apply {
                action = "com.valbeto.notification.action.NOTIFICATION_REFRESH"
                putExtra("actionInfo", actionData)
            }

        val refreshPendingIntent =
            PendingIntent.getBroadcast(
                context,
                System.currentTimeMillis().toInt(),
                refreshActionIntent,
                PendingIntent.FLAG_UPDATE_CURRENT.or(PendingIntent.FLAG_IMMUTABLE),
            )
        customNotification.apply {
            setViewVisibility(R.id.iv_refresh, View.VISIBLE)
            setOnClickPendingIntent(R.id.iv_refresh, refreshPendingIntent)
        }
    }

    /**
     * Adds up to two system action buttons, taking only SHARE and VAIN actions in list order.
     * Actions of other types are skipped without being counted. A null actionList adds nothing.
     */
    fun addActionButtons(
        context: Context,
        builder: NotificationCompat.Builder,
        notificationInfo: NotificationInfo,
    ) {
        // The count starts at 1 and rises only when a button is added, so the limit check becomes
        // true after the second button. For example, [CANCEL, SHARE, VAIN, SHARE] yields SHARE and
        // VAIN, and the last SHARE is dropped.
        var actionCount = 1
        notificationInfo.actionList?.forEach { action ->
            if (actionCount > 2 || (action.actionType != "SHARE" && action.actionType != "VAIN")) {
                return@forEach
            }

            val actionData =
                ActionData(
                    notificationId = notificationInfo.notificationId,
                    actionType = action.actionType,
                    actionUrl = action.actionUrl,
                    categoryName = notificationInfo.contentCategory,
                    contentId = notificationInfo.contentId,
                    title = notificationInfo.message,
                    imageUrl = notificationInfo.imageUrl,
                    nId = notificationInfo.nId,
                    showSilentNotification = notificationInfo.showSilentNotification,
                )

            val actionPendingIntent =
                createActionIntent(
                    context,
                    actionData,
                )

            // Stops the system from adding suggested contextual actions. It runs only once a
            // button is being added, and repeating it has the same effect.
            builder.setAllowSystemGeneratedContextualActions(false)
            builder.addAction(
                0,
                action.actionText,
                actionPendingIntent,
            )
            actionCount++
        }
    }

    /**
     * Binds the first SHARE action in actionList to the share area of a custom layout. The return
     * inside the inline forEach leaves the whole function, so any later SHARE actions are ignored.
     * With no SHARE action, the share area's visibility is left as it was.
     */
    fun addShareButton(
        context: Context,
        notificationInfo: NotificationInfo,
        customNotification: RemoteViews,
    ) {
        notificationInfo.actionList?.forEach { action ->
            val actionData =
                ActionData(
                    notificationId = notificationInfo.notificationId,
                    actionType = action.actionType,
                    actionUrl = action.actionUrl,
                    categoryName = notificationInfo.contentCategory,
                    contentId = notificationInfo.contentId,
                    title = notificationInfo.message,
                    imageUrl = notificationInfo.imageUrl,
                    nId = notificationInfo.nId,
                    showSilentNotification = notificationInfo.showSilentNotification,
                )

            val actionPendingIntent =
                createActionIntent(
                    context,
                    actionData,
                )

            if (action.actionType == "SHARE") {
                customNotification.apply {
                    setViewVisibility(R.id.layout_share, View.VISIBLE)
                    setTextViewText(R.id.tv_share, action.actionText)
                    setOnClickPendingIntent(R.id.layout_share, actionPendingIntent)
                }
                return
            }
        }
    }
}
