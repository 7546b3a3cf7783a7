/*
 * Reports notification-permission, autostart-settings and category-toggle events to tracking,
 * labelling each with the current screen from screenInfo as "Source". The simple events go
 * straight to TrackingManager.trackEvent. The toggle and permission-outcome events go through
 * TrackingUtils.sendUserEvent, which also takes super properties and user attributes. The
 * accepted, rejected and skipped events each store the resulting notification status under the
 * same key.
 */
package app.di6

import app.screen3.ScreenInfo
import app.tracking.TrackingOptions

import com.valbeto.libraries.notificationsettingsdatabase.entity.NotificationCategory

import tracking.TrackingUtils

class NotificationAnalytics(
    val screenInfo: ScreenInfo,
) {

    fun trackAutostartSettingsOpened() {
        // Source Section is added only when screenInfo.section is non-null, so the key is left out
        // rather than sent as null.
        val params = mutableMapOf("Source" to screenInfo.current).apply {
            screenInfo.section?.let {
                this += "Source Section" to it
            }
        }
        app.tracking.TrackingManager.trackEvent(
            "Notification Autostart Settings Opened",
            params,
            TrackingOptions(),
        )
    }

    fun trackPermissionPromptShown() {
        app.tracking.TrackingManager.trackEvent(
            "Notification Permission Prompt Shown",
            mapOf("Source" to screenInfo.current),
            TrackingOptions(firebase = true, cleverTap = true),
        )
    }

    /**
     * @param category the category that was toggled
     * @param list the categories that are disabled
     */
    fun trackCategoriesToggled(category: NotificationCategory, list: List<String>) {
        // Unlike the autostart event, this one always sends Source Section, even when section is
        // null. The disabled-category list goes only as a user attribute, not as an event
        // property.
        TrackingUtils.sendUserEvent(
            app.tracking.TrackingManager,
            "Notification Settings Toggled",
            mapOf(
                "Source" to screenInfo.current,
                "Source Section" to screenInfo.section,
                "Setting Name" to category.name,
                "Toggle" to if (category.toggleStatus) "On" else "Off",
            ),
            superProperties = null,
            userAttributes = mapOf("Notification Categories Disabled" to list),
            options = TrackingOptions(cleverTap = true),
        )
    }

    fun trackPermissionAccepted() {
        val tag = "Android Notification Status"
        // The same one-entry map is passed as both super properties and user attributes, so both
        // record the status Enabled.
        val enabled = mapOf(tag to "Enabled")
        TrackingUtils.sendUserEvent(
            app.tracking.TrackingManager,
            "Notification Permission Accepted",
            mapOf("Source" to screenInfo.current),
            superProperties = enabled,
            userAttributes = enabled,
            options = TrackingOptions(firebase = true, cleverTap = true),
        )
    }

    fun trackPermissionRejected() {
        val tag = "Android Notification Status"
        val disabled = mapOf(tag to "Disabled")
        TrackingUtils.sendUserEvent(
            app.tracking.TrackingManager,
            "Notification Permission Rejected",
            mapOf("Source" to screenInfo.current),
            superProperties = disabled,
            userAttributes = disabled,
            options = TrackingOptions(firebase = true, cleverTap = true),
        )
    }

    /** The permission is still missing when the system request is made (the screens call it then). */
    fun trackPermissionSkipped() {
        // Records the status as Disabled, the same value trackPermissionRejected sends, so only
        // the event name tells the two apart.
        val disabled = mapOf("Android Notification Status" to "Disabled")
        TrackingUtils.sendUserEvent(
            app.tracking.TrackingManager,
            "Notification Permission Skipped",
            mapOf("Source" to screenInfo.current),
            superProperties = disabled,
            userAttributes = disabled,
            options = TrackingOptions(firebase = true, cleverTap = true),
        )
    }

    companion object {

        @JvmStatic
        fun bannerPromptParams(source: String) =
            mapOf(
                "Source" to source,
                "Prompt Type" to "Banner",
                "Prompt Title" to "Notification Permission",
                "Prompt Category" to "Notification Permission",
                "Prompt Position" to "Top",
            )
    }
}
