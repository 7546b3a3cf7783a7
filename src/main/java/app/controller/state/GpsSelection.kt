package app.controller.state

/**
 * Opens the GPS city selection step of onboarding.
 */
object GpsSelection : OnboardingEvent()
