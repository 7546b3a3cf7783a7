package com.valbeto.features.subscription.ui.cancelSubs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.c
import databinding.CancelSubscriptionConsentBinding
import com.valbeto.libraries.actions.data.CancelSubscriptionConsentDeepLinkData
import com.valbeto.libraries.actions.data.CancelSubscriptionSuccessDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.google.android.gms.internal.measurement.J1_2
import app.nav.util.NavHelpers.Companion.getSourceSection
import app.nav.util.NavHelpers.Companion.openDeepLink
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import screeninfo.ScreenInfoModule
import subscriptiondata.SubscriptionDataModule
import component.DaggerScreenComponent
import articles.ArticleFetcher
import network.NetworkModule
import app.subscription.ui.CancelSubscriptionConsentViewModel

/**
 * Consent step of subscription cancellation; when the view model raises its event, it opens the
 * success screen with the same source.
 */
class CancelSubscriptionConsentFragment : BaseFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    var binding : CancelSubscriptionConsentBinding? = null

    /**
     * The factory is read lazily on first access, so the view model must not be touched before
     * onCreate assigns viewModelFactory.
     */
    private val viewModel : CancelSubscriptionConsentViewModel by viewModels { viewModelFactory }

    private val navArgs : CancelSubscriptionConsentDeepLinkData by navArgs()

    fun openCancellationSuccess() {
        val deepLinkOpenable = c.n(
            CancelSubscriptionSuccessDeepLinkData(navArgs.source)
        )
        openDeepLink(
            deepLinkOpenable,
            context = requireContext(),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The navigation source fills both of the first two ScreenInfo fields.
        val screenInfo = ScreenInfo(navArgs.source, navArgs.source, getSourceSection())

        // Builds the screen's dependency graph and takes the view model factory from it
        val component = DaggerScreenComponent.builder()
            .screenInfoModule(ScreenInfoModule(requireContext().applicationContext, screenInfo))
            .subscriptionDataModule(SubscriptionDataModule())
            .coreComponent((requireContext().applicationContext as BaseApplication).getCoreComponent())
            .articleFetcher(ArticleFetcher(24))
            .analyticsModule(J1_2(12, NetworkModule(requireContext()), ArticleFetcher(13)))
            .build()
        // Must run before anything reads viewModel, or the lateinit factory throws on access.
        viewModelFactory = component.getSubscriptionViewModelFactory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CancelSubscriptionConsentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Dropping the binding here keeps the fragment from holding the old view after it is
     * destroyed; any later binding!! access would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar's up arrow goes through the activity's back dispatcher, so any registered
        // back callbacks still apply.
        binding!!.toolbar.setNavigationOnClickListener{
            activity?.onBackPressedDispatcher?.onBackPressed()
        }

        viewModel.data.observe(viewLifecycleOwner) { uiState ->
            bindUiStateChanged(uiState)
        }

        // Every emission opens the success screen, whatever value it carries.
        viewModel.mutableEvent.observe(viewLifecycleOwner, Observer {
            openCancellationSuccess()
        })

    }

    /**
     * Success and error both only hide the progress bar; only loading shows it.
     */
    private fun bindUiStateChanged(uiState: UiState<*>) {
        when (uiState) {
            is SuccessState -> bindSuccessState()
            is ErrorState -> bindErrorState()
            is LoadingState -> bindLoadingState()
        }
    }


    private fun bindSuccessState() {
        with(binding!!) {
            progressBar.isVisible = false
        }
    }
    private fun bindLoadingState() {
        with(binding!!) {
            progressBar.isVisible=true
        }
    }
    private fun bindErrorState() {
        with(binding!!) {
            progressBar.isVisible = false
        }
    }

}
