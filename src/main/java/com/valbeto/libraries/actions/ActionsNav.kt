/*
 * Opens the subscription status screen as an in-app deep link, using the NavController only for
 * its context.
 */
package com.valbeto.libraries.actions

import androidx.navigation.NavController
import app.nav.util.NavHelpers
import app.registry3.toDeepLink
import com.valbeto.libraries.actions.data.SubscriptionStatusDeepLinkData

/** Screen-to-screen actions of the subscription screens, opened as the app's own links. */
class ActionsNav(private val navController: NavController) {
    /** Opens the user's subscription (its status screen), from the offer screen's menu. */
    fun openSubscriptionListing() {
        // The link goes through NavHelpers with the controller's context rather than through the
        // controller's own graph.
        NavHelpers.openDeepLink(SubscriptionStatusDeepLinkData(source = "Offers").toDeepLink(), navController.context)
    }
}
