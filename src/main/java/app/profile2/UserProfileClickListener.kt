/*
 * One click listener type serves several controls on the profile screen, and the source code given
 * at construction picks the behaviour. Source 0 records the chosen gender and copies it into the
 * view model's pending request. Source 1 submits the date of birth and gender, and sources 2 to 4
 * pass the click on to the fragment's clickHandler. Source 5 skips the screen and any other value
 * closes it; both set a navigation result and pop the back stack.
 */
package app.profile2

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.nav.util.NavHelpers
import app.ui.util.hideKeyboard
import com.valbeto.R
import com.valbeto.features.userprofile.ui.UserProfileFragment
import kotlinx.coroutines.launch

class UserProfileClickListener(
    private val fragment: UserProfileFragment,
    private val source: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (source) {
            0 -> {
                // The view is assumed non-null; an id outside the three buttons leaves sourceLabel
                // unchanged, but the request below is still posted.
                when (view!!.id) {
                    R.id.male_radio_button -> {
                        fragment.sourceLabel = "Male"
                    }

                    R.id.female_radio_button -> {
                        fragment.sourceLabel = "Female"
                    }

                    R.id.other_radio_button -> {
                        fragment.sourceLabel = "Other"
                    }
                }

                val viewModel = fragment.viewModel
                // If mutableRequest has no current value, the copy is skipped and null is posted.
                viewModel.mutableRequest.postValue(
                    viewModel.mutableRequest.value?.copy(
                        gender = fragment.sourceLabel,
                    ),
                )
            }
            1 -> {
                // Hide the keyboard before submitting
                hideKeyboard(fragment.requireContext(), view!!)

                // The date text is trimmed, so surrounding spaces never reach the update.
                val dob = fragment.binding.dobText.text.trim().toString()
                val viewModel = fragment.viewModel
                // Gender is read before the launch, so a radio change after this click does not
                // alter this submission.
                val gender = fragment.sourceLabel

                // The update runs in viewModelScope and is cancelled if the view model is cleared.
                viewModel.viewModelScope.launch {
                    viewModel.updateUserProfile(
                        dob,
                        gender,
                    )
                }
            }
            2, 3, 4 -> {
                fragment.clickHandler.onClick(view)
            }
            5 -> {
                fragment.viewModel.trackPostLoginSkipped("Top Button")
                // The result is set before popping, so the previous destination can read
                // "user_profile_skipped" when it returns.
                NavHelpers.setPreviousNavigationResult(fragment, bundleOf("navigation_result_key" to "user_profile_skipped"))
                fragment.findNavController().popBackStack()
            }

            else -> {
                // Every unlisted source code ends here and reports "user_profile_closed".
                NavHelpers.setPreviousNavigationResult(fragment, bundleOf("navigation_result_key" to "user_profile_closed"))

                fragment.findNavController().popBackStack()
            }
        }
    }
}
