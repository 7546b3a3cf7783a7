/*
 * Reacts to three kinds of one-shot events from the referral login flow, chosen by kind: a login
 * state, a server action response and an error message. Each event is read through
 * getContentIfNotHandled, so content that was already consumed is skipped. Every outcome calls
 * back into the fragment, which then validates the referral, opens a deep link, launches a link or
 * navigates up.
 */
package app.fenrodor

import com.valbeto.R
import app.registry3.toDeepLink
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.valbeto.features.fenrodor.ui.ReferralLoginFlowControllerFragment
import com.valbeto.libraries.actions.data.LoginFlowControllerDeepLinkData
import app.base.Event
import app.registry3.Hyperlink
import app.nav.util.NavHelpers
import referral.usecases.ReferralActionableResponse
import linktype.toHyperLinkType
import links.launchLinkAction
import timber.log.Timber

class ReferralLoginObserver(private val fragment: ReferralLoginFlowControllerFragment, private val kind: Int) : Observer<Any> {

  override fun onChanged(value: Any) {
    // Kind 0 expects Boolean content, kind 1 a ReferralActionableResponse and any other kind a
    // String; content of another type, or a value that is not an Event, throws ClassCastException.
    when(kind) {
      0 -> {
        ((value as Event<*>).getContentIfNotHandled() as Boolean?)?.let { isUserLoggedIn ->
          Timber.v("isUserLoggedIn $isUserLoggedIn")
          if (isUserLoggedIn) {
            fragment.viewModel.validateReferral()
          } else {
            // A logged-out user is sent into the login flow with referral validation skipped, and
            // the deep link carries the nav source and the bookmark settings label.
            val bookmarkLoginActionData = LoginFlowControllerDeepLinkData(
              fragment.navArgs.source, false,
              fragment.getString(R.string.settings_bookmark), skipReferralValidationWM = true)
            NavHelpers.openDeepLink(bookmarkLoginActionData.toDeepLink(), fragment.requireContext(), null)
          }
        }
      }
      1 -> {
        ((value as Event<*>).getContentIfNotHandled() as ReferralActionableResponse?)?.let { actionableResponse ->
          Timber.v("handleActionFromServerResponse")
          // A hyperlink is built only when both the action URL and the target are present; if
          // either is null, the fragment just navigates back.
          if (actionableResponse.actionUrl != null && actionableResponse.actionTarget != null) {
            launchLinkAction(
              fragment.requireContext(), Hyperlink(
                actionableResponse.actionUrl,
                toHyperLinkType(actionableResponse.actionTarget)
              ), "Referral Bottomsheet"
            )
          } else {
            Timber.v("this is null response actionUrl")
            fragment.findNavController().navigateUp()
          }
          // This flag is set on both paths, after the link launch or the back navigation has been
          // started.
          fragment.shouldNavigateUp = true
        }
      }
      else -> {
        ((value as Event<*>).getContentIfNotHandled() as String?)?.let { message ->
          fragment.requireContext().applicationContext.run {
            // A blank message, such as one made only of spaces, falls back to the generic error
            // text shown for a shorter time; the application context outlives the fragment, which
            // navigates up right afterwards.
            if(!message.isBlank()) {
              Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            } else {
              Toast.makeText(this, R.string.alert_dialog_something_went_wrong, Toast.LENGTH_SHORT).show()
            }
          }
          fragment.findNavController().navigateUp()
        }
      }
    }
  }
}
