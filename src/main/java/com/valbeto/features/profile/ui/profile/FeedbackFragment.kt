package com.valbeto.features.profile.ui.profile

import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.di3.AppDependencies
import articles.ArticleFetcher
import app.bottomsheet.BottomSheetServiceFactory
import com.valbeto.features.profile.R
import com.valbeto.libraries.actions.data.FeedbackDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.google.android.gms.internal.measurement.J1_2
import app.di.factory2.ComponentProvider
import app.di.factory2.ProviderByIndex
import databinding.FragmentFeedbackBinding
import deeplink.DeepLinkDataLazy
import app.di2.DependencyFactory
import di.MapProviderFactory
import di.ProviderProvider
import providers.ProviderUtils
import app.pipeline.PairedProvider
import app.features2.FeatureResolver
import app.profile.FeedbackCallback
import app.profile.FeedbackClickListener
import app.profile.FeedbackObserver
import app.profile.FeedbackViewModel
import app.profile.FragmentArgumentsProvider
import app.nav.util.NavHelpers
import app.inject.ServiceProvider
import bravizo.FeedbackMenuClickListener
import app.menu.MenuActionView
import network.NetworkModule
import app.blocker.ObserverAdapter
import providers.ProviderFactory
import providing.AppDependenciesProvider
import providing.ClientProvider
import app.remoteconfig.AppConfigKey
import app.remoteconfig.MiscConfigKey
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import app.factory.ServiceFactory
import app.locationselection2.SwitchingProvider
import app.usersync.api.ModuleFactory
import values.ValueProvider
import app.raldavel.ViewModelFactoryProvider

internal class FeedbackFragment : BaseFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    var binding: FragmentFeedbackBinding? = null
    val viewModel by viewModels<FeedbackViewModel> { viewModelFactory }
    var index: Int = 0
    var handler: Handler? = null
    var dialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The deep link data is read lazily from the fragment arguments; its source fills both the
        // first two ScreenInfo fields.
        val args by DeepLinkDataLazy(FeedbackDeepLinkData::class, FragmentArgumentsProvider(this, 0))
        val screenInfo = ScreenInfo(args.source, args.source, NavHelpers.navigationSource(this))

        // Builds the screen's dependency graph and takes the view model factory from it.
        val clientModule = ArticleFetcher(24)
        val appDependencies = AppDependencies(requireActivity().applicationContext, screenInfo)
        val networkModule = NetworkModule(requireContext().applicationContext)
        val networkComponent = J1_2(12, networkModule, ArticleFetcher(13))
        val coreComponent = (requireActivity().applicationContext as BaseApplication).coreComponent
        val appProvider0 = AppDependenciesProvider(appDependencies, 0)
        val coreProvider13 = ComponentProvider(coreComponent, 13)
        val coreProvider14 = ComponentProvider(coreComponent, 14)
        val appProvider1 = ProviderUtils.doubleCheck(AppDependenciesProvider(appDependencies, 1))
        val clientProvider1 = ClientProvider(clientModule, 1)
        val pairedProvider0 = PairedProvider(appProvider0, clientProvider1, 0)
        val serviceFactory11 = ServiceFactory(coreProvider13, coreProvider14, appProvider1, pairedProvider0, 11)
        val coreProvider15 = ComponentProvider(coreComponent, 15)
        val moduleFactory = ModuleFactory(coreProvider15, 5)
        val coreProvider16 = ComponentProvider(coreComponent, 16)
        val pairedProvider1 = PairedProvider(coreProvider16, clientProvider1, 1)
        val serviceFactory12 = ServiceFactory(serviceFactory11, moduleFactory, pairedProvider1, coreProvider13, 12)
        val clientProvider0 = ClientProvider(clientModule, 0)
        val valueProvider17 = ValueProvider(serviceFactory12, clientProvider0, 17)
        val coreProvider17 = ComponentProvider(coreComponent, 17)
        // doubleCheck wraps a provider so each of these is created at most once for this graph,
        // while the unwrapped providers may build a new instance on every get.
        val switchingProvider = ProviderUtils.doubleCheck(SwitchingProvider(appDependencies, coreProvider17, 11))
        val serviceProvider = ServiceProvider(switchingProvider, 19)
        val networkProvider3 = ProviderByIndex(networkComponent, 3)
        val networkProvider2 = ProviderByIndex(networkComponent, 2)
        val coreProvider19 = ComponentProvider(coreComponent, 19)
        val bottomSheetFactory = BottomSheetServiceFactory(networkProvider3, networkProvider2, coreProvider19, 5)
        val valueProvider6 = ValueProvider(serviceProvider, bottomSheetFactory, 6)
        val providerFactory = ProviderFactory(valueProvider6, serviceFactory12, clientProvider0, 24)
        val appProvider2 = ProviderUtils.doubleCheck(AppDependenciesProvider(appDependencies, 2))
        val coreProvider18 = ComponentProvider(coreComponent, 18)
        val pairedProvider12 = PairedProvider(appProvider2, coreProvider18, 12)
        val valueProvider22 = ValueProvider(appProvider0, coreProvider14, 22)
        val valueProvider19 = ValueProvider(serviceFactory12, clientProvider0, 19)
        val viewModelProvider = ProviderUtils.doubleCheck(
            DependencyFactory(
                appProvider0,
                valueProvider17,
                providerFactory,
                pairedProvider12,
                valueProvider22,
                valueProvider19,
                9
            )
        )
        // The map holds one entry, so the factory can only create FeedbackViewModel; asking it for
        // any other view model class will not find a provider.
        val providerMap = NavHelpers.newLinkedHashMap(1)
        providerMap[FeedbackViewModel::class.java] = viewModelProvider
        val mapProviderFactory = MapProviderFactory(providerMap)
        // The view model factory is resolved once here, before the view exists; viewModel is lazy
        // and reads it on first access in onViewCreated, so this assignment must stay in onCreate
        // or the lateinit read will throw.
        viewModelFactory = ProviderUtils.doubleCheck(
            ProviderProvider.create(ViewModelFactoryProvider(mapProviderFactory, 17))
        ).get() as ViewModelProvider.Factory
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is kept in a nullable field because the view can be destroyed while the
        // fragment lives on; onDestroyView clears it.
        val binding = FragmentFeedbackBinding.inflate(inflater, container, false)
        this.binding = binding

        binding.toolbar.setNavigationOnClickListener(FeedbackClickListener(this, 0))
        val item = binding.toolbar.menu.findItem(R.id.action_call)
        // If the toolbar menu has no call item, no action view or click listener is attached.
        item?.let {
            MenuActionView(requireContext()).apply {
                setMenuItem(it)
                this.setOnMenuItemClick(FeedbackMenuClickListener(this@FeedbackFragment, 1))
            }
        }
        return binding.root

    }

    override fun onDestroy() {
        // The dialog is dismissed only while showing and the field is cleared then, so a dialog
        // that is not showing keeps its reference.
        if (dialog != null && dialog?.isShowing == true) {
            dialog?.dismiss()
            dialog = null
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Pending callbacks are removed with the view so none runs after binding has been set to
        // null and dereferences it.
        handler?.removeCallbacksAndMessages(null)
        handler = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // binding is non-null here because onCreateView set it before this call; the vm variable
        // is set before observers start so data binding sees the view model from the first update.
        binding!!.run {
            vm = viewModel
        }
        viewModel.run {
            // Observers use viewLifecycleOwner so they stop with the view and are not added twice
            // when the view is recreated from the back stack.
            feedbackStatus.observe(viewLifecycleOwner, FeedbackObserver(this@FeedbackFragment, 0))
            feedbackData.observe(viewLifecycleOwner, FeedbackObserver(this@FeedbackFragment, 1))
            premiumFeedbackData.observe(viewLifecycleOwner, FeedbackObserver(this@FeedbackFragment, 2))
            feedbackResult.observe(viewLifecycleOwner, FeedbackObserver(this@FeedbackFragment, 3))
            profile.observe(viewLifecycleOwner, ObserverAdapter(FeedbackCallback(this@FeedbackFragment, 0), 9))
        }

        // The rewards row and its divider share one flag so they are always shown or hidden
        // together.
        val isRewardEnable = FeatureResolver.resolve(AppConfigKey.isRewardEnable) as Boolean
        binding!!.textRewardsFeedback.isVisible = isRewardEnable
        binding!!.dividerRewardsFeedback.isVisible = isRewardEnable

        // The flag is read as a nullable string and parsed with toBoolean, so a missing value or
        // anything other than "true" (ignoring case) hides the premium row.
        val isHybSubscribed = FeatureResolver.resolve(MiscConfigKey.hybSubs) as String?
        val value = isHybSubscribed.toBoolean()

        binding!!.textPremiumFeedback.isVisible = value
        binding!!.dividerPremiumFeedback.isVisible = value
    }

}
