/*
 * Next-step states of the profile flow controller. Two are singletons, but the profile state is a
 * class with a new instance each time, so match it with is.
 */
package app.ui.clicks

/**
 * What the profile flow controller shows next: the login flow for a signed-out user, the user's
 * profile for a signed-in one (or once the login succeeded), or nothing (the flow closes).
 */
sealed class UserProfileFlowControllerUiState {
    object ShowLoginFlowScreen : UserProfileFlowControllerUiState()

    class ShowUserProfileScreen : UserProfileFlowControllerUiState()

    object Close : UserProfileFlowControllerUiState()
}
