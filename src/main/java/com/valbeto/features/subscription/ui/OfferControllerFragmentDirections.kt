/*
 * Gives the offer controller a NavDirections for its only action, which takes no arguments, to
 * pass to a NavController.
 */
package com.valbeto.features.subscription.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valbeto.R

/** The offer controller's navigation actions (navigation_subscribe). */
class OfferControllerFragmentDirections private constructor() {
    companion object {
        /** On to the offer screen once the user is signed in. */
        fun actionOfferControllerToOfferDetails(): NavDirections =
            ActionOnlyNavDirections(R.id.action_offerController_to_offerDetails)
    }
}
