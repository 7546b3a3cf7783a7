/*
 * One Observer class serves several LiveData streams of the notification settings fragment, and
 * its action code decides how value is cast and applied: list results, the loading flag, toast
 * events, autostart state and prompt visibility. Cases 3 and 4 both touch autostartEnableLayout,
 * and between them they keep it hidden whenever the in-app permission prompt is showing, whichever
 * update arrives first.
 */
package app.location.presenter

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import app.base.Event
import app.facebook.FacebookSdkUtils
import app.location.model.ListItem
import app.notification.NotificationAutostartState
import com.valbeto.features.notificationsettings.ui.view.NotificationSettingsFragment
import download.CitySelectionErrorMessage
import app.result.ErrorState
import app.result.Result
import app.result.NetworkState as StateKind
import app.result.Success

class NotificationSettingsObserver(
    val fragment: NotificationSettingsFragment,
    val action: Int
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (action) {
            0 -> {
                val result = value as Result<*>
                val adapter = fragment.listRecyclerViewAdapter
                var state: StateKind = FacebookSdkUtils.toStateKind(result)
                // An error is rewrapped with this screen's message from a string resource, keeping
                // the original throwable, so the footer shows that text.
                if (state is ErrorState) {
                    val errorMsg = CitySelectionErrorMessage(
                            fragment.getString(2132017893),
                            state.throwable)
                    state = ErrorState(errorMsg)
                }

                // The footer is updated for every state, but the list is replaced only on Success,
                // so a loading or error state keeps the rows already shown.
                adapter.updateFooterValue(state)
                if (result is Success<*>) {
                    fragment.listRecyclerViewAdapter.submitList(result.data as List<ListItem>)
                }
            }
            1 -> {
                val isLoading = value as Boolean
                // binding!! requires the fragment's view binding to be set while observing;
                // otherwise it throws.
                val progressBarLayout = fragment.binding!!.progressBarLayout
                progressBarLayout.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
            2 -> {
                // A null message is skipped, so an event that yields no content shows no toast.
                val message = (value as Event<String>).getContentIfNotHandled()
                if (message != null) {
                    val context = fragment.context
                    val template = fragment.getString(2132017858)
                    Toast.makeText(context, String.format(template, message), Toast.LENGTH_SHORT).show()
                }
            }
            3 -> {
                val autostartState = value as NotificationAutostartState
                val autostartEnableLayout = fragment.binding!!.autostartEnableLayout
                val promptRoot = fragment.binding!!.inAppNotificationSettingPrompt.root
                // the autostart option is only shown while the permission prompt is hidden
                autostartEnableLayout.visibility =
                        if (promptRoot.visibility != View.VISIBLE && autostartState.enable) View.VISIBLE else View.GONE
            }
            else -> {
                val showPrompt = value as Boolean
                val promptRoot = fragment.binding!!.inAppNotificationSettingPrompt.root
                promptRoot.visibility = if (!showPrompt) View.GONE else View.VISIBLE
                val autostartEnableLayout = fragment.binding!!.autostartEnableLayout
                // Showing the prompt hides autostart here, but hiding the prompt does not bring
                // autostart back; only the next autostart state does.
                if (autostartEnableLayout.visibility == View.VISIBLE && showPrompt) {
                    fragment.binding!!.autostartEnableLayout.visibility = View.GONE
                }
            }
        }
    }
}
