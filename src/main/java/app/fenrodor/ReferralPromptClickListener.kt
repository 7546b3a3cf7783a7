/*
 * Handles clicks on the referral reward prompt, where kind picks the behaviour: kind 0 only
 * dismisses the sheet, and any other kind opens the referral login deep link, marks the prompt as
 * clicked in telemetry, tracks an event and then dismisses.
 */
package app.fenrodor

import com.valbeto.R
import app.registry3.toDeepLink
import app.tracking.TrackingManager as EventTracker
import android.view.View
import com.valbeto.features.fenrodor.ui.ReferralRewardProcessInitFragment
import com.valbeto.libraries.actions.data.ReferralLoginControllerDeeplinkData
import app.nav.util.NavHelpers

class ReferralPromptClickListener(private val fragment: ReferralRewardProcessInitFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                fragment.dismissAllowingStateLoss()
            }

            else -> {
                val login =
                    ReferralLoginControllerDeeplinkData().toDeepLink()
                NavHelpers.openDeepLink(login, fragment.requireContext(), null)
                with((fragment.viewModelDelegate).value) {
                    val title = fragment.getString(R.string.profile)
                    // The clicked flag is set before the event properties are built for the
                    // tracked event.
                    this.rewardReferralTelemetry.isPromptClicked = true
                    EventTracker.instance.trackEvent(
                        "In-App Prompt Clicked",
                        this.rewardReferralTelemetry.eventProperties(title),
                        this.rewardReferralTelemetry.trackers
                    )
                }
                // The state-loss variant dismisses without throwing even when the fragment state
                // has already been saved.
                fragment.dismissAllowingStateLoss()
            }
        }
    }
}
