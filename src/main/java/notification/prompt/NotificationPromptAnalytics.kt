/*
 * Supplies the property map for the notification-permission top banner prompt, with only Source
 * varying by caller.
 */
package notification.prompt

import app.screen3.ScreenInfo

class NotificationPromptAnalytics(
    val screenInfo: ScreenInfo,
) {
    companion object {
        /**
         * A null source stays in the map as a null value.
         */
        fun notificationPromptParams(source: String?) =
            mapOf(
                "Source" to source,
                "Prompt Type" to "Banner",
                "Prompt Title" to "Notification Permission",
                "Prompt Category" to "Notification Permission",
                "Prompt Position" to "Top",
            )
    }
}
