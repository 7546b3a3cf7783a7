/*
 * Reacts to two dev-mode prompts on the feedback screen. With kind 0 it shows a long toast saying
 * whether dev mode is now on or off. With any other kind it compares the entered code with the
 * remote-config value: a match starts the view model's dev-mode worker scheduling, and a mismatch
 * shows a short toast.
 */
package app.profile

import android.widget.Toast
import com.valbeto.features.profile.R
import com.valbeto.features.profile.ui.profile.FeedbackFragment
import app.config.keys.RemoteConfigKeys
import logging.BugfenderLogUtil
import app.features2.FeatureResolver
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Handles the dev-mode toggle result ([kind] 0) and the entered dev-mode verification code (any other [kind]). */
internal class FeedbackCallback(
    private val fragment: FeedbackFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A null value returns without a log or toast, while a non-null value that is not
                // a Boolean throws.
                val isDevModeEnabled = value as Boolean? ?: return
                val toastMessage =
                    if (isDevModeEnabled) R.string.enabled_dev_mode else R.string.disabled_dev_mode
                BugfenderLogUtil.v("Bugfender Dev Mode -> toastMessage-> ${fragment.getString(toastMessage)}")
                Toast.makeText(fragment.requireContext(), toastMessage, Toast.LENGTH_LONG).show()
            }
            else -> {
                // Any other kind expects a non-null String here and throws on anything else.
                val inputVerificationCode = value as String
                // equals is true only when the resolved value is a String with the same
                // characters, so a code never matches a null config value.
                val isValid = inputVerificationCode.equals(
                    FeatureResolver.resolve(RemoteConfigKeys.devModeVerificationCode)
                )
                val viewModel = fragment.viewModel
                if (isValid) {
                    viewModel.viewModelScope.launch { viewModel.devModeWorkerScheduler() }
                } else {
                    Toast.makeText(
                        fragment.requireContext(),
                        "You entered wrong code, Please check: $inputVerificationCode",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
        }
    }
}
