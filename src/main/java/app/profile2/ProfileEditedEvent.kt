/*
 * Tracks the profile-edited telemetry event. invoke parses the date of birth through the view
 * model, then sends the screen properties, a profile-completed trait, and the gender and formatted
 * birth date with integrations enabled.
 */
package app.profile2

import telemetry.ProfileTelemetry

class ProfileEditedEvent(
    private val dateOfBirth: String,
    private val gender: String,
    private val viewModel: ProfileViewModel
) {
    suspend operator fun invoke() {

        val tel = viewModel.telemetry
        // A blank or unparseable date yields null, and that null is what formatDate receives.
        val parsedDob = viewModel.parseDateOfBirth(dateOfBirth)

        val info = tel.loginScreenInfo
        val props = mapOf(
            "Source" to info.screenInfo.current,
            "Source Section" to info.screenInfo.section,
            "Login Source" to info.loginSource
        )

        val props2 = mapOf(
            "Gender" to gender,
            "Date of Birth" to ProfileTelemetry.formatDate(parsedDob),
            "Profile Completed" to true
        )

        tel.track(
            "Profile Edited",
            props,
            mapOf("Profile Completed" to true),
            props2,
            tel.trackingOptions.copy(integrations = true)
        )
    }
}
