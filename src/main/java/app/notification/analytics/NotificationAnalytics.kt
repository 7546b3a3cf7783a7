/*
 * Turns notification payloads into ordered property maps and sends displayed, interacted and
 * declined events through TrackingManager, to Firebase and comScore only. A caller builds a map
 * with summaryToMap, notificationInfoToMap or richInfoToMap, then passes it to one of the track
 * methods. trackNotificationResult picks the displayed or declined event from the result's
 * retryDelay. The interaction and declined paths write extra keys into the map they receive, so a
 * caller that reuses one map sees those keys on later events.
 */
package app.notification.analytics

import android.util.Log
import app.notification.parcel.ActionData
import app.notification.parcel.StickyNotificationInfo
import app.notification.workers.DeclineStatus
import app.notification.workers.NotificationStatus
import app.notification2.NotificationState
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import com.valbeto.notification.model.NotificationInfo
import java.net.HttpURLConnection
import java.util.LinkedHashMap
import timber.log.Timber

/**
 * Notification telemetry: the displayed, interacted and declined events of pushed and sticky
 * notifications. (The notification part of the R8-merged app.support2.NotificationAnalytics,
 * read from the fields the project's ActionData, NotificationInfo and StickyNotificationInfo hold.)
 */
object NotificationAnalytics {

    /**
     * The LinkedHashMap keeps keys in insertion order, and that is the order in which the
     * properties reach tracking.
     */
    fun summaryToMap(actionData: ActionData): LinkedHashMap<String, Any> {
        val data = LinkedHashMap<String, Any>()
        data["Notification Title"] = actionData.title
        data["Notification ID"] = actionData.notificationId
        data["URL"] = actionData.actionUrl
        // The map holds non-null values, so optional fields are added only when present instead of
        // being stored as null.
        actionData.contentId?.let { data["Content ID"] = it }
        // The silent flag chooses between the two status labels; there is no third value.
        data["Notification Status"] = if (actionData.showSilentNotification) "Silent" else "Default"
        return data
    }

    /**
     * Builds the property map of a pushed notification. Channel, content id and delayed
     * notification id are left out when null, and Notification Type keeps the raw number next to
     * its style label.
     */
    fun notificationInfoToMap(info: NotificationInfo): LinkedHashMap<String, Any> {
        val trackData = LinkedHashMap<String, Any>()
        // Only style 1 is reported as "Text"; every other value, including unknown ones, is
        // reported as "Rich".
        trackData["Notification Style"] = if (info.notificationType == 1) "Text" else "Rich"
        // Example: notificationType 1 gives Style "Text" and Type 1, while type 2 gives "Rich" and
        // Type 2.
        trackData["Notification Type"] = info.notificationType
        trackData["Notification Title"] = info.title
        trackData["Notification ID"] = info.notificationId
        trackData["URL"] = info.localDeepLink
        trackData["Notification Delivery"] = info.deliveryTypes
        trackData["Published Unixtime"] = info.serverTime
        info.channelName?.let { trackData["Notification Channel"] = it }
        info.contentId?.let { trackData["Content ID"] = it }
        trackData["Notification Status"] = if (info.showSilentNotification) "Silent" else "Default"
        info.delayedNotificationId?.let { trackData["Delayed Notification ID"] = it }
        return trackData
    }

    /**
     * Sticky notifications are always labelled Rich and get no Type, Status or Delayed
     * Notification ID keys.
     */
    fun richInfoToMap(info: StickyNotificationInfo): LinkedHashMap<String, Any> {
        val trackData = LinkedHashMap<String, Any>()
        trackData["Notification Style"] = "Rich"
        trackData["Notification Title"] = info.title
        trackData["Notification ID"] = info.notificationId
        trackData["URL"] = info.localDeepLink
        trackData["Notification Delivery"] = info.deliveryTypes
        trackData["Published Unixtime"] = info.serverTime
        info.channelName?.let { trackData["Notification Channel"] = it }
        info.contentId?.let { trackData["Content ID"] = it }
        return trackData
    }

    /**
     * Each event adds a count of 1 under Notifications Displayed. Mixpanel and Branch are switched
     * off, so only Firebase and comScore receive it.
     */
    fun trackNotificationDisplayed(data: LinkedHashMap<String, Any>) {
        TrackingManager.track(
            eventName = "Notification Displayed",
            properties = data as Map<String, Any>,
            clmPsProperties = mapOf("Notifications Displayed" to 1),
            trackingOptions = TrackingOptions(firebase = true, comscore = true, mixpanel = false, branch = false)
        )
    }

    fun trackNotificationInteraction(data: LinkedHashMap<String, Any>, status: NotificationStatus) {
        // The when is an exhaustive expression over NotificationStatus, so adding a constant there
        // stops this from compiling until the constant is mapped.
        val interactionType = when (status) {
            NotificationStatus.OPENED -> "Opened"
            NotificationStatus.SHARED -> "Shared"
            NotificationStatus.NOT_USEFUL -> "Not Useful"
        }
        // The interaction type is added to the caller's map and stays there after the call. A
        // later call with the same map overwrites it.
        data["Notification Interaction Type"] = interactionType
        TrackingManager.track(
            eventName = "Notification Interacted",
            properties = data as Map<String, Any>,
            clmPsProperties = mapOf("Notifications Interacted" to 1),
            trackingOptions = TrackingOptions(firebase = true, comscore = true, mixpanel = false, branch = false)
        )
    }

    /**
     * Here retryDelay is compared with HTTP status codes, so it carries a code like 200 or 400
     * rather than a delay.
     */
    fun trackNotificationResult(result: NotificationState, trackData: LinkedHashMap<String, Any>) {
        // Only 200 and 400 are acted on. 200 sends a displayed event and 400 a declined event. Any
        // other value of retryDelay sends nothing and leaves trackData unchanged.
        when (result.retryDelay) {
            HttpURLConnection.HTTP_OK -> {
                // The treeCount check skips the tag and log calls when no Timber tree is planted.
                if (Timber.treeCount > 0) {
                    Timber.tag("NOTIFICATION")
                    Timber.log(Log.VERBOSE, null as Throwable?, "Success Tracking")
                }
                trackNotificationDisplayed(trackData)
            }
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                // "Reason" is written into the caller's map, so the map still carries it after
                // this call. DECLINED_NOT still sends a declined event, with an empty Reason.
                trackData["Reason"] = when (result.status) {
                    DeclineStatus.DECLINED_SILENT -> "Silent"
                    DeclineStatus.DECLINED_DUPLICATE_NOTIFICATION_ID -> "Duplicate Notification ID"
                    DeclineStatus.DECLINED_MIN_APP_VERSION -> "Min App Version"
                    DeclineStatus.DECLINED_TITLE_MESSAGE_BLANK -> "Blank Title or Message"
                    DeclineStatus.DECLINED_NOT, null -> ""
                }
                if (Timber.treeCount > 0) {
                    Timber.tag("NOTIFICATION")
                    Timber.log(
                        Log.DEBUG,
                        null as Throwable?,
                        "Declined Tracking Reason:- ${result.status}, ${trackData["Reason"]}"
                    )
                }
                // Declined events add a count of 1 under Notifications Declined and go to the same
                // two destinations as displayed events.
                TrackingManager.track(
                    eventName = "Notification Declined",
                    properties = trackData as Map<String, Any>,
                    clmPsProperties = mapOf("Notifications Declined" to 1),
                    trackingOptions = TrackingOptions(firebase = true, comscore = true, mixpanel = false, branch = false)
                )
            }
        }
    }
}
