/*
 * Handles two click actions on the notification settings screen, chosen by the action code given
 * at construction. Code 0 logs and records an autostart-settings open, but only when the helper
 * reports autostart as available. Any other code reports the click to the view model, then opens
 * the notification-permission deep link built from the source in the fragment's deep-link data.
 */
package app.location.presenter

import app.registry3.toDeepLink
import android.view.View
import app.nav.util.NavHelpers
import com.valbeto.features.notificationsettings.ui.view.NotificationSettingsFragment
import com.valbeto.libraries.actions.data.NotificationPermissionDeepLinkData
import com.valbeto.libraries.actions.data.NotificationSettingsDeepLinkData
import logging.LoggerHolder

class NotificationSettingsClickListener(
    val fragment: NotificationSettingsFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                LoggerHolder.d("AUTOSTART: button click to show autostart button in settngs")
                val notificationSettingsViewModel = fragment.viewModel
                // This branch only logs and tracks; it opens no screen itself.
                if (notificationSettingsViewModel.autoStartPermissionHelper.isAvailable() == true) {
                    notificationSettingsViewModel.notificationSettingsTelemetry.trackAutostartSettingsOpened()
                }
            }
            else -> {
                val notificationSettingsViewModel = fragment.viewModel
                val deepLinkData = fragment.deepLinkData
                // deepLinkData.value must be a NotificationSettingsDeepLinkData or the cast
                // throws; the same source feeds both the view model call and the permission link.
                val settingsDeepLink = deepLinkData.value as NotificationSettingsDeepLinkData
                notificationSettingsViewModel.onRaldaVelClicked(settingsDeepLink.source)
                val permissionAction = 
                        NotificationPermissionDeepLinkData((deepLinkData.value as NotificationSettingsDeepLinkData).source).toDeepLink()
                val context = fragment.requireContext()
                NavHelpers.openDeepLink(permissionAction, context)
            }
        }
    }
}
