/*
 * Event carrying the onboarding video URL and its loading text.
 */
package app.controller.state

data class OnboardingVideo(val videoUrl: String, val loadingText: String) : OnboardingEvent()
