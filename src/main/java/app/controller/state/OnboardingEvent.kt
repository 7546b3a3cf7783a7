package app.controller.state

/**
 * What the onboarding flow asks OnBoardFlowControllerFragment to do next.
 */
abstract class OnboardingEvent
