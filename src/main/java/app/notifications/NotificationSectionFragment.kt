package app.notifications

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DividerItemDecoration2
import app.components.ComponentFactory
import app.context.ContextHolder
import app.core.CoreComponentProvider
import app.core.FragmentCallback
import app.time.RelativeTimeFormatter
import app.di7.ActivityWebViewFallbackBinding
import app.feed.ArticleFetcher
import app.feedproviders.FeedProviderFactory
import app.feedproviders.UseCaseFactory
import app.fetch.FetcherFactory
import app.graph.CombinedFactory
import app.holders.HolderFactory
import app.imagestory.DependencyFactory
import app.nav.util.getResult
import app.nav.util.getScreenContext
import app.nav.util.setResult
import network.NetworkModule
import notification.prompt.NotificationPromptAnalytics
import app.scoped.ScopedFactory
import app.screen.ScreenModule
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import app.screenproviders.ScreenModuleProvider
import app.single.SingleDependencyFactory
import app.sources.ScreenCoreFactory
import app.storage.ContextHolderFactory
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import app.ui.clicks.ClickHandler
import app.viewmodelfactory.ViewModelFactoryProvider
import app.wrappers.WrappedFactory
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.google.android.gms.internal.measurement.J1_2
import dagger.internal.DoubleCheck
import dagger.internal.MapProviderFactory
import dagger.internal.Providers

class NotificationSectionFragment : BaseFragment() {

    var binding: ActivityWebViewFallbackBinding? = null
    lateinit var viewModelFactory: ViewModelProvider.Factory
    var adapter: NotificationSectionAdapter? = null
    val viewModel: NotificationNewsFeedViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ActivityWebViewFallbackBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared here, so observers must only touch it while the view exists; they
        // are tied to viewLifecycleOwner.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // This is true only on API 33+ when POST_NOTIFICATIONS is not granted (result != 0); older
        // versions report false.
        viewModel.isNotificationPermissionAllowed.value =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                this.requireContext(), Manifest.permission.POST_NOTIFICATIONS
            ) != 0

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        val screenInfo = ScreenInfo(
            "Notification Section",
            "Notification Section", getScreenContext()
        )
        val applicationContext = context.applicationContext
        val coreComponent = (applicationContext as BaseApplication).coreComponent()

        // Builds the screen's dependency graph by hand
        val networkModule = NetworkModule(requireContext().applicationContext)
        val networkFetcher = ArticleFetcher(13)
        val networkComponent = J1_2(12, networkModule, networkFetcher)
        val contextHolder = ContextHolder(requireContext().applicationContext)
        val contextHolderFactory = ContextHolderFactory(contextHolder, 25)
        val fetcher = ArticleFetcher(24)
        val screenModule = ScreenModule(applicationContext, screenInfo)
        val coreProvider = CoreComponentProvider(coreComponent, 16)
        val screenCoreProvider = DoubleCheck.provider(ScreenCoreFactory(screenModule, coreProvider, 6))
        val scopedFactory = ScopedFactory(screenCoreProvider, 17)
        val componentFactory = ComponentFactory(networkComponent, 17)
        val secondCoreProvider = CoreComponentProvider(coreComponent, 17)
        val holderFactory = HolderFactory(contextHolderFactory, 1)
        val combinedFactory = CombinedFactory(componentFactory, secondCoreProvider, holderFactory, 13)
        val dependencyFactory = DependencyFactory(scopedFactory, combinedFactory, 29)
        val fetcherFactory = FetcherFactory(fetcher, 2)
        val singleDependencyFactory = SingleDependencyFactory(fetcherFactory, 23)
        val feedProviderFactory = FeedProviderFactory(dependencyFactory, singleDependencyFactory, fetcherFactory, 1)
        val useCaseFactory = UseCaseFactory(dependencyFactory, fetcherFactory, 1)
        val screenProvider = DoubleCheck.provider(ScreenModuleProvider(screenModule, 1))
        val wrappedFactory = WrappedFactory(screenProvider, 6)
        val viewModelProvider = FeedProviderFactory(feedProviderFactory, useCaseFactory, wrappedFactory, 3)
        // The map holds one entry, so the factory only creates NotificationNewsFeedViewModel.
        val viewModelProviders = MapProviderFactory.builder<Class<*>, ViewModel>(1)
            .put(NotificationNewsFeedViewModel::class.java, viewModelProvider)
            .build()
        val factoryProvider = DoubleCheck.provider(
            Providers.asDaggerProvider(ViewModelFactoryProvider(viewModelProviders, 17))
        )
        val formatterScreenProvider = DoubleCheck.provider(ScreenModuleProvider(screenModule, 0))
        val formatterProvider = DoubleCheck.provider(
            DependencyFactory(screenModule, formatterScreenProvider, 27, false)
        )
        // The factory must be set before viewModel is first read, as the lazy viewModels delegate
        // uses it.
        viewModelFactory = factoryProvider.get() as ViewModelProvider.Factory
        val relativeTimeFormatter = formatterProvider.get() as RelativeTimeFormatter
        val fragmentCallback = FragmentCallback(this, 2)
        adapter = NotificationSectionAdapter(relativeTimeFormatter, fragmentCallback)

        binding!!.recyclerView.let { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.adapter = adapter
        }

        AppCompatResources.getDrawable(requireContext(), R.drawable.cons)?.let {   binding!!.recyclerView.addItemDecoration(
            DividerItemDecoration2(it)
        )

        }


        // A result from the permission prompt screen is handled and re-set; a done key marks
        // permission allowed and a skip key marks it not allowed, overriding onResume's value
        // until the next resume.
        getResult<Bundle>("result")?.also { bundle ->
            setResult(bundle)
            when(bundle.get("navigation_result_key")) {
                "notification_permission_prompt_done" -> viewModel.isNotificationPermissionAllowed.value =
                    true

                "notification_permission_prompt_skip" -> viewModel.isNotificationPermissionAllowed.value =
                    false
            }
        }

        // Both observers are bound to the view lifecycle, so they stop when the binding is
        // cleared.
        with(viewModel) {
            networkStateData.observe(viewLifecycleOwner, NotificationObserver(this@NotificationSectionFragment,0))
            isShowNotificationPrompt.observe(viewLifecycleOwner, NotificationObserver(this@NotificationSectionFragment,1))
            binding!!.notificationPrompt.promptButton.setOnClickListener(ClickHandler(this@NotificationSectionFragment,2))

            binding!!.notificationPrompt.root.run {
                // The shown event is only tracked if the prompt is already visible when the view
                // is created.
                if (visibility == View.VISIBLE) {
                    val analytics = promptAnalytics
                    TrackingManager.shared.track(
                        "In-App Prompt Shown",
                        NotificationPromptAnalytics.buildProperties(analytics.screenInfo.screenName),
                        TrackingOptions(true, true, false, true, 40)
                    )
                }
            }
        }
    }

    companion object
}
