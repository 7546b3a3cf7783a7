package com.valbeto.features.notificationsettings.ui.view

import app.blocker.ActionHandler
import A1.CombinedProvider
import A2.PairProvider
import A2.ProviderFactory
import A4.DependencyProvider as DependencyProviderB
import app.di.ConstantSupplier
import app.di.ModuleSupplier
import app.di.ServiceSupplier
import B4.FragmentArgumentsProvider
import B4.ServiceFactory
import util.DateUtils
import app.context.ContextModule
import app.di3.AppDependencies
import app.blocker.DependencySupplier
import F3.ProviderBridge
import F3.StorageSupplier
import L3.ListScreenBinding
import app.data.ConfigDefaults
import M3.RepositoryProvider
import app.location.presenter.NotificationSettingsClickListener
import app.location.presenter.NotificationSettingsFragmentLambda
import app.location.presenter.NotificationSettingsObserver
import app.location.presenter.SettingsListAdapter
import P2.SwitchingProvider
import app.notification.AutoStartViewModel
import P3.DependencyProvider
import app.notification.NotificationSettingsViewModel
import di.MapProviderFactory
import providers.ProviderUtils
import app.nav.util.NavHelpers
import network.NetworkModule
import W9.LocalStorage
import articles.ArticleFetcher
import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.valbeto.libraries.actions.data.NotificationSettingsDeepLinkData
import com.google.android.gms.internal.measurement.J1_2
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.migration.StorageProvider
import app.registry3.BundleLazy
import app.screen3.BaseFragment
import app.screen3.NotificationAnalyticsArgs

class NotificationSettingsFragment : BaseFragment() {

    /**
     * The factory is read lazily on first access to viewModel, so viewModelFactory must be
     * assigned in onViewCreated before any use of viewModel.
     */
    val viewModel by viewModels<NotificationSettingsViewModel> { viewModelFactory }
    private var _binding: ListScreenBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    val binding: ListScreenBinding
        get() = _binding!!

    private val deepLinkArgs: NotificationSettingsDeepLinkData by BundleLazy(
        NotificationSettingsDeepLinkData::class,
        FragmentArgumentsProvider(this, 17),
    )

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var listRecyclerViewAdapter: SettingsListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ListScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment does not hold views after they are destroyed
        // while the fragment instance lives on.
        _binding = null
    }

    /**
     * Rechecked on every resume because the user can change the notification permission in system
     * settings while this screen is in the background.
     */
    override fun onResume() {
        super.onResume()

        // Below Android 13 there is no runtime notification permission, so the value is false
        // there regardless of the grant state.
        val isPermissionMissingOrDenied =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS,
            ) != PackageManager.PERMISSION_GRANTED

        viewModel.dismissEvent.value = isPermissionMissingOrDenied
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val deepLinkData = deepLinkArgs
        val sourceSection = NavHelpers.getSourceSection(this)

        val arg = NotificationAnalyticsArgs(
            deepLinkData.source,
            "Notification Settings",
            sourceSection,
        )

        // Builds the provider graph behind this screen's view model factory
        val coreComponent = (requireActivity().applicationContext as BaseApplication).coreComponent()
        val articleFetcher = ArticleFetcher(24)
        val networkModule = NetworkModule(requireContext().applicationContext)
        val secondaryFetcher = ArticleFetcher(13)
        val analyticsComponent = J1_2(12, networkModule, secondaryFetcher)
        val localStorage = LocalStorage(requireContext().applicationContext)
        val storageProvider = StorageProvider(localStorage, 25)
        val appDependencies = AppDependencies(requireContext().applicationContext, arg)
        val contextModule = ContextModule(requireContext().applicationContext)
        val dependencySupplier = DependencySupplier(appDependencies, 0)
        val storageSupplier = StorageSupplier(storageProvider, 0)
        val moduleSupplier = ModuleSupplier(analyticsComponent, 16)
        val providerBridge = ProviderBridge(appDependencies, dependencySupplier)
        // Memoized so every consumer within this graph shares one instance instead of creating a
        // new one per get().
        val sharedProvider = ProviderUtils.memoize(ProviderFactory(storageSupplier, moduleSupplier, providerBridge, 6))
        val coreSupplier = ServiceSupplier(coreComponent, 28)
        val combinedProvider = ProviderUtils.memoize(CombinedProvider(appDependencies, coreSupplier, 11))
        val combinedDependency = DependencyProviderB(combinedProvider, 17)
        val secondaryCoreSupplier = ServiceSupplier(coreComponent, 27)
        val switchingProvider = SwitchingProvider(secondaryCoreSupplier, 26)
        val serviceFactory = ServiceFactory(dependencySupplier, sharedProvider, combinedDependency, switchingProvider)
        val constantSupplier = ConstantSupplier(articleFetcher, 10)
        val repositoryProvider1 = RepositoryProvider(serviceFactory, constantSupplier, 1)
        val repositoryProvider2 = RepositoryProvider(serviceFactory, constantSupplier, 2)
        val repositoryProvider0 = RepositoryProvider(serviceFactory, constantSupplier, 0)
        val appDependencyProvider = ProviderUtils.memoize(DependencySupplier(appDependencies, 1))
        val appDependency = DependencyProviderB(appDependencyProvider, 29)
        val pairProvider = PairProvider(dependencySupplier, constantSupplier, 22)
        val settingsViewModelProvider = ProviderUtils.memoize(
            DependencyProvider(
                dependencySupplier,
                repositoryProvider1,
                repositoryProvider2,
                repositoryProvider0,
                serviceFactory,
                appDependency,
                pairProvider,
                0,
            ),
        )
        val singleBridge = ProviderBridge(dependencySupplier)
        val configProvider = ProviderUtils.memoize(ConfigDefaults.instance)
        val secondaryServiceFactory = ServiceFactory(singleBridge, serviceFactory, configProvider, constantSupplier, 4)
        val autoStartViewModelProvider =
            ProviderUtils.memoize(ProviderFactory(secondaryServiceFactory, pairProvider, appDependency, 15))
        // Keys are view model classes; the map factory looks up the matching provider when
        // viewModels asks for that class.
        val map = NavHelpers.newLinkedHashMap(2)
        map.put(NotificationSettingsViewModel::class.java, settingsViewModelProvider)
        map.put(AutoStartViewModel::class.java, autoStartViewModelProvider)
        val factoryProvider = DateUtils.factoryProvider(MapProviderFactory(map))
        ProviderUtils.memoize(SwitchingProvider(contextModule, 22))

        // Must run before the first viewModel access below, since the lazy delegate reads this
        // field at that moment.
        viewModelFactory = factoryProvider.get() as ViewModelProvider.Factory

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)

        listRecyclerViewAdapter = SettingsListAdapter(
            ActionHandler(this, 15),
            NotificationSettingsFragmentLambda(this, 1),
        )

        binding.recyclerView.adapter = listRecyclerViewAdapter

        // Restore the result from notification permission screen
        val permissionRequestResult = NavHelpers.navigateBack(this, "result") as Bundle?
        if (permissionRequestResult != null) {
            NavHelpers.setPreviousNavigationResult(this, permissionRequestResult)
            val result = permissionRequestResult.get("navigation_result_key")
            // This can overwrite the value set in onResume, which runs later in the lifecycle and
            // may set it again.
            if (result == "notification_permission_prompt_done") {
                viewModel.dismissEvent.value = true
            } else if (result == "notification_permission_prompt_skip") {
                viewModel.dismissEvent.value = false
            }
        }

        // Observers use viewLifecycleOwner so they are removed when the view is destroyed,
        // avoiding updates to a null binding.
        viewModel.refreshedSettings.observe(viewLifecycleOwner, NotificationSettingsObserver(this, 0))

        viewModel.loadingState.observe(viewLifecycleOwner, NotificationSettingsObserver(this, 1))

        viewModel.dismiss.observe(viewLifecycleOwner, NotificationSettingsObserver(this, 2))

        viewModel.notificationStatus.observe(viewLifecycleOwner, NotificationSettingsObserver(this, 3))
        viewModel.openSettings.observe(viewLifecycleOwner, NotificationSettingsObserver(this, 4))

        binding.toolbarLayout.findViewById<TextView>(2131361946)
            .setOnClickListener(NotificationSettingsClickListener(this, 0))

        binding.inAppNotificationSettingPrompt.inAppSettingAllowButton
            .setOnClickListener(NotificationSettingsClickListener(this, 1))

        // The prompt is tracked as shown only when it is already visible at view creation, not
        // when it appears later.
        if (binding.inAppNotificationSettingPrompt.root.isVisible) {
            viewModel.trackNotificationSettingsPromptShown(deepLinkArgs.source)
        }
    }

}
