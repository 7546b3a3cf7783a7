package com.valbeto.epaper.epaperedition.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.screen3.BaseFragment
import app.registry3.BundleLazy
import com.valbeto.libraries.actions.data.EpaperEditionControllerDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.google.android.gms.internal.measurement.J1_2
import compositions.PairFactory
import epaper.databinding.EpaperDetailBinding
import bravizo.EpaperCropViewModel
import bravizo.ErrorState
import bravizo.LoadingState
import factories.ModuleProviderFactory
import articles.ArticleFetcher
import di.MapProviderFactory
import injection.ProviderProvider
import providers.ProviderUtils
import logging.LogConfig
import app.usersync.api.ModuleFactory
import navutils.getFromNavigationBackstack
import navutils.newLinkedHashMap
import navutils.removeFromNavigationBackstackAndSaveState
import navutils.saveToNavigationBackstack
import network.NetworkModule
import app.webbridge.EventDispatchObserver
import pipeline.PipelineServiceProvider
import app.bottomsheet.BottomSheetServiceFactory
import services.ServiceProvider
import app.di.ConstantSupplier
import app.di.ModuleSupplier
import app.di.ServiceSupplier
import values.ValueProvider
import viewmodelfactories.ProviderFactory

/**
 * Entry screen for an edition deep link. It routes navigation results from subscription and login
 * screens into the view model state.
 */
internal class EpaperDetailControllerFragment : BaseFragment() {

    /**
     * Nullable so the view hierarchy is not held after onDestroyView. It is non-null only between
     * onCreateView and onDestroyView.
     */
    private var binding: EpaperDetailBinding? = null

    private val viewModel: EpaperCropViewModel by viewModels { viewModelFactory }

    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val coreComponent = (requireActivity().applicationContext as BaseApplication).coreComponent
        val primaryFetcher = ArticleFetcher(24)
        val networkModule = NetworkModule(requireContext().applicationContext)
        val secondaryFetcher = ArticleFetcher(13)
        val networkComponent = J1_2(12, networkModule, secondaryFetcher)
        // Fails early when the fragment is not attached
        requireContext().applicationContext
        val logConfig = LogConfig(3)
        val coreRepositorySupplier = ModuleSupplier(coreComponent, 18)
        val editionModuleFactory = ModuleFactory(coreRepositorySupplier, 5)
        val editionProviderFactory = ProviderFactory(editionModuleFactory, 25)
        val fetcherConstant = ConstantSupplier(primaryFetcher, 7)
        val pipelineProvider = PipelineServiceProvider(editionProviderFactory, fetcherConstant, 0)
        val coreServiceSupplier = ModuleSupplier(coreComponent, 19)
        val loggedServiceProvider = ProviderUtils.provider(ModuleProviderFactory(logConfig, coreServiceSupplier, 9))
        val remoteSourceProvider = ServiceProvider(loggedServiceProvider, 19)
        val networkServiceSupplier = ServiceSupplier(networkComponent, 13)
        val networkClientSupplier = ServiceSupplier(networkComponent, 12)
        val coreDispatcherSupplier = ModuleSupplier(coreComponent, 20)
        val remoteServiceFactory =
            BottomSheetServiceFactory(networkServiceSupplier, networkClientSupplier, coreDispatcherSupplier, 5)
        val repositoryProvider = ValueProvider(remoteSourceProvider, remoteServiceFactory, 6)
        val useCaseFactory = PairFactory(repositoryProvider, fetcherConstant, 12)
        val controllerViewModelProvider = ProviderUtils.provider(PairFactory(pipelineProvider, useCaseFactory, 14))
        val viewModelProviders = newLinkedHashMap(1)
        viewModelProviders.put(EpaperCropViewModel::class.java, controllerViewModelProvider)
        val viewModelMapFactory = MapProviderFactory(viewModelProviders)
        // Must be assigned before the next line, because reading viewModel first creates it
        // through this factory.
        viewModelFactory = ProviderUtils.provider(ProviderProvider.create(ProviderFactory(viewModelMapFactory, 17)))
            .get() as ViewModelProvider.Factory
        // Runs once per fragment instance, not per view, so recreating the view does not reload
        // the detail.
        viewModel.showEpaperDetail(deepLinkData.showDetail)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val newBinding = EpaperDetailBinding.inflate(inflater, container)
        binding = newBinding
        return newBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Read lazily from the arguments on first access, which first happens in onCreate.
     */
    val deepLinkData: EpaperEditionControllerDeepLinkData by BundleLazy(
        EpaperEditionControllerDeepLinkData::class
    ) { requireArguments() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handles a result left by a screen further up the back stack. The "result" entry is
        // removed first, then cleared and saved back, so the same message is not handled again
        // when the view is recreated.
        val bundle = getFromNavigationBackstack<Bundle>("result")

        bundle?.let {
            removeFromNavigationBackstackAndSaveState(it)
            val message = it.get("navigation_result_key")
            // Closing either subscription screen leads to the error state, and opening the e-paper
            // from either leads to loading.
            if (message == "subscription_detail_intro_close") {
                viewModel.edition(ErrorState)
            } else if (message == "subscription_expire_close") {
                viewModel.edition(ErrorState)
            } else if (message == "subscription_detail_intro_open_epaper") {
                viewModel.edition(LoadingState)
            } else if (message == "subscription_expire_open_epaper") {
                viewModel.edition(LoadingState)
            } else {
                // Used only when the bundle carries none of the four subscription messages. A
                // missing login flag leaves the state unchanged.
                val isLoginFlowSuccess = getFromNavigationBackstack<Boolean>("isLoginFlowSuccess")
                isLoginFlowSuccess?.let { status ->
                    if (status) viewModel.loginStatus()
                    else viewModel.edition(ErrorState)
                }
            }
            it.clear()
            saveToNavigationBackstack(it)
        }

        viewModel.uiState.observe(viewLifecycleOwner, EventDispatchObserver(this, 3))

        // Safe to dereference here because onCreateView has just set the binding.
        binding!!.ivClose.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
