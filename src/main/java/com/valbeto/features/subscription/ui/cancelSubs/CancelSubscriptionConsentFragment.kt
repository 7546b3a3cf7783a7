/*
 * Shows the consent step before a subscription is cancelled, and moves on to the success screen
 * when the view model signals. onCreate builds a screen-scoped dependency graph and stores its
 * view model factory. The lazy viewModel delegate reads that factory on first access in
 * onViewCreated, so this order must hold. The view model's data stream drives the progress bar,
 * the HTML points and up to two cta buttons. Any emission of its event stream opens the success
 * deep link with the same source.
 */
package com.valbeto.features.subscription.ui.cancelSubs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import registry.bundleLazyArgs as navArgs
import app.registry3.toDeepLink
import databinding.CancelSubscriptionConsentBinding
import com.valbeto.libraries.actions.data.CancelSubscriptionConsentDeepLinkData
import com.valbeto.libraries.actions.data.CancelSubscriptionSuccessDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.dbcomponent.DatabaseComponentImpl
import app.nav.util.NavHelpers.Companion.getSourceSection
import app.nav.util.NavHelpers.Companion.openDeepLink
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import app.di15.ScreenModule
import subscription.SubscriptionModule
import component.DaggerScreenComponent
import articles.ArticleFetcher
import network.NetworkModule
import app.subscription.ui.CancelSubscriptionConsentViewModel
import app.subscription.ui.CtaClickListener
import app.subscription.ui.Notifier
import app.subscription.ui.ConsentDataState as SuccessState
import app.subscription.ui.ConsentErrorState as ErrorState
import app.subscription.ui.SubscriptionSingleton as LoadingState
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.valbeto.R
import com.valbeto.libraries.subscriptioncommons.data.CtaData

class CancelSubscriptionConsentFragment : BaseFragment() {

    /**
     * Assigned in onCreate; the viewModels delegate calls this factory on first access of
     * viewModel, so reading viewModel before onCreate finishes would throw.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Non-null only from onCreateView until onDestroyView; the bind methods unwrap it and are
     * reached only from observers tied to the view lifecycle.
     */
    var binding : CancelSubscriptionConsentBinding? = null

    private val viewModel : CancelSubscriptionConsentViewModel by viewModels { viewModelFactory }

    /**
     * Read lazily from the fragment's arguments; its source feeds both the screen info and the
     * success deep link.
     */
    private val navArgs : CancelSubscriptionConsentDeepLinkData by navArgs()

    fun openCancellationSuccess() {
        // Passes the same source on, so the success screen is attributed to where the cancellation
        // started.
        val deepLinkOpenable = CancelSubscriptionSuccessDeepLinkData(navArgs.source).toDeepLink()
        openDeepLink(
            deepLinkOpenable,
            context = requireContext(),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The deep link's source fills both of the first two fields, and the section comes from
        // the navigation helpers.
        val screenInfo = ScreenInfo(navArgs.source, navArgs.source, getSourceSection())

        // Builds the screen's dependency graph and takes the view model factory from it
        val component = DaggerScreenComponent.builder()
            .screenInfoModule(ScreenModule(requireContext().applicationContext, screenInfo))
            .subscriptionDataModule(SubscriptionModule())
            .coreComponent((requireContext().applicationContext as BaseApplication).getCoreComponent())
            .articleFetcher(ArticleFetcher(24))
            .analyticsModule(DatabaseComponentImpl(NetworkModule(requireContext()), ArticleFetcher(13)))
            .build()
        viewModelFactory = component.getSubscriptionViewModelFactory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CancelSubscriptionConsentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sends the toolbar's up arrow through the activity's back dispatcher, so it behaves like
        // the system back button, including any registered callbacks.
        binding!!.toolbar.setNavigationOnClickListener{
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        // Bound to viewLifecycleOwner, so no state is delivered after onDestroyView has cleared
        // the binding.
        viewModel.data.observe(viewLifecycleOwner) { uiState ->
            bindUiStateChanged(uiState)
        }

        // The emitted value is ignored, and every emission opens the success screen.
        viewModel.mutableEvent.observe(viewLifecycleOwner, Observer {
            openCancellationSuccess()
        })

    }

    /**
     * Only loading shows the progress bar; success and error hide it (success also shows the points
     * and ctas).
     */
    private fun bindUiStateChanged(uiState: Notifier) {
        // A state of any type other than these three leaves the view as it is.
        when (uiState) {
            is SuccessState -> bindSuccessState(uiState)
            is ErrorState -> bindErrorState()
            is LoadingState -> bindLoadingState()
        }
    }


    /**
     * Shows the cancellation's points (each parsed as HTML) and its first two ctas; the cta types
     * CANCEL (go on to the cancellation) and NONE (keep the plan) are what CtaClickListener handles.
     */
    private fun bindSuccessState(state: SuccessState) {
        with(binding!!) {
            progressBar.isVisible = false
            // Cleared first, so a repeated success state replaces the points instead of appending
            // a second copy.
            descriptionList.removeAllViews()
            for (consentMessage in state.cancelSubscriptionData.cancelPointers) {
                // Inflated against descriptionList for its layout params but not attached, so the
                // addView below attaches it exactly once.
                val consentView = layoutInflater.inflate(R.layout.item_cancel_consent, descriptionList, false)
                consentView.findViewById<TextView>(R.id.text_feature).text =
                    HtmlCompat.fromHtml(consentMessage, HtmlCompat.FROM_HTML_MODE_LEGACY)
                descriptionList.addView(consentView)
            }
            // Buttons pair with ctas by position. With a one-entry cta list, only btnFirst is set
            // and btnSecond keeps its layout state. Ctas past the second are ignored.
            listOf(btnFirst, btnSecond).forEachIndexed { index, button ->
                val type = state.cancelSubscriptionData.cta.getOrNull(index) ?: return@forEachIndexed
                // Only the exact type "CANCEL" gets the cancel label; "NONE" or any other value
                // gets the keep label.
                val text = getString(if (type == "CANCEL") R.string.cancel_subscription else R.string.keep_subscription)
                button.isVisible = true
                button.text = text
                button.setOnClickListener(CtaClickListener(CtaData(text, type), this@CancelSubscriptionConsentFragment, index))
            }
        }
    }
    /**
     * Leaves the points and buttons as they are, so content from an earlier state stays visible
     * beside the progress bar.
     */
    private fun bindLoadingState() {
        with(binding!!) {
            progressBar.isVisible=true
        }
    }
    /**
     * Sets no error text; points and buttons from an earlier success stay as they were.
     */
    private fun bindErrorState() {
        with(binding!!) {
            progressBar.isVisible = false
        }
    }

}
