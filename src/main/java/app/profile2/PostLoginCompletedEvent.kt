/*
 * Sends the post-login completed telemetry event for a submitted date of birth and gender. invoke
 * parses the date through the view model, builds screen and profile property maps from the
 * telemetry's login screen info, then tracks them with integrations enabled on a copy of the
 * tracking options.
 */
package app.profile2

import telemetry.ProfileTelemetry

class PostLoginCompletedEvent(
    private val dateOfBirth: String,
    private val gender: String,
    private val viewModel: ProfileViewModel,
) {

    suspend operator fun invoke() {

        val tel = viewModel.telemetry
        // Suspends while parsing; a blank or unparseable date becomes null before it reaches
        // formatDate.
        val parsedDob = viewModel.parseDateOfBirth(dateOfBirth)

        val source = tel.loginScreenInfo

        val tracks = mapOf(
            "Source" to source.screenInfo.current,
            "Source Section" to source.screenInfo.section,
            "Login Source" to source.loginSource
        )

        val profile = mapOf(
            "Gender" to gender,
            "Date of Birth" to ProfileTelemetry.formatDate(parsedDob),
            "Profile Completed" to true
        )

        tel.track(
            "Post Login Flow: Completed",
            tracks,
            traits = mapOf("Profile Completed" to true),
            props = profile,
            opts = tel.trackingOptions.copy(integrations = true)
        )
    }
}
