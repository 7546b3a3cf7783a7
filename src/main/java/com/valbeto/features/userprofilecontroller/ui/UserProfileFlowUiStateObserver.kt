/*
 * Turns each one-shot flow controller state into navigation: it opens a login or profile deep link
 * through NavHelpers with the fragment's context, or it calls navigateUp to leave the controller.
 * The controller's deep link, fixed at construction, supplies the source and login message for
 * every link this builds.
 */
package com.valbeto.features.userprofilecontroller.ui

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.base.Event
import app.nav.util.NavHelpers
import app.registry3.toDeepLink
import app.ui.clicks.UserProfileFlowControllerUiState
import com.valbeto.libraries.actions.data.LoginDeepLinkData
import com.valbeto.libraries.actions.data.UserProfileDeepLinkData
import com.valbeto.libraries.actions.data.UserProfileFlowControllerDeepLinkData
import logging.LoggerHolder

/**
 * Acts once on each state of the profile flow controller: opens the login flow (skippable, with
 * the controller's login message) or the user's profile, or closes the controller.
 */
class UserProfileFlowUiStateObserver(
    private val fragment: UserProfileFlowControllerFragment,
    private val deepLink: UserProfileFlowControllerDeepLinkData,
) : Observer<Event<UserProfileFlowControllerUiState>?> {
    /**
     * A null value returns before any navigation. requireContext throws if the fragment is
     * detached when an event arrives, and navigateUp pops the controller's destination.
     */
    override fun onChanged(value: Event<UserProfileFlowControllerUiState>?) {
        LoggerHolder.v("initUiStateObserver 1 $value")
        // A redelivered event (after rotation) is already handled and does not navigate twice.
        when (value?.getContentIfNotHandled() ?: return) {
            is UserProfileFlowControllerUiState.ShowLoginFlowScreen -> NavHelpers.openDeepLink(
                LoginDeepLinkData(deepLink.source, true, deepLink.loginMessage, true).toDeepLink(),
                fragment.requireContext(),
            )
            is UserProfileFlowControllerUiState.ShowUserProfileScreen -> NavHelpers.openDeepLink(
                UserProfileDeepLinkData(deepLink.source, false, deepLink.source, false).toDeepLink(),
                fragment.requireContext(),
            )
            is UserProfileFlowControllerUiState.Close -> fragment.findNavController().navigateUp()
        }
    }
}
