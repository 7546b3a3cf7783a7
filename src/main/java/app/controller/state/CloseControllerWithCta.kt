/*
 * Close event carrying its source and a CTA action JSON string.
 */
package app.controller.state

data class CloseControllerWithCta(val source: String?, val ctaActionJson: String) : OnboardingEvent()
