/*
 * Reacts to closing events from the referral login view model by leaving the controller screen; an
 * event whose content comes back null does nothing.
 */
package app.fenrodor

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.base.Event
import com.valbeto.features.fenrodor.ui.ReferralLoginFlowControllerFragment
import timber.log.Timber

/**
 * Closes the referral login controller when the view model says why it must (the role of the
 * merged action handler, kind 13): with no referral link there is nothing to validate.
 */
class ReferralClosingObserver(private val fragment: ReferralLoginFlowControllerFragment) : Observer<Event<Any>> {
    override fun onChanged(value: Event<Any>) {
        // The content is cast to ReferralClosingReason, so content of any other type throws
        // ClassCastException.
        when (value.getContentIfNotHandled() as ReferralClosingReason?) {
            null -> {
            }
            ReferralClosingReason.NoBranchDeepLinkPresent -> {
                Timber.v("ScreenClosingReason.NoBranchDeepLinkPresent")
                // navigateUp leaves the controller for the screen it was opened from.
                fragment.findNavController().navigateUp()
            }
        }
    }
}
