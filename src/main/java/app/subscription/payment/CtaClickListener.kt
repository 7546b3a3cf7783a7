/*
 * Turns taps on the payment status screen's call-to-action buttons into navigation, a feedback
 * request and analytics, working through the fragment and its view model. With action 0, the
 * tapped view's tag must hold a CtaData whose type picks the route. Any other action asks for
 * premium feedback data in the background and publishes it as a one-shot Event for the fragment to
 * observe. In both paths the chosen option is tracked as pending when fromSecondary is true, and
 * as an error otherwise.
 */
package app.subscription.payment

import app.registry3.toDeepLink
import android.view.View
import androidx.lifecycle.viewModelScope
import com.valbeto.features.subscription.ui.payment.PaymentStatusFragment
import com.valbeto.libraries.actions.data.SubscriptionOrdersDeeplinkData
import com.valbeto.libraries.subscriptioncommons.data.CtaData
import kotlinx.coroutines.launch

internal class CtaClickListener(
    private val fragment: PaymentStatusFragment,
    private val fromSecondary: Boolean,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.viewModel.run {
            when (action) {
                // A view without a CtaData tag does nothing at all, not even tracking; a type
                // other than ORDERS or RETRY skips navigation but is still tracked.
                0 -> {
                    (view?.tag as? CtaData)?.let { cta ->
                        when (cta.type) {
                            "ORDERS" -> {
                                // When type is ORDERS, navigate to Subscription Orders screen
                                val deeplinkUrl =
                                    SubscriptionOrdersDeeplinkData(fragment.deeplinkData.source).toDeepLink()
                                NavHelpers.openDeepLink(
                                    deeplinkUrl,
                                    fragment.requireContext(),
                                    R.id.ordersSplashFragment
                                )
                            }

                            "RETRY" -> {
                                fragment.navigateBack()
                            }
                        }

                        if (fromSecondary) {
                            trackPendingOptionSelected(cta.type)
                        } else {
                            trackErrorOptionSelected(cta.type)
                        }
                    }
                }

                else -> {
                    // The tracking below runs at once, before this request finishes.
                    viewModelScope.launch {
                        getPremiumFeedbackDataUseCase(Unit).let { deeplink ->
                            when (deeplink) {
                                is Success -> {
                                    mutableFeedback.value = Event(deeplink.data)
                                }

                                is Failure -> {
                                }
                            }
                        }
                    }

                    if (fromSecondary) {
                        trackPendingOptionSelected("NEED_HELP")
                    } else {
                        trackErrorOptionSelected("NEED_HELP")
                    }
                }
            }
        }
    }
}
