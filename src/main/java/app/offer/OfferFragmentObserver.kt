/*
 * Feeds the offer screen's event streams into the fragment. Each observer instance serves one
 * stream, set by its kind, unwraps the Event it receives and acts on the content. Payment states
 * start checkout through the fragment's payment manager or open status and payment-option deep
 * links. Link events open web or orders deep links. Offer states switch between the progress,
 * content and error groups and bind the offer, and checkout states toggle the progress bar and
 * CTA. All branches read the fragment's binding, view model and deep-link data, and requireContext
 * or requireActivity throw if the fragment is not attached.
 */
package app.offer

import app.registry3.toDeepLink
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import app.base.Event
import app.image2.GlideImageCache
import app.image2.load as loadImage
import app.nav.util.NavHelpers.Companion.openDeepLink
import app.span.FragmentClickableSpan
import com.valbeto.features.subscription.R
import com.valbeto.features.subscription.ui.offer.OfferFragment
import com.valbeto.libraries.actions.data.PaymentOptionsDeeplinkData
import com.valbeto.libraries.actions.data.PaymentStatusDeeplinkData
import com.valbeto.libraries.actions.data.PgErrorDeeplinkData
import com.valbeto.libraries.actions.data.PgSuccesDeeplinkData
import com.valbeto.libraries.actions.data.SubscriptionOrdersDeeplinkData
import com.valbeto.libraries.actions.data.WebFullDeepLinkData
import payment.state.CheckoutError
import payment.state.CheckoutLoading
import payment.state.CheckoutResult
import payment.state.CheckoutState
import payment.state.CreateOrder
import payment.state.PaymentFailure
import payment.state.PaymentOption
import payment.state.PaymentState
import payment.state.PaymentSuccess
import payment.state.PendingOrder
import payment.status.PaymentStatus

/**
 * Observer shared by the offer screen's event streams; [kind] selects which stream it handles:
 * 0 payment results, 1 link events, 2 offer UI state, otherwise checkout progress.
 */
public class OfferFragmentObserver : Function1<Any?, Unit> {
    /**
     * Fixed at construction, so an instance never changes streams; observing several streams needs
     * one instance per stream.
     */
    public val kind: Int
    /**
     * The observer keeps this fragment reachable for as long as the observer itself is referenced.
     */
    public val fragment: OfferFragment

    public constructor(fragment: OfferFragment, kind: Int) {
        this.kind = kind
        this.fragment = fragment
    }

    /**
     * Every branch casts obj to Event, so any other argument throws ClassCastException; the branch
     * then casts the content to its own state type.
     */
    override fun invoke(obj: Any?) {
        val offerFragment = fragment
        when (kind) {
            0 -> {
                // The content is cast to a nullable PaymentState, so null content does nothing,
                // and content of another type throws.
                val paymentState = (obj as Event<*>).getContentIfNotHandled() as PaymentState?
                if (paymentState != null) {
                    when (paymentState) {
                        is PaymentSuccess -> {
                            // The order id for the status link comes from the view model, not from
                            // the gateway's payment data; when it is null, the success is dropped
                            // and nothing opens.
                            val orderId = offerFragment.paymentViewModel.orderId
                            if (orderId != null) {
                                val source = offerFragment.deepLinkData.source
                                val status = PaymentStatus.FAILED
                                // With no selected plan, both code and name fall back to "NA",
                                // e.g. a status link carrying "NA" and "NA".
                                val planCode = offerFragment.paymentViewModel.selectedPlan.value?.planCode ?: "NA"
                                val planName = offerFragment.paymentViewModel.selectedPlan.value?.planName ?: "NA"
                                val paymentData = paymentState.paymentData
                                // Packs the gateway's payment id, order id and signature so the
                                // status screen receives them through the deep link.
                                val pgSuccesDeeplinkData = PgSuccesDeeplinkData(
                                    paymentData.paymentId,
                                    paymentData.orderId,
                                    paymentData.signature
                                )
                                // Builds a status deep link marked "SUCCESS" and opens it with the
                                // fragment's context.
                                val action = PaymentStatusDeeplinkData(
                                        source,
                                        orderId,
                                        "SUCCESS",
                                        planCode,
                                        planName,
                                        pgSuccess = pgSuccesDeeplinkData
                                    ).toDeepLink()
                                val requireContext = offerFragment.requireContext()
                                action.openDeepLink(requireContext)
                            }
                        }
                        is PaymentFailure -> {
                            // Same guard as the success branch: without a view-model order id, the
                            // failure produces no navigation.
                            val orderId = offerFragment.paymentViewModel.orderId
                            if (orderId != null) {
                                val source = offerFragment.deepLinkData.source
                                val status = PaymentStatus.FAILED
                                val planCode = offerFragment.paymentViewModel.selectedPlan.value?.planCode ?: "NA"
                                val planName = offerFragment.paymentViewModel.selectedPlan.value?.planName ?: "NA"
                                // Wraps the state's error, which goes to the status link as its
                                // sixth positional argument, with status "FAILED".
                                val pgErrorDeeplinkData = PgErrorDeeplinkData(paymentState.error)
                                val action = PaymentStatusDeeplinkData(source, orderId, "FAILED", planCode, planName, pgErrorDeeplinkData).toDeepLink()
                                val requireContext2 = offerFragment.requireContext()
                                action.openDeepLink(requireContext2)
                            }
                        }
                        is CreateOrder -> {
                            // A null order JSON skips both starting checkout and tracking.
                            val orderJson = paymentState.orderJson
                            if (orderJson != null) {
                                val paymentManager = offerFragment.paymentManager
                                val requireActivity = offerFragment.requireActivity()
                                // Checkout needs the host activity and receives the order as a
                                // JSON string; tracking happens only after this call returns.
                                paymentManager.startCheckout(requireActivity, orderJson.toString())
                                val model = offerFragment.paymentViewModel
                                val medium = offerFragment.deepLinkData.medium
                                val source = offerFragment.deepLinkData.source
                                val offerPlan = model.selectedPlan.value
                                // Tracking needs both a selected plan and a non-null plan code;
                                // when either is missing, checkout has already started but no
                                // event is tracked.
                                if (offerPlan != null) {
                                    val planCode = offerPlan.planCode
                                    if (planCode != null) {
                                        model.tracker.trackCheckoutStarted(planCode, medium, source)
                                    }
                                }
                            }
                        }
                        is PaymentOption -> {
                            val source = offerFragment.deepLinkData.source
                            val medium = offerFragment.deepLinkData.medium
                            // Opens the payment-options screen, passing only the deep link's
                            // source and medium.
                            val action = PaymentOptionsDeeplinkData(source, medium).toDeepLink()
                            val requireContext3 = offerFragment.requireContext()
                            action.openDeepLink(requireContext3)
                        }
                        is PendingOrder -> {
                            val source = offerFragment.deepLinkData.source
                            val planCode = offerFragment.paymentViewModel.selectedPlan.value?.planCode ?: "NA"
                            val planName = offerFragment.paymentViewModel.selectedPlan.value?.planName ?: "NA"
                            // Unlike success and failure, the order id comes from the state
                            // itself, so this branch has no null guard; the status is "NA" and no
                            // gateway data is attached.
                            val orderId = paymentState.orderId
                            val action = PaymentStatusDeeplinkData(source, orderId, "NA", planCode, planName).toDeepLink()
                            val requireContext4 = offerFragment.requireContext()
                            action.openDeepLink(requireContext4)
                        }
                    }
                }
            }
            1 -> {
                // Link events share one pattern: build a deep link tagged with the fragment's
                // source, then open it with the fragment's context.
                val linkEvent = (obj as Event<*>).getContentIfNotHandled() as OfferLinkEvent?
                if (linkEvent != null) {
                    when (linkEvent) {
                        is OpenOfferLink -> {
                            val source = offerFragment.deepLinkData.source
                            val url = linkEvent.url
                            // The offer and support branches build the same web deep link from the
                            // event's URL and differ only in the event type that triggers them.
                            val action = WebFullDeepLinkData(url, source).toDeepLink()
                            val requireContext = offerFragment.requireContext()
                            action.openDeepLink(requireContext)
                        }
                        is OpenOrders -> {
                            val source = offerFragment.deepLinkData.source
                            // The orders link carries only the source and no URL.
                            val action = SubscriptionOrdersDeeplinkData(source).toDeepLink()
                            val requireContext = offerFragment.requireContext()
                            action.openDeepLink(requireContext)
                        }
                        is OpenSupportLink -> {
                            val source = offerFragment.deepLinkData.source
                            val url = linkEvent.url
                            val action = WebFullDeepLinkData(url, source).toDeepLink()
                            val requireContext = offerFragment.requireContext()
                            action.openDeepLink(requireContext)
                        }
                    }
                }
            }
            2 -> {
                val offerStateEvent = (obj as Event<*>).getContentIfNotHandled() as OfferStateEvent?
                if (offerStateEvent != null) {
                    when (offerStateEvent) {
                        is OfferStateData -> {
                            // This state shows only the progress bar and hides both the content
                            // and error groups.
                            offerFragment.binding.progressBar.visibility = View.VISIBLE
                            offerFragment.binding.contentGroup.visibility = View.GONE
                            offerFragment.binding.errorGroup.visibility = View.GONE
                        }
                        is OfferDataState -> {
                            val offerData = offerStateEvent.offer
                            val title = offerData.title
                            if (title != null) {
                                offerFragment.binding.titleText.visibility = View.VISIBLE
                                offerFragment.binding.titleText.text = title
                            } else {
                                offerFragment.binding.titleText.visibility = View.GONE
                            }
                            offerFragment.binding.titleText.visibility =
                                if (offerFragment.deepLinkData.showBranding) View.VISIBLE else View.GONE
                            // Both logos follow the deep link's branding flag: true makes them
                            // visible, false removes them from the layout.
                            offerFragment.binding.logoStart.visibility =
                                if (offerFragment.deepLinkData.showBranding) View.VISIBLE else View.GONE
                            offerFragment.binding.logoEnd.visibility =
                                if (offerFragment.deepLinkData.showBranding) View.VISIBLE else View.GONE
                            val subtitle = offerData.subtitle
                            if (subtitle != null) {
                                offerFragment.binding.subtitleText.visibility = View.VISIBLE
                                offerFragment.binding.subtitleText.text = subtitle
                            } else {
                                offerFragment.binding.subtitleText.visibility = View.GONE
                            }
                            val companion = GlideImageCache.Companion
                            val requireContext5 = offerFragment.requireContext()
                            // The image loads through the cache instance obtained from the
                            // fragment's context, using the fragment's image options.
                            val glideImageCache = companion.getInstance(requireContext5)
                            val image = offerFragment.binding.offerImage
                            val imageOptions = offerFragment.imageOptions
                            glideImageCache.loadImage(image, offerData.imageUrl, imageOptions)
                            val string = offerFragment.getString(R.string.offer_t_c_text)
                            // The terms string is wrapped in a SpannableString so a click span can
                            // be attached to part of it.
                            val spannableString = SpannableString(string)
                            // Only the text from "T&C" to the end is clickable.
                            spannableString.setSpan(
                                FragmentClickableSpan(offerFragment, 2),
                                spannableString.indexOf("T&C"),
                                spannableString.length,
                                33
                            )
                            // The movement method lets the TextView pass taps to the clickable
                            // span; without it, tapping the span would do nothing.
                            offerFragment.binding.termsText.movementMethod = LinkMovementMethod.getInstance()
                            offerFragment.binding.termsText.text = spannableString
                            val ctas = offerData.ctas
                            // A null or empty CTA list gives null here and hides the button; only
                            // the first CTA's text is used.
                            val ctaData = ctas?.getOrNull(0)
                            if (ctaData != null) {
                                offerFragment.binding.ctaButton.visibility = View.VISIBLE
                                offerFragment.binding.ctaButton.text = ctaData.text
                            } else {
                                offerFragment.binding.ctaButton.visibility = View.GONE
                            }
                            val plans = offerData.plans
                            // At most two plans are shown.
                            plans.take(2).forEachIndexed { index, offerPlan ->
                                when (index) {
                                    // The third argument is true only when exactly one plan
                                    // exists, e.g. plans of size 1 pass true and plans of size 2
                                    // pass false for the first row.
                                    0 -> offerFragment.bindPlan(offerFragment.binding.firstPlan, offerPlan, plans.size == 1)
                                    1 -> offerFragment.bindPlan(offerFragment.binding.secondPlan, offerPlan, false)
                                }
                            }
                            // Both plan rows get listeners whatever the plan count, so with one
                            // plan the unbound second row still has a listener.
                            offerFragment.binding.firstPlan.contentLayout.setOnClickListener(OfferClickListener(offerFragment, 3))
                            offerFragment.binding.secondPlan.contentLayout.setOnClickListener(OfferClickListener(offerFragment, 4))
                            val ctaClickListener = OfferClickListener(offerFragment, 0)
                            offerFragment.binding.ctaButton.setOnClickListener(ctaClickListener)
                            if (plans.isNotEmpty()) {
                                // Preselect the plan named in the deep link, else the first one.
                                val selectedPlanId = offerFragment.deepLinkData.selectedPlanId
                                // With plans whose ids are [a, b] and b as the selected id, this
                                // gives 1 and the second row is clicked; an id not found gives -1,
                                // and so does a match at index 2 or later, so the first row is
                                // clicked.
                                val selectedIndex = plans.indexOfFirst { it.id == selectedPlanId }
                                if (selectedIndex == 1) {
                                    // performClick runs the listener set just above, so the
                                    // listeners must be registered before this step.
                                    offerFragment.binding.secondPlan.contentLayout.performClick()
                                } else {
                                    offerFragment.binding.firstPlan.contentLayout.performClick()
                                }
                            }
                            // Content becomes visible only after every view is bound and a plan is
                            // preselected.
                            offerFragment.binding.progressBar.visibility = View.GONE
                            offerFragment.binding.contentGroup.visibility = View.VISIBLE
                            offerFragment.binding.errorGroup.visibility = View.GONE
                        }
                        is OfferErrorState -> {
                            offerFragment.binding.progressBar.visibility = View.GONE
                            offerFragment.binding.contentGroup.visibility = View.GONE
                            offerFragment.binding.errorGroup.visibility = View.VISIBLE
                            // The message is always the no-internet text, whatever the error code;
                            // the code only controls the extra label.
                            val string2 = offerFragment.getString(R.string.no_internet_error_msg)
                            val errorCode = offerStateEvent.errorCode
                            if (errorCode != null) {
                                offerFragment.binding.errorLayout.errorCode.visibility = View.VISIBLE
                                // A non-null code is formatted into the error_code string; a null
                                // code hides the label entirely.
                                offerFragment.binding.errorLayout.errorCode.text =
                                    offerFragment.getString(R.string.error_code, errorCode)
                            } else {
                                offerFragment.binding.errorLayout.errorCode.visibility = View.GONE
                            }
                            offerFragment.binding.errorLayout.errorMessage.text = string2
                            // Each error state sets a fresh retry listener, replacing any set by
                            // an earlier error.
                            offerFragment.binding.errorLayout.retryButton.setOnClickListener(OfferClickListener(offerFragment, 1))
                        }
                    }
                }
            }
            else -> {
                // Every kind other than 0, 1 or 2 lands here and reads checkout states.
                val checkoutState = (obj as Event<*>).getContentIfNotHandled() as CheckoutState?
                if (checkoutState != null) {
                    when (checkoutState) {
                        is CheckoutLoading -> {
                            offerFragment.binding.progressBar.isVisible = true
                            // The CTA stays disabled while loading; only a CheckoutResult or
                            // CheckoutError enables it again.
                            offerFragment.binding.ctaButton.isEnabled = false
                        }
                        is CheckoutResult -> {
                            offerFragment.binding.progressBar.isVisible = false
                            offerFragment.binding.ctaButton.isEnabled = true
                            // A successful result only restores the controls; a failed one also
                            // shows the result's message in a short toast.
                            if (!checkoutState.success) {
                                Toast.makeText(offerFragment.requireContext(), checkoutState.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                        is CheckoutError -> {
                            offerFragment.binding.progressBar.isVisible = false
                            offerFragment.binding.ctaButton.isEnabled = true
                            // getText keeps any styling in the resource, unlike getString, and the
                            // toast shows it as given.
                            val text = offerFragment.requireContext().resources.getText(R.string.no_internet_error_msg)
                            Toast.makeText(offerFragment.requireContext(), text, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }
}
