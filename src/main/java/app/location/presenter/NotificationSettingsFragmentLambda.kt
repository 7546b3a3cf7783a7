/*
 * Zero-argument callback whose action code picks its effect: 0 returns the fragment's
 * viewModelFactory, and any other code pushes Unit into refreshTrigger and returns Unit.
 */
package app.location.presenter

import com.valbeto.features.notificationsettings.ui.view.NotificationSettingsFragment

class NotificationSettingsFragmentLambda(
    val fragment: NotificationSettingsFragment,
    val action: Int
) : () -> Any {

    override fun invoke(): Any {
        when (action) {
            0 -> return fragment.viewModelFactory
            else -> {
                fragment.viewModel.refreshTrigger.value = Unit
                return Unit
            }
        }
    }
}
