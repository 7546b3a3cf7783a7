/*
 * Saves an edited profile: collect starts the profile-edited telemetry event in the view model's
 * scope without waiting for it, then runs the update use case and passes each emitted value to
 * AdConfigCollector.
 */
package app.profile2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import userprofile.UserProfileData

class ProfileDataCollector(
    private val dateOfBirth: String,
    private val gender: String,
    private val viewModel: ProfileViewModel
) {
    suspend fun collect() {
        val model = UserProfileData(dateOfBirth, gender)
        viewModel.viewModelScope.launch {
            ProfileEditedEvent(dateOfBirth, gender, viewModel).invoke()
        }
        viewModel.updateUserUseCase(model)
            .collect(AdConfigCollector(viewModel, 1))
    }
}
