/*
 * Receives Firebase push messages and sends each one down one of two display paths. Payloads with
 * a "jsonData" key are decoded into a NotificationInfo and shown by the app's own notification
 * helper. Payloads marked with "wzrk_pn" are built from the message extras, then either shown the
 * same way or handed to the CleverTap SDK to render. The app-rendered paths all end in
 * displayNotification, which reduces custom layouts when the cliCustomNotiV2 feature is off. New
 * FCM tokens create the "NewsAlerts" channel, are stored, passed to fcmTokenUpdater on an IO
 * coroutine, and registered with CleverTap.
 */
package com.valbeto.notification.service

import logging.logV
import logging.logD
import android.app.NotificationManager
import android.os.Bundle
import app.features2.FeatureResolver
import app.notification2.NotificationHelper2
import app.notification2.NotificationRepository
import app.notification2.getNotificationSettings
import app.remoteconfig.AppConfigKey
import com.clevertap.android.sdk.CleverTapAPI
import com.clevertap.android.sdk.pushnotification.CoreNotificationRenderer
import com.valbeto.notification.R
import com.valbeto.notification.model.Actions
import com.valbeto.notification.model.NotificationInfo
import com.valbeto.notification.model.NotificationResponse
import com.valbeto.notification.model.toNotificationInfo
import app.notification2.saveNotificationReceivedInBackground
import app.notification3.NotificationTokenStore
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import notification.handler.NotificationDisplayListener as DisplayCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import lifecycle.AppForegroundState
import notification.handler.fcmTokenUpdater
import notification.handler.notificationDeliveryTracker
import tracking.TrackingUtils
import java.util.UUID

class DBMessagingService : FirebaseMessagingService() {

    /**
     * "jsonData" is checked before "wzrk_pn", so a message carrying both keys takes the JSON path.
     * Any exception from either path, such as a failed decode, is logged and recorded instead of
     * escaping the service.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        logD("NOTIFICATION") { "onMessageReceived : ${remoteMessage.data}" }
        try {
            if (remoteMessage.data.containsKey("jsonData")) {
                showNotificationFromJsonData(remoteMessage)
            } else if (remoteMessage.data.containsKey("wzrk_pn")) {
                handleCleverTapNotification(remoteMessage)
            } else {
                logD("NOTIFICATION") { "onMessageReceived : Should not reach this part : ${remoteMessage.data}" }
            }
        } catch (e: Exception) {
            logD("NOTIFICATION") { "onMessageReceived : Exception : ${e.message}" }
            TrackingUtils.recordException(
                "notification_exception",
                "DBMessagingService: ${e.message}",
                e
            )
        }

        // This runs after the try/catch, so the background flag is saved even when display failed
        // or the payload matched neither key.
        if (!AppForegroundState.isForeground) {
            NotificationRepository.getInstance(this).prefDatasource.saveNotificationReceivedInBackground(true)
        }
    }

    companion object {
        /**
         * Fallback for serverTime: a missing or non-numeric "sentTime" becomes 0L.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * result of the message falls under json data which shown on the same notification module
     * */
    fun showNotificationFromJsonData(message: RemoteMessage) {
        // getValue throws if the key is absent; onMessageReceived only calls this after checking
        // containsKey("jsonData").
        val stringJSON: String? = message.data.getValue("jsonData")
        logD("NOTIFICATION") { "On Msg Received, showNotificationFromJsonData, JSON: $stringJSON" }
        // ignoreUnknownKeys lets extra payload fields pass, but other decode errors still
        // propagate to the catch in onMessageReceived.
        val jsonFormat = Json { ignoreUnknownKeys = true }
        val jsonObject =
            jsonFormat.decodeFromString(NotificationResponse.serializer(), stringJSON!!)
        val notificationInfo = with(NotificationInfo) { jsonObject.toNotificationInfo() }

        // With the CleverTap marker also present, title, message, image and server time from the
        // extras replace the decoded JSON values. Missing strings become "", and a "sentTime" of
        // "abc" becomes 0.
        if (message.data.containsKey("wzrk_pn")) {
            val intent = message.toIntent()
            val extras: Bundle? = intent.extras
            extras?.let {
                notificationInfo.title = it.getString("nt", "")
                notificationInfo.message = it.getString("nm", "")
                notificationInfo.imageUrl = it.getString("wzrk_bp", "")
                notificationInfo.serverTime = try {
                    it.getString("sentTime")?.toLong() ?: DEFAULT_VALUE.toLong()
                } catch (numberFormatException: NumberFormatException) {
                    DEFAULT_VALUE.toLong()
                }
            }
            notificationInfo.deliveryTypes = "CLEVERTAP"
        } else {
            notificationInfo.deliveryTypes = "PUSH"
        }
        displayNotification(notificationInfo)
    }

    /**
     * result of the message falls under clevertap module
     * */
    fun handleCleverTapNotification(message: RemoteMessage) {
        val intent = message.toIntent()
        val extras: Bundle? = intent.extras
        // If the intent has no extras, nothing is shown and no error is raised.
        extras?.let {
            logV { "NOTIFICATION: handleCleverTapNotification: $it" }
            // A missing "ct_custom" counts as "false", so the CleverTap SDK renders by default.
            // Only the exact string "true" routes the message to app rendering.
            val ctCustom = message.data["ct_custom"] ?: "false"
            val notificationInfo = buildNotificationInfo(it)
            if (ctCustom.contentEquals("true")) {
                displayNotification(notificationInfo)
            } else {
                showNotificationViaClevertapSdk(message, notificationInfo)
            }
        }
    }

    fun buildNotificationInfo(extras: Bundle): NotificationInfo {
        // A payload without "wzrk_id" gets a fresh random UUID, so two such messages never share
        // an id.
        val wzrkId = extras.getString("wzrk_id", null) ?: UUID.randomUUID().toString()
        val title: String = extras.getString("nt", "")
        val message: String = extras.getString("nm", "")
        val wzrkIconBitmap: String = extras.getString("wzrk_bp", "")
        val serverTime = try {
            extras.getString("sentTime")?.toLong() ?: DEFAULT_VALUE.toLong()
        } catch (numberFormatException: NumberFormatException) {
            DEFAULT_VALUE.toLong()
        }

        // Layout type 2 is used when the payload has none or an invalid one
        val layoutTypeStr = try {
            extras.getString("ct_layout_type")?.toInt() ?: 2
        } catch (numberFormatException: NumberFormatException) {
            2
        }
        val shareLink = extras.getString("ct_share_url")
        val actionList = mutableListOf<Actions>()
        // A SHARE action is added only for a non-blank share URL. Its text falls back to
        // R.string.share_text when "ct_share_txt" is null or blank.
        if (!shareLink.isNullOrBlank()) {
            val shareMessage: String? = extras.getString("ct_share_txt")
            actionList.add(
                Actions(
                    "SHARE",
                    if (shareMessage.isNullOrBlank()) {
                        resources.getString(R.string.share_text)
                    } else {
                        shareMessage
                    },
                    shareLink,
                )
            )
        }
        val intDeeplink = extras.getString("wzrk_dl", "")
        val contentId: String? = extras.getString("ct_content_id")
        // toBoolean yields true only for "true", ignoring case. Any other value, or a missing key,
        // gives false.
        val isVideo = extras.getString("ct_is_video")?.toBoolean() ?: false
        val bgColor: String? = extras.getString("ct_bg_color")


        // Every notification built from CleverTap extras gets this same fixed value of 100.
        val autoCancelTime = 100
        val bannerImageUrl: String? = extras.getString("ct_banner_img_url")

        val notificationInfo = NotificationInfo(
            nId = wzrkId,
            title = title,
            message = message,
            imageUrl = wzrkIconBitmap,
            serverTime = serverTime,
            notificationType = layoutTypeStr,
            actionList = actionList,
            localDeepLink = intDeeplink,
            contentId = contentId,
            sourceType = "clevertap",
            autoCancelTime = autoCancelTime,
            isVideo = isVideo,
            bannerImageUrl = bannerImageUrl,
            notifBgColor = bgColor
        )
        return notificationInfo
    }


    /**
     * show Clevertap sdk Notification
     * */
    private fun showNotificationViaClevertapSdk(message: RemoteMessage, notificationInfo: NotificationInfo) {
        notificationInfo.deliveryTypes = "CLEVERTAP_SDK"
        logD { "NOTIFICATION: showNotificationViaClevertapSdk: $notificationInfo" }
        // The listener on the default instance only logs the clicked payload after converting it
        // to a Bundle.
        CleverTapAPI.getDefaultInstance(this)
            ?.apply {
                setCTPushNotificationListener { payload ->
                    logD { "NOTIFICATION: onNotificationClickedPayloadReceived: ${mapToBundle(payload)}" }
                }
            }

        // Send notification data to CleverTapAPI
        val clevertapApi = applicationContext
        val intent = message.toIntent()
        // handleCleverTapNotification calls this only inside its non-null extras check on the same
        // message's intent.
        val extras: Bundle = intent.extras!!
        // The instance is looked up by the account id in the payload. If it is null, nothing is
        // rendered, but delivery tracking below still runs.
        CleverTapAPI.getGlobalInstance(clevertapApi, extras.getString("wzrk_acct_id"))
            ?.renderPushNotification(CoreNotificationRenderer(), clevertapApi, extras)

        // log notification info
        CoroutineScope(Dispatchers.IO).launch {
            notificationDeliveryTracker(notificationInfo)
        }

    }

    /**
     * Every value is stored as its toString() form. The result is only used for logging.
     */
    private fun mapToBundle(map: HashMap<String, Any>): Bundle {
        val bundle = Bundle()
        for ((key, value) in map) {
            bundle.putString(key, value.toString())
        }
        return bundle
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        logD("NOTIFICATION") { "FCM TOKEN : newToken Called : $token" }
        // The channel is created on every token refresh, once through the app helper and once
        // through CleverTap with maximum importance.
        NotificationHelper2.getInstance(this).createChannel(
            "NewsAlerts",
            "NewsAlerts",
        )
        CleverTapAPI.createNotificationChannel(
            applicationContext,
            "NewsAlerts",
            "NewsAlerts",
            "NewsAlertsApp",
            NotificationManager.IMPORTANCE_MAX, true
        );
        // The token is saved synchronously first; the async update then uses the returned
        // tokenInfo.
        val tokenInfo = NotificationTokenStore.saveNotificationToken(this, token)
        CoroutineScope(Dispatchers.IO).launch {
            fcmTokenUpdater(
                tokenInfo,
            )
        }
        CleverTapAPI.getDefaultInstance(this)?.pushFcmRegistrationId(token, true)
    }

    fun displayNotification(notificationInfo: NotificationInfo) {
        logV("NOTIFICATION") { "displayNotification : Info: $notificationInfo" }
        // Without custom notifications v2, fall back to the basic layout and drop the custom parts
        if (FeatureResolver.getFeature<Boolean>(AppConfigKey.cliCustomNotiV2) == false) {
            if (notificationInfo.notificationType == 10 || notificationInfo.notificationType == 9) {
                notificationInfo.notificationType = 8
            }
            notificationInfo.markups = null
            notificationInfo.tag = null
            notificationInfo.notifBgColor = null
            notificationInfo.bannerImageUrl = null
        }
        // Notification settings are read from the repository at display time. The callback
        // receives the same NotificationInfo and this service.
        NotificationHelper2.getInstance(this).launchNotification(
            this,
            notificationInfo,
            NotificationRepository.getInstance(this).getNotificationSettings(),
            DisplayCallback(notificationInfo, this)
        )
    }
}
