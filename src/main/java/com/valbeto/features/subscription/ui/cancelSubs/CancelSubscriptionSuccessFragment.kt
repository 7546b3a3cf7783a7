/*
 * Shows the outcome of a subscription cancellation from the view model's result stream. onCreate
 * builds the same screen-scoped dependency graph as the consent screen and stores the factory. The
 * lazy viewModel delegate reads that factory when onViewCreated first observes it. Loading shows
 * only the progress bar, an error hides both the progress bar and the content group, and success
 * fills in the header and message. Back press finishes the whole activity instead of returning to
 * an earlier screen.
 */
package com.valbeto.features.subscription.ui.cancelSubs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import registry.bundleLazyArgs as navArgs
import com.valbeto.libraries.actions.data.CancelSubscriptionSuccessDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.dbcomponent.DatabaseComponentImpl
import app.nav.util.NavHelpers.Companion.getSourceSection
import databinding.CancelSubscriptionSuccessBinding
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import app.di15.ScreenModule
import subscription.SubscriptionModule
import component.DaggerScreenComponent
import articles.ArticleFetcher
import network.NetworkModule
import app.subscription.ui.CancelSubscriptionViewModel
import app.subscription.ui.CancelSubscriptionResult
import app.subscription.ui.SuccessResult as SuccessState
import app.subscription.ui.ErrorResult as ErrorState
import app.subscription.ui.LoadingResult as LoadingState

class CancelSubscriptionSuccessFragment : BaseFragment() {

    /**
     * Set in onCreate; the viewModels delegate reads it on first access of viewModel, which
     * happens in onViewCreated.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Held only from onCreateView to onDestroyView; the bind methods unwrap it and run only from
     * the view-lifecycle observer.
     */
    var binding : CancelSubscriptionSuccessBinding? = null

    val viewModel :CancelSubscriptionViewModel by viewModels { viewModelFactory }
    private val navArgs : CancelSubscriptionSuccessDeepLinkData by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The source from the deep link fills both of the first two fields.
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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = CancelSubscriptionSuccessBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to the view lifecycle, so no state arrives after onDestroyView has cleared the
        // binding.
        viewModel.result.observe(viewLifecycleOwner) { uiState ->
            bindUiStateChanged(uiState)
        }

        // Back press on this screen is handled here, bound to the view's lifecycle
        val backPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Finishes the activity rather than popping the back stack, so back leaves this
                // activity instead of returning to an earlier fragment in it.
                requireActivity().finish()
            }
        }
        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed and added again for each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun bindUiStateChanged(uiState: CancelSubscriptionResult) {
        when (uiState) {
            is SuccessState -> bindSuccessState(uiState)
            is ErrorState -> bindErrorState()
            is LoadingState -> bindLoadingState()
        }
    }

    private fun bindLoadingState() {
        with(binding!!) {
            progressBar.isVisible = true
            // The content stays hidden while loading, so text from an earlier result does not show
            // beside the progress bar.
            contentGroup.isVisible = false
        }
    }

    private fun bindErrorState() {
        with(binding!!) {
            progressBar.isVisible = false
            // Neither progress nor content is shown, and no error text is set.
            contentGroup.isVisible = false
        }
    }

    /** The service's answer: its header and its message. */
    private fun bindSuccessState(state: SuccessState) {
        with(binding!!) {
            progressBar.isVisible = false
            contentGroup.isVisible = true
            // A null header or message becomes empty text, replacing anything shown before.
            titleText.text = state.data.header ?: ""
            messageText.text = state.data.message ?: ""
        }
    }

}
