/*
 * Handles a tap on a consent-screen call to action by its type string: CANCEL opens the
 * cancellation success screen and NONE navigates up.
 */
package app.subscription.ui

import android.view.View
import androidx.navigation.fragment.findNavController
import com.valbeto.features.subscription.ui.cancelSubs.CancelSubscriptionConsentFragment
import com.valbeto.libraries.subscriptioncommons.data.CtaData

class CtaClickListener(private val cta: CtaData, private val fragment: CancelSubscriptionConsentFragment, private val mode: Int) : View.OnClickListener {
  // Every mode handles the click the same way
  override fun onClick(view: View?) {
    // Matching is exact and case-sensitive, so any other type leaves the tap without effect.
    when(cta.type) {
      "CANCEL" -> fragment.openCancellationSuccess()
      "NONE" -> fragment.findNavController().navigateUp()
    }
  }
}
