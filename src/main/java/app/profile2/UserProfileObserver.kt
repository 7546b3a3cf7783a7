/*
 * Observer whose mode picks one of two event shapes. In mode 0 it reads an Event<Boolean> and
 * applies its value to the submit button once. In any other mode it reads an Event<Result<Unit>>:
 * it disables the button while loading and re-enables it on every other state. It acts on the
 * outcome only the first time: on success it tracks completion, queues a profile refresh, shows a
 * toast, sets "user_profile_success" and pops the back stack. On failure it logs the event and
 * shows a message built from the exception.
 */
package app.profile2

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.core.os.bundleOf
import app.base.Event
import app.nav.util.NavHelpers
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import com.valbeto.R
import logging.LoggerHolder
import com.valbeto.features.userprofile.ui.UserProfileFragment

class UserProfileObserver(
    private val fragment: UserProfileFragment,
    private val mode: Int,
) : Observer<Event<*>> {
    override fun onChanged(t: Event<*>) {
        // Mode 0 toggles the submit button; other modes handle the profile update result
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val updateEvent = t as Event<Boolean>
                // The enabled state is applied only on the first delivery of each event.
                updateEvent.getContentIfNotHandled()?.let {
                    fragment.binding.submitButton.isEnabled = it
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val result = t as Event<Result<Unit>>
                // Reading content does not consume the event, so the button state is set on every
                // delivery, including one already handled.
                when (result.content) {
                    // Loading
                    is Loading -> fragment.binding.submitButton.isEnabled = false
                    // Enable in case of success or failure
                    is CitySelectionIdle, is Success, is Failure -> {
                        fragment.binding.submitButton.isEnabled = true
                    }
                }

                // Use it only when it's value is not handled
                val contentIfNotHandled =
                    result.getContentIfNotHandled() ?: return

                when (contentIfNotHandled) {
                    is CitySelectionIdle, is Success -> {
                        // Date of birth and gender are read from the screen when the success
                        // arrives, not from the submitted request.
                        fragment.viewModel.trackPostLoginCompleted(
                            dob = fragment.binding.dobText.text.trim().toString(),
                            gender = fragment.sourceLabel,
                        )
                        // The background profile refresh is queued before leaving the screen.
                        fragment.viewModel.enqueueUserProfileRefreshWorkerAction()
                        // Show a toast message and navigate back
                        Toast.makeText(fragment.requireContext(), R.string.profile_submit_success_message, Toast.LENGTH_SHORT).show()
                        // The result is set before popping, so the previous destination receives
                        // it.
                        NavHelpers.setPreviousNavigationResult(fragment, bundleOf("navigation_result_key" to "user_profile_success"))

                        fragment.findNavController().popBackStack()
                    }
                    is Failure -> {
                        // The whole event is logged, not only the exception.
                        LoggerHolder.v("Update Profile Error $result")
                        // The exception is turned into a user-facing message before it is shown.
                        Toast.makeText(fragment.requireContext(), fragment.exceptionMessageHelper.toUserMessage(contentIfNotHandled.exception), Toast.LENGTH_SHORT).show()
                    }

                    is Loading -> {
                    }
                }
            }
        }
    }
}
