/*
 * Handles clicks on the auto-start sheet according to the id fixed at construction. It reads the
 * sheet fragment from the binding. For the next button it marks the sheet dismissed, records the
 * prompt click, reports the settings opening when available, and dismisses; the dismiss button
 * only closes the sheet.
 */
package app.location.databinding

import android.view.View
import com.valbeto.features.notificationsettings.ui.view.NotificationAutoStartFragment
import logging.LoggerHolder

/**
 * The auto-start sheet's button clicks (the role of the R8-merged app.ui.listener.ActionClickListener
 * kind 2): the binding's presenter is the sheet; id 1 is the next button, id 2 dismisses, any other
 * id does nothing.
 */
class AutoStartPromptClickListener(
    private val id: Int,
    private val binding: ContentBinding,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // If the binding's view model is unset or of another type, the click is ignored.
        val fragment = binding.viewModel as? NotificationAutoStartFragment ?: return
        if (id == 1) {
            LoggerHolder.logger.d { "AUTOSTART: click on next button to show dialog" }
            // Set before tracking and dismiss, so the flag is already true when the dialog goes
            // away.
            fragment.isDismissed = true
            val model = fragment.viewModel
            val tracker = model.notificationSettingsTelemetry
            // The title comes from the fragment, so the event is tagged with the prompt actually
            // shown.
            model.trackAutoStartPrompt("In-App Prompt Clicked", fragment.promptTitle)
            // The settings-opened event is only sent when auto-start is available on the device.
            if (model.autoStartPermissionHelper.isAvailable()) {
                tracker.trackAutostartSettingsOpened()
            }
            fragment.dismiss()
        } else if (id == 2) {
            LoggerHolder.logger.d { "AUTOSTART: click on button to dismiss dialog" }
            fragment.dismiss()
        }
    }
}
