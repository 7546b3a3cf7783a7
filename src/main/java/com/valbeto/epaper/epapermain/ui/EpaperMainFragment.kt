package com.valbeto.epaper.epapermain.ui

import app.util.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.valbeto.libraries.actions.data.EpaperHomeDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import epaper.databinding.EmptyLayoutBinding
import di.DaggerEpaperMainComponent
import footer.FooterBaseModule
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger
import module.FooterModule
import network.NetworkModule
import navutils.findNavigationResult
import navutils.setNavigationResult
import navigation.setPreviousNavigationResult
import navutils.sourceSection
import pageinfo.PageInfoModule
import provider.ResourceModule
import resources.ResourceProvider
import app.screen3.BaseFragment
import screen.PageInfoData
import epaper.ui.EpaperAccessViewModel
import viewmodel.RajyaSelectionClosed
import viewmodel.RajyaSelectionDone
import viewmodel.SubscriptionIntroClosed

/**
 * Shows only an empty layout. It turns navigation results from the rajya selection, subscription
 * intro and login screens into view model subscription-intro steps.
 */
class EpaperMainFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is injected only in onCreate, so this lazy view model must not be touched before
     * then.
     */
    private val viewModel: EpaperAccessViewModel by viewModels {
        viewModelFactory
    }

    private val navArgs: EpaperHomeDeepLinkData by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val pageInfo = PageInfoData("e-Paper", "e-Paper", this.sourceSection)
        (requireContext().applicationContext as BaseApplication)?.let { base ->
            DaggerEpaperMainComponent
                .builder()
                .baseComponent(base.getBaseComponent())
                .networkModule(NetworkModule())
                .resourceModule(ResourceModule(ResourceProvider(requireContext())))
                .footerBase(FooterBaseModule(AnalyticsTracker(requireContext().applicationContext), FooterModule()))
                .pageInfoData(PageInfoModule(requireContext(), pageInfo))
                .build()
                .inject(this@EpaperMainFragment)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Logger.tag("EpaperTag").v("Epaper Main Fragment OnCreateView")
        val binding = EmptyLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // back-stack return does not stack a second one.
        viewModel.uiStateOutput.observe(viewLifecycleOwner, ::resolveUiStateAction)

        findNavigationResult<Bundle>("result")?.let {
            Logger.v("Navigation result : EpaperMainFragment : ${it["navigation_result_key"]}")
            // Forwards the same result to the previous back-stack entry before it is handled here.
            setPreviousNavigationResult(it)
            when (it["navigation_result_key"]) {
                /** rajya selection resolvers **/
                "rajya_selection_skipped", "rajya_selection_success" -> {
                    viewModel.resolveSubsIntroState(RajyaSelectionDone)
                }
                "rajya_selection_closed" -> {
                    viewModel.resolveSubsIntroState(RajyaSelectionClosed)
                }

                "subscription_intro_close" -> {
                    viewModel.resolveSubsIntroState(SubscriptionIntroClosed)
                }
                "subscription_intro_open_epaper" -> {
                    // Opening the e-paper from the intro ends the intro in the same way as closing
                    // it.
                    viewModel.resolveSubsIntroState(SubscriptionIntroClosed)
                }
                else -> {
                    /** login success resolver **/
                    when (findNavigationResult<Boolean>("isLoginFlowSuccess")) {
                        true -> {
                            // Runs the suspending overload in the view model's scope, so it is not
                            // cancelled when this view is destroyed.
                            viewModel.viewModelScope.launch {
                                viewModel.resolveSubsIntroState()
                            }
                        }
                        false -> viewModel.resolveSubsIntroState(RajyaSelectionClosed)
                        else -> Unit // do nothing
                    }
                }
            }
            // Empties and re-stores the result so the same key is not handled again when the view
            // is recreated.
            it.clear()
            setNavigationResult(it)
        }

    }
}
