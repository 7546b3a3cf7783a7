/*
 * Routes one-argument callbacks from many screens and data sources to the code chosen by caseIndex
 * at construction, with target as the object that code acts on. Most cases cast the argument to a
 * UI state or event. They then toggle view visibility on the target fragment's binding and bind
 * texts, inflated rows and click listeners. Two cases read Room-style tables from a
 * SQLiteConnection into entities, and others debounce a WebView task, format a collection element,
 * start a suspend load or react to a paywall result. The payment-status case lives in its own
 * private method that invoke calls. Both constructor values are fixed, so one instance always runs
 * the same code, and a target or argument of the wrong type fails with ClassCastException at the
 * first cast.
 */
package com.valbeto.features.newsfeed.feed.ui

import app.tracking.TrackingManager as Analytics
import analytics.EventDestinations
import analyticsext.trackUserEvent
import android.util.Log
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.browser.trusted.TaskRunnable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.text.HtmlCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import apprating.AppRatingClickListener
import apprating.AppRatingHomeUiState
import appratingui.AppRatingUiState
import apprating.AppRatingWithFeedbackUiState
import appratingui.DismissUiState
import apprating.FeedbackThanksUiState
import apprating.FiveStarThanksUiState
import cancelsubs.CancelSubscriptionConsentUiState
import cancelsubs.CancelSubscriptionSuccessUiState
import app.subscription.ui.ConsentDataState
import app.subscription.ui.ConsentErrorState
import cancelsubs.ConsentRetryClickListener
import app.subscription.ui.CtaClickListener
import cancelsubs.ErrorState
import cancelsubs.LoadingState
import cancelsubs.LoadingSuccessState
import cancelsubs.SuccessState
import com.valbeto.epaper.commons.belvevan.localdatasource.BelveVanEntity
import com.valbeto.features.apprating.ui.AppRatingBottomSheetFragment
import com.valbeto.features.explore.ui.ExploreFragment
import com.valbeto.features.gdprconsent.ui.GdprConsentFragment
import com.valbeto.features.mediapreview.ui.MediaPreviewImageFragment
import com.valbeto.features.newsfeed.feed.ui.electionfaces.ElectionFacesViewHolder
import com.valbeto.features.newsfeed.feed.ui.models.SubCategoryMeta
import com.valbeto.features.newsfeed.trendingtopics.ui.BaseTrendingTopicAdapter
import com.valbeto.features.subscription.ui.SubscriptionStatusFragment
import com.valbeto.features.subscription.ui.cancelSubs.CancelSubscriptionConsentFragment
import com.valbeto.features.subscription.ui.cancelSubs.CancelSubscriptionSuccessFragment
import com.valbeto.features.subscription.ui.orders.OrdersFragment
import com.valbeto.features.subscription.ui.payment.PaymentStatusFragment
import com.valbeto.features.userprofile.ui.UserProfileFragment
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.ExpiryInfoConfigEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.NudgeEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubsIntroConfigEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscribedUserConfigEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionConfigEntity
import com.valbeto.libraries.subscriptioncommons.data.CtaData
import com.valbeto.podcast.ui.paywall.PaywallBlockerFragment
import com.google.android.gms.internal.ads.ErrorItemBinding
import com.google.android.gms.internal.ads.RatingHomeBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.messaging.ThanksContainerBinding
import content.ContentSource
import app.base.Event
import imaging.ImagePrefetcher
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import listeners.CtaActionClickListener
import loading.loadContent
import mediapreview.MediaPreviewImageUiState
import orders.LoadingOrders
import app.common2.OrderError
import app.common2.OrdersData
import orders.OrdersUiState
import app.subscription.payment.ErrorData
import app.subscription.payment.PaymentStatusClickListener
import paymentstatus.PaymentStatusLoading
import app.subscription.payment.PaymentStatusResult
import app.subscription.payment.SuccessData
import paymentui.StatusContainerBinding
import paywall.PaywallNavigationEvent
import paywallresult.PaywallResult
import userprofile.UserProfileData
import ratingcallbacks.RatingChangeCallback
import resultext.isUnlocked
import sections.SectionBinding
import serialization.EditionCodeSerializer
import subscription.PaymentStatus
import subscriptiondao.SubscriptionConfigDaoImpl
import subscription2.NavigateBackEvent
import subscriptionstatus.StatusClickListener
import subscription2.SubscriptionStatusData
import subscription2.SubscriptionStatusError
import subscriptionstatus.SubscriptionStatusUiState
import timber.log.Timber
import valuecallbacks.FeedbackInputCallback
import web.WebViewLoadTracker
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.Continuation

// Single callback object shared by several screens; caseIndex selects the handler run against target.
class UiStateObserver(@JvmField val target: Any?, @JvmField val caseIndex: Int) : (Any?) -> Any? {

    /**
     * Renders one PaymentStatusResult onto PaymentStatusFragment. Loading shows only the spinner,
     * a result toggles the content and result groups by the server status string, and an error
     * shows the error group with a retry listener. It also writes the status into the view model
     * and sends analytics events, so rendering the same success state twice tracks the purchase
     * twice.
     */
    private fun renderPaymentStatus(p1: Any?): Any {
        // Any other argument type throws ClassCastException here, before any view is touched.
        val state = p1 as PaymentStatusResult
        val fragment = target as PaymentStatusFragment
        // A state outside the three handled types reaches the else arm and throws
        // NoWhenBranchMatchedException.
        when (state) {
            is PaymentStatusLoading -> {
                (fragment.binding!!.progressView as ProgressBar).visibility = View.VISIBLE
                (fragment.binding!!.errorView as Group).visibility = View.GONE
                (fragment.binding!!.contentGroup as Group).visibility = View.GONE
                (fragment.binding!!.resultGroup as Group).visibility = View.GONE
            }

            is SuccessData -> {
                (fragment.binding!!.errorView as Group).visibility = View.GONE
                (fragment.binding!!.progressView as ProgressBar).visibility = View.GONE

                // The spinner and error group are already hidden at this point, whatever the
                // status string turns out to be.
                val paymentData = state.data
                val paymentStatus = paymentData.paymentStatus

                // paymentStatus is a plain string, so only these exact upper-case values are
                // handled. Any other value, a lower-case one included, leaves the groups as they
                // were and records nothing.
                when (paymentStatus) {

                    "SUCCESS" -> {
                        // The status is stored on the view model before any view work, so it is
                        // set even if a later binding access throws.
                        fragment.viewModel.paymentStatus = PaymentStatus.SUCCESS

                        (fragment.binding!!.resultGroup as Group).visibility = View.VISIBLE
                        (fragment.binding!!.contentGroup as Group).visibility = View.GONE

                        // Every link of this chain may be null. If any is, the header, texts,
                        // feature rows and action button keep whatever they showed before.
                        paymentData.successData?.subscriptionData?.subscriptionConfig?.subscribedUserConfig?.let { userConfig ->
                            ((fragment.binding!!.infoView as SectionBinding).headerText as TextView).text = userConfig.header
                            ((fragment.binding!!.infoView as SectionBinding).subHeaderText as TextView).text = userConfig.subHeader
                            ((fragment.binding!!.infoView as SectionBinding).bodyView as TextView).text = userConfig.featuresText
                            ((fragment.binding!!.infoView as SectionBinding).secondaryView as LinearLayout).removeAllViews()

                            // A config that has a header but no featuresList shows no feature
                            // rows.
                            for (featureText in userConfig.featuresList.orEmpty()) {
                                // Each feature gets a fresh row inflated from the same layout with
                                // no parent and is added to the just-cleared list, so three
                                // strings give three rows and re-rendering does not stack them.
                                val featureItemView = fragment.layoutInflater.inflate(2131558659, null)
                                // The text view is looked up by id inside the new row; if the
                                // layout lacks that id, findViewById yields null and setting text
                                // throws.
                                featureItemView.findViewById<TextView>(2131363256).text = featureText
                                ((fragment.binding!!.infoView as SectionBinding).secondaryView as LinearLayout).addView(featureItemView)
                            }
                            ((fragment.binding!!.infoView as SectionBinding).actionButton as MaterialButton)
                                .setOnClickListener(PaymentStatusClickListener(fragment, 1))
                        }

                        // subscriptionStatus is used only for its expiry date in the analytics
                        // maps below.
                        val subscriptionStatus = paymentData.successData?.subscriptionData?.subscriptionStatus
                        val viewModel = fragment.viewModel
                        // Plan type, amount and order id come from the navigation arguments, not
                        // from the server response.
                        val subscriptionPlanType = fragment.args.planType
                        val amount = fragment.args.amount
                        val subscriptionId = fragment.args.orderId

                        // The purchase date is the device's current time, not a server value,
                        // written without milliseconds or a zone suffix.
                        val autoRenewDf: DateFormat = SimpleDateFormat(
                            "yyyy-MM-dd'T'HH:mm:ss",
                            Locale.ENGLISH
                        )
                        // Fixing the zone to UTC makes the string independent of the device zone:
                        // a clock at 15:00 in a UTC+2 zone records hour 13.
                        autoRenewDf.timeZone = TimeZone.getTimeZone("UTC")
                        val subscriptionPurchaseDate = autoRenewDf.format(Date()) ?: ""
                        // A missing status or expiry sends an empty string rather than dropping
                        // the key.
                        val subscriptionEndDate = subscriptionStatus?.expiryDate ?: ""

                        val source = viewModel.subscriptionAnalytics.source.name
                        // The same three date and plan properties fill three map slots. This event
                        // and the next differ only in their name and in the EventDestinations
                        // flags they carry.
                        Analytics.shared.trackUserEvent(
                            "Subscription Purchased",
                            mapOf(
                                "Source" to source,
                                "Plan Type" to subscriptionPlanType,
                                "Amount" to amount,
                                "Subscription ID" to subscriptionId,
                            ),
                            mapOf(
                                "Subscription Purchase Date" to subscriptionPurchaseDate,
                                "Subscription End Date" to subscriptionEndDate,
                                "Subscription Plan Type" to subscriptionPlanType
                            ),
                            null,
                            mapOf(
                                "Subscription Purchase Date" to subscriptionPurchaseDate,
                                "Subscription End Date" to subscriptionEndDate,
                                "Subscription Plan Type" to subscriptionPlanType
                            ),
                            null,
                            EventDestinations(false, false, false, true)
                        )

                        // Sent right after the purchase event with the same properties, but with
                        // its own EventDestinations flags.
                        Analytics.shared.trackUserEvent(
                            "Plan Acquired",
                            mapOf(
                                "Source" to viewModel.subscriptionAnalytics.source.name,
                                "Plan Type" to subscriptionPlanType,
                                "Amount" to amount,
                                "Subscription ID" to subscriptionId,
                            ),
                            mapOf(
                                "Subscription Purchase Date" to subscriptionPurchaseDate,
                                "Subscription End Date" to subscriptionEndDate,
                                "Subscription Plan Type" to subscriptionPlanType
                            ),
                            null,
                            mapOf(
                                "Subscription Purchase Date" to subscriptionPurchaseDate,
                                "Subscription End Date" to subscriptionEndDate,
                                "Subscription Plan Type" to subscriptionPlanType
                            ),
                            null,
                            EventDestinations(true, false, false, false)
                        )
                    }

                    "FAILED" -> {
                        // Recorded before the dismiss check, so the view model holds FAILED
                        // whether or not the screen closes.
                        fragment.viewModel.paymentStatus = PaymentStatus.FAILED

                        // A missing failureData or a null flag counts as false, so the screen
                        // stays open and shows the failure.
                        val shouldAutoDismiss = paymentData.failureData?.shouldDismissScreen == true

                        if (shouldAutoDismiss) {
                            // Closing the screen skips the view updates and the error event below.
                            fragment.findNavController().navigateUp()
                        } else {
                            (fragment.binding!!.contentGroup as Group).visibility = View.VISIBLE
                            (fragment.binding!!.resultGroup as Group).visibility = View.GONE
                            // The raw status string is passed on, so the title is built from
                            // FAILED here and from PENDING in the next arm.
                            fragment.updateStatusTitle(paymentStatus)
                            // Without failureData the status container keeps its old content. The
                            // pending arm passes true where this one passes false.
                            paymentData.failureData?.let { data ->
                                fragment.bindFailureData(
                                    fragment.binding!!.statusView as StatusContainerBinding,
                                    data,
                                    false
                                )
                            }

                            val viewModel = fragment.viewModel
                            // The error text comes from the deep-link arguments; when they or
                            // their message are absent, the event carries "NA".
                            val errorMessage = fragment.args.pgErrorDeeplinkData?.errorMessage ?: "NA"
                            Analytics.shared.trackEvent(
                                "Subscription Payment Error",
                                mapOf(
                                    "Source" to viewModel.subscriptionAnalytics.source.name,
                                    "Error Message" to errorMessage
                                ),
                                EventDestinations(false, false, false, true)
                            )
                        }
                    }

                    "PENDING" -> {
                        // Unlike FAILED, PENDING never closes the screen and always shows the
                        // content group.
                        fragment.viewModel.paymentStatus = PaymentStatus.PENDING

                        (fragment.binding!!.contentGroup as Group).visibility = View.VISIBLE
                        (fragment.binding!!.resultGroup as Group).visibility = View.GONE
                        fragment.updateStatusTitle(paymentStatus)

                        // pendingData goes through the same binder as failures, with true as the
                        // last argument; without it the container is left as it was.
                        paymentData.pendingData?.let { pendingData ->
                            fragment.bindFailureData(
                                fragment.binding!!.statusView as StatusContainerBinding,
                                pendingData,
                                true
                            )
                        }

                        val viewModel = fragment.viewModel
                        val subscriptionId = fragment.args.orderId
                        // Sent on every PENDING render, so each re-emission of the state tracks
                        // the screen opening again.
                        Analytics.shared.trackEvent(
                            "Subscription Payment Pending Screen Opened",
                            mapOf(
                                "Source" to viewModel.subscriptionAnalytics.source.name,
                                "Subscription ID" to subscriptionId,
                            ),
                            EventDestinations(false, false, false, true)
                        )
                    }
                }
            }

            is ErrorData -> {
                (fragment.binding!!.errorView as Group).visibility = View.VISIBLE
                (fragment.binding!!.progressView as ProgressBar).visibility = View.GONE
                (fragment.binding!!.contentGroup as Group).visibility = View.GONE
                (fragment.binding!!.resultGroup as Group).visibility = View.GONE

                // A null errorCode hides the secondary line; otherwise that line shows a string
                // formatted with the code as its argument.
                val errorCode = state.errorCode
                // Only errorCode is read from ErrorData; the primary line always shows this fixed
                // default string.
                val defaultErrorMessage = fragment.getString(2132017729)
                if (errorCode != null) {
                    ((fragment.binding!!.actionView as ErrorItemBinding).secondaryView as TextView).visibility =
                        View.VISIBLE
                    ((fragment.binding!!.actionView as ErrorItemBinding).secondaryView as TextView).text =
                        fragment.getString(2132017737, errorCode)
                } else {
                    ((fragment.binding!!.actionView as ErrorItemBinding).secondaryView as TextView).visibility =
                        View.GONE
                }

                ((fragment.binding!!.actionView as ErrorItemBinding).primaryText as TextView).text = defaultErrorMessage
                ((fragment.binding!!.actionView as ErrorItemBinding).actionButton as MaterialButton)
                    .setOnClickListener(PaymentStatusClickListener(fragment, 2))
            }

            else -> throw NoWhenBranchMatchedException()
        }
        // Every handled state ends here, so invoke can return Unit as the callback result.
        return Unit
    }

    /**
     * Runs the code fixed by caseIndex on the argument. Every index not listed, negatives
     * included, falls to the final paywall arm. The result is whatever the case yields: Unit for
     * view updates, a string, an entity or null, a list, or the raw suspend-call result.
     */
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {

            // Delegates the adapter and event to a function on NewsFeedTabItemFragment and returns
            // its result unchanged.
            0 -> NewsFeedTabItemFragment.onCitySuggestionsChanged(
                target as EmptyCityScreenListAdapter,
                p1 as Event<*>
            )

            // Delegates the chosen sub-category to the fragment's companion handler and returns
            // its result.
            1 -> NewsSubCategoryFeedFragment.onOptionMenuClick(
                target as NewsSubCategoryFeedFragment,
                p1 as SubCategoryMeta
            )

            2 -> {
                // A null argument fails here, since the cast is to non-null Int.
                val itemPos: Int = p1 as Int
                // The adapter handler's own return value becomes invoke's result.
                BaseTrendingTopicAdapter.handleItemClick(target as BaseTrendingTopicAdapter<*>, itemPos)
            }

            3 -> {
                // true hides the text view and false shows it.
                val hidden = p1 as Boolean
                (target as TextView).visibility = if (!hidden) View.VISIBLE else View.GONE
                Unit
            }

            // Element formatter for a collection's string form. An element that is the collection
            // itself prints a placeholder instead of recursing forever, and a null element prints
            // "null".
            4 -> if (p1 === target as AbstractCollection<*>) "(this Collection)" else p1.toString()

            5 -> {
                val webView = p1 as WebView
                val tracker = target as WebViewLoadTracker
                // Removes the task posted by the previous call, so only the latest scheduled run
                // survives.
                tracker.pendingRunnable?.let { webView.removeCallbacks(it) }
                val runnable = TaskRunnable(22, tracker, webView)
                // The runnable is stored on the tracker before posting, so the next call can find
                // and remove it.
                tracker.pendingRunnable = runnable
                // Calls at 0 ms and 400 ms leave a single run, at 1400 ms. Calls 1500 ms apart
                // both run, since the first fires at 1000 ms before the second arrives.
                webView.postDelayed(runnable, 1000L)
                Unit
            }

            6 -> {
                val isEmpty = p1 as Boolean
                // Unlike the case that takes a hidden flag, true here shows the empty-state view
                // and false hides it.
                val viewEmpty = (target as ExploreFragment).binding!!.emptyState.viewEmpty
                viewEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
                Unit
            }

            7 -> {
                // Only showShareProgress is read; the rest of the state is ignored by this case.
                val isShareInProgress = (p1 as MediaPreviewImageUiState).showShareProgress
                val fragment = target as MediaPreviewImageFragment
                if (isShareInProgress) {
                    // The share item's action view becomes the fragment's progress bar while
                    // sharing; passing null removes the action view again.
                    fragment.shareMenuItem.setActionView(fragment.progressBar)
                } else {
                    fragment.shareMenuItem.setActionView(null)
                }
                Unit
            }

            8 -> {
                // The state arrives wrapped in an Event. When getContentIfNotHandled yields null,
                // nothing is rendered and Unit is returned.
                val uiState = (p1 as Event<*>).getContentIfNotHandled() as SubscriptionStatusUiState?
                if (uiState != null) {
                    val fragment = target as SubscriptionStatusFragment
                    when (uiState) {
                        is NavigateBackEvent -> {
                            // NavigateBackEvent only shows the progress container and hides the
                            // intro and error groups; no navigation happens here.
                            fragment.binding!!.progressContainer.visibility = View.VISIBLE
                            (fragment.binding!!.containerIntro as Group).visibility = View.GONE
                            (fragment.binding!!.containerError as Group).visibility = View.GONE
                        }

                        is SubscriptionStatusData -> {
                            fragment.binding!!.progressContainer.visibility = View.GONE
                            (fragment.binding!!.containerIntro as Group).visibility = View.VISIBLE
                            (fragment.binding!!.containerError as Group).visibility = View.GONE
                            // Texts and feature rows are bound only when the whole config chain is
                            // present, but the intro group is shown either way.
                            uiState.subscriptionData.subscriptionConfig?.subscribedUserConfig?.let { userConfig ->
                                fragment.binding!!.expiryDetailTextView.text = userConfig.header
                                fragment.binding!!.expiryMonthsTextView.text = userConfig.subHeader
                                // featuresText becomes the renew button's label here, while the
                                // payment screen puts it in a body text view.
                                fragment.binding!!.renewBtn.text = userConfig.featuresText

                                (fragment.binding!!.featuresList as LinearLayout).removeAllViews()

                                // Same row layout and text id as the payment success rows. The
                                // list is cleared first, so repeated data does not duplicate rows.
                                for (featureText in userConfig.featuresList.orEmpty()) {
                                    val featureItemView = fragment.layoutInflater.inflate(2131558659, null)
                                    featureItemView.findViewById<TextView>(2131363256).text = featureText
                                    (fragment.binding!!.featuresList as LinearLayout).addView(featureItemView)
                                }
                            }
                        }

                        is SubscriptionStatusError -> {
                            fragment.binding!!.progressContainer.visibility = View.GONE
                            (fragment.binding!!.containerIntro as Group).visibility = View.GONE
                            (fragment.binding!!.containerError as Group).visibility = View.VISIBLE

                            // Same error pattern as the payment screen: the primary line is always
                            // the default string, and the secondary line appears only with a code.
                            val defaultErrorMessage = fragment.getString(2132017729)
                            val errorCode = uiState.errorCode
                            if (errorCode != null) {
                                ((fragment.binding!!.containerErrorItem as ErrorItemBinding).secondaryView as TextView).visibility =
                                    View.VISIBLE
                                ((fragment.binding!!.containerErrorItem as ErrorItemBinding).secondaryView as TextView).text =
                                    fragment.getString(2132017737, errorCode)
                            } else {
                                ((fragment.binding!!.containerErrorItem as ErrorItemBinding).secondaryView as TextView).visibility =
                                    View.GONE
                            }

                            ((fragment.binding!!.containerErrorItem as ErrorItemBinding).primaryText as TextView).text =
                                defaultErrorMessage
                            ((fragment.binding!!.containerErrorItem as ErrorItemBinding).actionButton as MaterialButton)
                                .setOnClickListener(StatusClickListener(fragment, 1))
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                Unit
            }

            9 -> {
                // The cast fails fast if a different state type is emitted to this observer.
                val state = p1 as CancelSubscriptionConsentUiState
                val fragment = target as CancelSubscriptionConsentFragment

                // Each state shows exactly one of the spinner, the consent data and the error
                // group.
                when (state) {
                    is LoadingState -> {
                        (fragment.binding!!.progressCircular as ProgressBar).visibility = View.VISIBLE
                        (fragment.binding!!.containerConsentData as Group).visibility = View.GONE
                        (fragment.binding!!.containerError as Group).visibility = View.GONE
                    }

                    is ConsentDataState -> {
                        (fragment.binding!!.progressCircular as ProgressBar).visibility = View.GONE
                        (fragment.binding!!.containerConsentData as Group).visibility = View.VISIBLE
                        (fragment.binding!!.containerError as Group).visibility = View.GONE
                        val consentData = state.cancelSubscriptionData
                        // Each consent string is parsed as HTML in legacy mode and gets its own
                        // row, in list order.
                        for (consentMessage in consentData.cancelSubsConsent) {
                            // The consent row layout differs from the feature row layout but uses
                            // the same text view id.
                            val consentView = fragment.layoutInflater.inflate(2131558597, null)
                            consentView.findViewById<TextView>(2131363256).text =
                                HtmlCompat.fromHtml(consentMessage, HtmlCompat.FROM_HTML_MODE_LEGACY)
                            (fragment.binding!!.descriptionList as LinearLayout).addView(consentView)
                        }

                        // At most two CTAs are shown, taken by position; any further entries are
                        // ignored.
                        val ctaList = consentData.ctaData
                        // A missing first CTA leaves the first button's visibility untouched. The
                        // index passed to CtaClickListener is 0 for the first button and 1 for the
                        // second.
                        val ctaFirst = ctaList.getOrNull(0) as CtaData?
                        if (ctaFirst != null) {
                            (fragment.binding!!.btnFirst as MaterialButton).visibility = View.VISIBLE
                            (fragment.binding!!.btnFirst as MaterialButton).text = ctaFirst.text
                            (fragment.binding!!.btnFirst as MaterialButton).setOnClickListener(
                                CtaClickListener(ctaFirst, fragment, 0)
                            )
                        }

                        val ctaSecond = ctaList.getOrNull(1) as CtaData?
                        if (ctaSecond != null) {
                            (fragment.binding!!.btnSecond as MaterialButton).visibility = View.VISIBLE
                            (fragment.binding!!.btnSecond as MaterialButton).text = ctaSecond.text
                            (fragment.binding!!.btnSecond as MaterialButton).setOnClickListener(
                                CtaClickListener(ctaSecond, fragment, 1)
                            )
                        }
                    }

                    is ConsentErrorState -> {
                        (fragment.binding!!.progressCircular as ProgressBar).visibility = View.GONE
                        (fragment.binding!!.containerConsentData as Group).visibility = View.GONE
                        (fragment.binding!!.containerError as Group).visibility = View.VISIBLE

                        val errorCode = state.errorCode
                        // Retry goes through ConsentRetryClickListener; the primary text is always
                        // the default string, never a server message.
                        val defaultErrorMessage = fragment.getString(2132017729)
                        if (errorCode != null) {
                            ((fragment.binding!!.containerErrorItem as ErrorItemBinding).secondaryView as TextView).visibility =
                                View.VISIBLE
                            ((fragment.binding!!.containerErrorItem as ErrorItemBinding).secondaryView as TextView).text =
                                fragment.getString(2132017737, errorCode)
                        } else {
                            ((fragment.binding!!.containerErrorItem as ErrorItemBinding).secondaryView as TextView).visibility =
                                View.GONE
                        }

                        ((fragment.binding!!.containerErrorItem as ErrorItemBinding).primaryText as TextView).text =
                            defaultErrorMessage
                        ((fragment.binding!!.containerErrorItem as ErrorItemBinding).actionButton as MaterialButton)
                            .setOnClickListener(ConsentRetryClickListener(fragment, 1))
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }

            10 -> {
                val state = p1 as CancelSubscriptionSuccessUiState
                val fragment = target as CancelSubscriptionSuccessFragment

                // LoadingSuccessState shows the spinner, SuccessState the content group, and
                // ErrorState the result group that holds the error item.
                when (state) {
                    is LoadingSuccessState -> {
                        (fragment.binding!!.statusView as ProgressBar).visibility = View.VISIBLE
                        (fragment.binding!!.contentGroup as Group).visibility = View.GONE
                        (fragment.binding!!.resultGroup as Group).visibility = View.GONE
                    }

                    is SuccessState -> {
                        (fragment.binding!!.statusView as ProgressBar).visibility = View.GONE
                        (fragment.binding!!.contentGroup as Group).visibility = View.VISIBLE
                        (fragment.binding!!.resultGroup as Group).visibility = View.GONE

                        // A null title or subtitle renders as an empty string; both are parsed as
                        // HTML in legacy mode.
                        val eventSuccess = state.cancelSubscription

                        (fragment.binding!!.infoView as TextView).text = HtmlCompat.fromHtml(
                            (eventSuccess.title ?: ""),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )
                        (fragment.binding!!.progressView as TextView).text = HtmlCompat.fromHtml(
                            (eventSuccess.subTitle ?: ""),
                            HtmlCompat.FROM_HTML_MODE_LEGACY
                        )

                        // Only the first CTA is used; with none, the action button keeps its
                        // current visibility.
                        val ctaData = eventSuccess.ctaData.getOrNull(0) as CtaData?
                        if (ctaData != null) {
                            (fragment.binding!!.actionView as MaterialButton).visibility = View.VISIBLE
                            (fragment.binding!!.actionView as MaterialButton).text = ctaData.text
                            (fragment.binding!!.actionView as MaterialButton).setOnClickListener(
                                CtaActionClickListener(26, ctaData, fragment)
                            )
                        }
                    }

                    is ErrorState -> {
                        (fragment.binding!!.statusView as ProgressBar).visibility = View.GONE
                        (fragment.binding!!.contentGroup as Group).visibility = View.GONE
                        (fragment.binding!!.resultGroup as Group).visibility = View.VISIBLE

                        val errorCode = state.errorCode

                        // The server message is used unless it is empty. "" falls back to the
                        // default string, while any non-empty text, even spaces, is shown as is.
                        val errorMessage = state.message.ifEmpty { fragment.getString(2132017729) }

                        if (errorCode != null) {
                            ((fragment.binding!!.errorView as ErrorItemBinding).secondaryView as TextView).visibility =
                                View.VISIBLE
                            ((fragment.binding!!.errorView as ErrorItemBinding).secondaryView as TextView).text =
                                fragment.getString(2132017737, errorCode)
                        } else {
                            ((fragment.binding!!.errorView as ErrorItemBinding).secondaryView as TextView).visibility =
                                View.GONE
                        }

                        ((fragment.binding!!.errorView as ErrorItemBinding).primaryText as TextView).text = errorMessage
                        ((fragment.binding!!.errorView as ErrorItemBinding).actionButton as MaterialButton)
                            .setOnClickListener(SharedClickListener(fragment, 22))
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }

            11 -> {
                val state = p1 as OrdersUiState
                val fragment = target as OrdersFragment
                // Loading shows only the spinner. OrdersData shows either the list or the no-data
                // view, and OrderError hides all three.
                when (state) {
                    is LoadingOrders -> {
                        (fragment.binding!!.progressBar as ProgressBar).visibility = View.VISIBLE
                        (fragment.binding!!.orderRecyclerView as RecyclerView).visibility = View.GONE
                        (fragment.binding!!.noDataView as RelativeLayout).visibility = View.GONE
                    }

                    is OrdersData -> {
                        val data = state.subscriptionOrdersData
                        // A list with one or more orders goes to the adapter. An empty one never
                        // reaches it, so the adapter keeps its previous list behind the hidden
                        // RecyclerView.
                        if (data.data.isNotEmpty()) {
                            (fragment.binding!!.noDataView as RelativeLayout).visibility = View.GONE
                            (fragment.binding!!.orderRecyclerView as RecyclerView).visibility = View.VISIBLE
                            // A null adapter skips submission, but the list view is still made
                            // visible.
                            fragment.adapter?.submitList(data.data)
                        } else {
                            (fragment.binding!!.noDataView as RelativeLayout).visibility = View.VISIBLE
                            (fragment.binding!!.orderRecyclerView as RecyclerView).visibility = View.GONE
                        }
                        (fragment.binding!!.progressBar as ProgressBar).visibility = View.GONE
                    }

                    is OrderError -> {
                        (fragment.binding!!.orderRecyclerView as RecyclerView).visibility = View.GONE
                        (fragment.binding!!.progressBar as ProgressBar).visibility = View.GONE
                        (fragment.binding!!.noDataView as RelativeLayout).visibility = View.GONE
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }

            12 -> {
                // Reads the subscription config through the connection handed in; target supplies
                // only the converters.
                val db = p1 as SQLiteConnection
                val dao = target as SubscriptionConfigDaoImpl

                // Selecting all columns means each column index is looked up by name below rather
                // than assumed.
                val _sql = "SELECT * FROM subscription_config_data"
                val _stmt: SQLiteStatement = db.prepare(_sql)
                try {
                    // getColumnIndexOrThrow throws if a named column is missing, before any row is
                    // read.
                    val _cursorIndexOfAutoid: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoId")
                    val _cursorIndexOfIntroheader: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "intro_header")
                    val _cursorIndexOfIntrodetailintroheader: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "detail_intro_header")
                    val _cursorIndexOfIntrocta: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "intro_cta")
                    val _cursorIndexOfNudgeheader: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nudge_header")
                    val _cursorIndexOfNudgesubhead: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nudge_subhead")
                    val _cursorIndexOfNudgecta: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nudge_cta")
                    val _cursorIndexOfExpiryheader: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiry_header")
                    val _cursorIndexOfExpirycta: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "expiry_cta")
                    val _cursorIndexOfSubscribedheader: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subscribed_header")
                    val _cursorIndexOfSubscribedsubhead: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subscribed_subhead")
                    val _cursorIndexOfFeaturesText: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "featuresText")
                    val _cursorIndexOfFeaturesList: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "featuresList")
                    // Stays null when the table has no rows. Otherwise it is built from the first
                    // row only, and further rows are never stepped to.
                    val _result: SubscriptionConfigEntity?
                    if (_stmt.step()) {
                        // Each embedded group is built only when at least one of its columns is
                        // non-null. With all three intro columns null, the intro entity is null
                        // rather than an object full of nulls.
                        val _tmpIntroEntity: SubsIntroConfigEntity?
                        if (
                            !_stmt.isNull(_cursorIndexOfIntroheader) ||
                            !_stmt.isNull(_cursorIndexOfIntrodetailintroheader) ||
                            !_stmt.isNull(_cursorIndexOfIntrocta)
                        ) {
                            val _tmpHeader: String?
                            _tmpHeader =
                                if (_stmt.isNull(_cursorIndexOfIntroheader)) null
                                else _stmt.getText(_cursorIndexOfIntroheader)

                            val _tmpDetailHeader: String?
                            _tmpDetailHeader =
                                if (_stmt.isNull(_cursorIndexOfIntrodetailintroheader)) null
                                else _stmt.getText(_cursorIndexOfIntrodetailintroheader)

                            val _tmp: String?
                            _tmp =
                                if (_stmt.isNull(_cursorIndexOfIntrocta)) null
                                else _stmt.getText(_cursorIndexOfIntrocta)
                            // The CTA column's text is turned into CTA data by the dao's
                            // ctaConverter; a null column passes null to it.
                            val _tmpCtaData = dao.ctaConverter.fromJson(_tmp)
                            _tmpIntroEntity = SubsIntroConfigEntity(_tmpHeader, _tmpDetailHeader, _tmpCtaData)
                        } else {
                            _tmpIntroEntity = null
                        }
                        // Nudge follows the same rule: a row with only nudge_cta set yields a
                        // NudgeEntity with a null header and subheader.
                        val _tmpNudgeEntity: NudgeEntity?
                        if (
                            !_stmt.isNull(_cursorIndexOfNudgeheader) ||
                            !_stmt.isNull(_cursorIndexOfNudgesubhead) ||
                            !_stmt.isNull(_cursorIndexOfNudgecta)
                        ) {
                            val _tmpHeader_1: String?
                            _tmpHeader_1 =
                                if (_stmt.isNull(_cursorIndexOfNudgeheader)) null
                                else _stmt.getText(_cursorIndexOfNudgeheader)

                            val _tmpSubHeader: String?
                            _tmpSubHeader =
                                if (_stmt.isNull(_cursorIndexOfNudgesubhead)) null
                                else _stmt.getText(_cursorIndexOfNudgesubhead)

                            val _tmp_1: String?
                            _tmp_1 =
                                if (_stmt.isNull(_cursorIndexOfNudgecta)) null
                                else _stmt.getText(_cursorIndexOfNudgecta)
                            val _tmpCtaData_1 = dao.ctaConverter.fromJson(_tmp_1)
                            _tmpNudgeEntity = NudgeEntity(_tmpHeader_1, _tmpSubHeader, _tmpCtaData_1)
                        } else {
                            _tmpNudgeEntity = null
                        }
                        // The expiry group depends on just two columns, header and CTA.
                        val _tmpSkipConfigEntity: ExpiryInfoConfigEntity?
                        if (
                            !_stmt.isNull(_cursorIndexOfExpiryheader) ||
                            !_stmt.isNull(_cursorIndexOfExpirycta)
                        ) {
                            val _tmpHeader_2: String?
                            _tmpHeader_2 =
                                if (_stmt.isNull(_cursorIndexOfExpiryheader)) null
                                else _stmt.getText(_cursorIndexOfExpiryheader)

                            val _tmp_2: String?
                            _tmp_2 =
                                if (_stmt.isNull(_cursorIndexOfExpirycta)) null
                                else _stmt.getText(_cursorIndexOfExpirycta)
                            val _tmpCtaData_2 = dao.ctaConverter.fromJson(_tmp_2)
                            _tmpSkipConfigEntity = ExpiryInfoConfigEntity(_tmpHeader_2, _tmpCtaData_2)
                        } else {
                            _tmpSkipConfigEntity = null
                        }
                        // Four columns decide the subscribed-user group, so a row with only
                        // featuresList set still creates it.
                        val _tmpSubscribedUserConfigEntity: SubscribedUserConfigEntity?
                        if (
                            !_stmt.isNull(_cursorIndexOfSubscribedheader) ||
                            !_stmt.isNull(_cursorIndexOfSubscribedsubhead) ||
                            !_stmt.isNull(_cursorIndexOfFeaturesText) ||
                            !_stmt.isNull(_cursorIndexOfFeaturesList)
                        ) {
                            val _tmpHeader_3: String?
                            _tmpHeader_3 =
                                if (_stmt.isNull(_cursorIndexOfSubscribedheader)) null
                                else _stmt.getText(_cursorIndexOfSubscribedheader)

                            val _tmpSubHeader_1: String?
                            _tmpSubHeader_1 =
                                if (_stmt.isNull(_cursorIndexOfSubscribedsubhead)) null
                                else _stmt.getText(_cursorIndexOfSubscribedsubhead)

                            val _tmpFeaturesText: String?
                            _tmpFeaturesText =
                                if (_stmt.isNull(_cursorIndexOfFeaturesText)) null
                                else _stmt.getText(_cursorIndexOfFeaturesText)

                            val _tmpFeaturesList: List<String>?
                            val _tmp_3: String?
                            _tmp_3 =
                                if (_stmt.isNull(_cursorIndexOfFeaturesList)) null
                                else _stmt.getText(_cursorIndexOfFeaturesList)
                            // Null or blank text maps to a null list. Otherwise the text must be a
                            // JSON array of strings, such as ["A","B"] giving two features, and
                            // malformed JSON throws out of the query.
                            _tmpFeaturesList = if (_tmp_3 == null || _tmp_3.isBlank()) {
                                null
                            } else {
                                (dao.featuresConverter.json as Json)
                                    .decodeFromString(ListSerializer(String.serializer()), _tmp_3)
                            }
                            _tmpSubscribedUserConfigEntity = SubscribedUserConfigEntity(
                                _tmpHeader_3,
                                _tmpSubHeader_1,
                                _tmpFeaturesText,
                                _tmpFeaturesList
                            )
                        } else {
                            _tmpSubscribedUserConfigEntity = null
                        }
                        // All four groups may be null, yet a row that exists always yields a
                        // non-null wrapper.
                        _result = SubscriptionConfigEntity(
                            _tmpIntroEntity,
                            _tmpNudgeEntity,
                            _tmpSkipConfigEntity,
                            _tmpSubscribedUserConfigEntity
                        )
                        // autoId is assigned after construction, so it is a mutable property
                        // rather than a constructor argument.
                        _result.autoId = (_stmt.getLong(_cursorIndexOfAutoid))
                    } else {
                        _result = null
                    }
                    // Returning from inside try still runs the finally block below.
                    return _result
                } finally {
                    // Closing in finally releases the statement on a result, on an empty table or
                    // on any exception above.
                    _stmt.close()
                }
            }

            13 -> {
                val fragment = target as AppRatingBottomSheetFragment
                // The Event is read once; null content skips both rendering and logging.
                val state = (p1 as Event<*>).getContentIfNotHandled() as AppRatingUiState?
                if (state != null) {
                    // The log message is built only when at least one Timber tree is planted.
                    if (Timber.treeCount > 0) {
                        Timber.log(Log.VERBOSE, null as Throwable?, "collecting Binding Ui State -> $state")
                    }
                    // Each state makes its own container visible and hides some of the others.
                    // Feedback and five-star thanks hide the home container, while feedback thanks
                    // hides only the feedback container.
                    when (state) {
                        is AppRatingHomeUiState -> {
                            val appRatingData = state.data
                            val container = fragment.binding!!.layoutAppRatingHomeContainer as RatingHomeBinding

                            (container.titleText as MaterialTextView).text = appRatingData.ratingTitle
                            // The rating listener gets a RatingChangeCallback built with index 1,
                            // the page data and the fragment.
                            fragment.setOnRatingChangeListener(
                                container.actionView as SectionBinding,
                                RatingChangeCallback(1, appRatingData, fragment)
                            )
                            (container.closeButton as ImageView).setOnClickListener(AppRatingClickListener(fragment, 0))
                            (container.root as ConstraintLayout).visibility = View.VISIBLE

                            val imageUrl = appRatingData.imageUrl
                            if (imageUrl != null) {
                                val viewModel = fragment.viewModel
                                // The image is only prefetched here, not shown. With no url
                                // nothing is fetched, and a null prefetcher instance skips the
                                // call.
                                ImagePrefetcher.getInstance(viewModel.ratingTracker.context)?.prefetch(imageUrl)
                            }
                        }

                        is AppRatingWithFeedbackUiState -> {
                            // title goes to the sub-header view and subTitle to the header view.
                            val feedbackPage = state.data.feedbackPage
                            val container = fragment.binding!!.layoutAppRatingFeedbackContainer as SectionBinding
                            (container.subHeaderText as MaterialTextView).text = feedbackPage.title
                            (container.headerText as MaterialTextView).text = feedbackPage.subTitle

                            val submitButton = container.actionButton as MaterialButton
                            submitButton.text = feedbackPage.ctaText
                            // The input listener is a FeedbackInputCallback with index 21 and
                            // holds no reference to the fragment.
                            fragment.setOnRatingChangeListener(
                                container.bodyView as SectionBinding,
                                FeedbackInputCallback(21)
                            )

                            (container.secondaryView as ImageView).setOnClickListener(AppRatingClickListener(fragment, 3))
                            // Close and submit use AppRatingClickListener indexes 3 and 4. The
                            // other states use 0, 1, 2, 5 and 6, so each button here is told apart
                            // only by its index.
                            submitButton.setOnClickListener(AppRatingClickListener(fragment, 4))
                            (container.root as LinearLayout).visibility = View.VISIBLE

                            ((fragment.binding!!.layoutAppRatingHomeContainer as RatingHomeBinding).root as ConstraintLayout)
                                .visibility = View.GONE
                        }

                        is FeedbackThanksUiState -> {
                            // Shows the thanks container and hides the feedback container, leaving
                            // the home container's visibility as it is.
                            val thanksPage = state.data.feedbackThanksPage
                            val container = fragment.binding!!.layoutFeedbackThanksContainer as ThanksContainerBinding
                            (container.titleText as MaterialTextView).text = thanksPage.title
                            val closeAppButton = container.actionButton as MaterialButton
                            closeAppButton.text = thanksPage.ctaText
                            (container.closeButton as ImageView).setOnClickListener(AppRatingClickListener(fragment, 5))
                            closeAppButton.setOnClickListener(AppRatingClickListener(fragment, 6))
                            (container.root as LinearLayout).visibility = View.VISIBLE

                            ((fragment.binding!!.layoutAppRatingFeedbackContainer as SectionBinding).root as LinearLayout)
                                .visibility = View.GONE
                        }

                        is FiveStarThanksUiState -> {
                            // Hides both the feedback and home containers, so this page is the
                            // only rating container left visible.
                            val thanksPage = state.data.fiveStarThanksPage
                            val container = fragment.binding!!.layoutFiveStarThanksContainer as ErrorItemBinding
                            (container.primaryText as MaterialTextView).text = thanksPage.title
                            val closeAppButton = container.actionButton as MaterialButton
                            closeAppButton.text = thanksPage.ctaText
                            (container.secondaryView as ImageView).setOnClickListener(AppRatingClickListener(fragment, 1))
                            closeAppButton.setOnClickListener(AppRatingClickListener(fragment, 2))
                            (container.root as LinearLayout).visibility = View.VISIBLE

                            ((fragment.binding!!.layoutAppRatingFeedbackContainer as SectionBinding).root as LinearLayout)
                                .visibility = View.GONE
                            ((fragment.binding!!.layoutAppRatingHomeContainer as RatingHomeBinding).root as ConstraintLayout)
                                .visibility = View.GONE
                        }

                        is DismissUiState -> fragment.dismiss()

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // DismissUiState closes the bottom sheet; Unit is still returned as the callback
                // result.
                Unit
            }

            14 -> renderPaymentStatus(p1)

            15 -> {
                // true disables the action button and false enables it.
                val it: Boolean = p1 as Boolean
                ((target as GdprConsentFragment).binding.actionView as MaterialButton).isEnabled = !it
                Unit
            }

            16 -> {
                // The continuation comes from the caller, so this case serves as the body of a
                // suspend call. The value returned may be the coroutine suspension marker rather
                // than a result.
                val continuation = p1 as Continuation<Any?>
                val source = target as ContentSource
                // Runs the suspend function with the continuation handed in by the caller.
                @Suppress("UNCHECKED_CAST")
                (::loadContent as (ContentSource, Continuation<Any?>) -> Any?)(source, continuation)
            }

            // Delegates the clicked position to the view holder's companion handler and returns
            // its result.
            17 -> ElectionFacesViewHolder.onItemClick(target as ElectionFacesViewHolder, p1 as Int)

            18 -> {
                // A null profile leaves every field unchanged.
                val profileData = p1 as UserProfileData?
                if (profileData != null) {
                    val fragment = target as UserProfileFragment
                    val dob = profileData.dob
                    // Null or blank values are skipped, so an empty date does not overwrite the
                    // one already shown.
                    if (dob != null && !dob.isBlank()) {
                        (fragment.binding!!.dobValue as TextView).text = dob
                    }

                    val gender = profileData.gender
                    if (gender != null && !gender.isBlank()) {
                        // Stored before the selectors run. The comparisons are exact and
                        // case-sensitive, so "male" is stored but selects none of the three
                        // options.
                        fragment.selectedGender = gender

                        fragment.setMaleSelected(gender == "Male")
                        fragment.setFemaleSelected(fragment.selectedGender == "Female")
                        fragment.setOtherSelected(fragment.selectedGender == "Other")
                    }
                }
                Unit
            }

            19 -> {
                // Loads every city_edition row in the order the query returns them; an empty table
                // gives an empty list, never null.
                val db = p1 as SQLiteConnection
                val _sql = "SELECT * FROM city_edition"
                val _stmt: SQLiteStatement = db.prepare(_sql)
                try {
                    val _cursorIndexOfId: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id")
                    val _cursorIndexOfEditionCodeList: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "editionCodeList")
                    val _cursorIndexOfAutoid: Int =
                        SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "autoId")
                    val _result: MutableList<BelveVanEntity> = ArrayList()
                    while (_stmt.step()) {
                        val _item: BelveVanEntity
                        val _tmpId: Int
                        // The id is read as a long and narrowed to Int, so values beyond the Int
                        // range keep only their low 32 bits.
                        _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
                        val _tmp: String?
                        _tmp =
                            if (_stmt.isNull(_cursorIndexOfEditionCodeList)) null
                            else _stmt.getText(_cursorIndexOfEditionCodeList)
                        // Null or blank edition text gives a null list. Otherwise each JSON
                        // element is decoded with EditionCodeSerializer, and unknown keys inside
                        // it are ignored.
                        val _tmpEditionCodeList = if (_tmp == null || _tmp.isBlank()) {
                            null
                        } else {
                            Json { ignoreUnknownKeys = true }
                                .decodeFromString(ListSerializer(EditionCodeSerializer), _tmp)
                        }
                        _item = BelveVanEntity(_tmpId, _tmpEditionCodeList)
                        // autoId is assigned after construction, as in the subscription config
                        // read.
                        _item.autoId = _stmt.getLong(_cursorIndexOfAutoid)
                        _result.add(_item)
                    }
                    // Returned from inside try, so the finally block still closes the statement.
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            else -> {
                // Every caseIndex without its own arm lands here, so the argument must be a
                // PaywallResult.
                val result = p1 as PaywallResult
                // Only an unlocked result acts; any other result leaves the blocker open and the
                // pending action untouched.
                if (isUnlocked(result) == true) {
                    val fragment = target as PaywallBlockerFragment
                    // The blocker is popped before the pending action is published on
                    // navigationEvent.
                    fragment.findNavController().navigateUp()
                    val viewModel = fragment.viewModel
                    val pendingAction = viewModel.pendingAction
                    // Without a stored pending action, an unlock just closes the blocker.
                    if (pendingAction != null) {
                        // The action is wrapped in a PaywallNavigationEvent; pendingAction itself
                        // is not cleared here.
                        viewModel.navigationEvent.value = PaywallNavigationEvent(pendingAction)
                    }
                }
                // Unit is returned whether or not the result unlocked anything.
                Unit
            }
        }
    }
}
