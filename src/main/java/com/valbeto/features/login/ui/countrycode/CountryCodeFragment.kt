package com.valbeto.features.login.ui.countrycode

import app.blocker.ActionHandler
import app.registry3.BundleLazy
import articles.ArticleFetcher
import app.base.DaggerApplication
import binding.CountryCodeBinding
import app.callbacks.CallbackDispatcher
import app.di.factory2.ComponentProvider
import app.di.factory2.ProviderByIndex
import di.CountryCodeAdapter
import di.CountryCodeClickListener
import di.CountryCodeFragmentAction
import di.CountryCodeViewModel
import factories.ProviderFactory
import app.location.data.FeatureFactory
import graph.GraphFactory
import indexed.IndexedProvider
import loaders.LoaderProvider
import login.LoginProviderFactory
import app.di.factory3.LoginScreenInfo
import login.LoginViewModel
import app.di11.ModuleProvider
import app.nav.util.NavHelpers
import network.NetworkModule
import app.bookmark.FunctionObserver
import app.inject.ServiceProvider
import app.adapter.addDivider
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import scoping.MapProvider
import providers.ProviderUtils
import search.SearchEditorActionListener
import app.cityselection.SearchTextWatcher
import app.factory.FragmentArgumentsProvider
import services.ServiceFactory
import app.di.ConstantSupplier
import app.analytics.bridge.TaggedTask
import util.DateUtils
import values.ValueProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.valbeto.libraries.actions.data.CountryCodeDeepLinkData
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.material.appbar.MaterialToolbar

class CountryCodeFragment : BaseFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Resolved lazily on first access, so viewModelFactory must be assigned in onViewCreated
     * before anything reads viewModel; reading it earlier throws because the lateinit factory is
     * still unset.
     */
    val viewModel: CountryCodeViewModel by viewModels { viewModelFactory }

    var binding: CountryCodeBinding? = null

    private val deepLinkArgs: CountryCodeDeepLinkData by BundleLazy(CountryCodeDeepLinkData::class,
                                                                    FragmentArgumentsProvider(this, 24))

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558500, container, false)
        // Id of the view that is reported when a required child is missing
        var missingId = 2131362239
        val searchEditText = ViewBindings.findChildViewById<EditText>(view, 2131362239)
        if (searchEditText != null) {
            missingId = 2131362373
            val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, 2131362373)
            if (frameLayout != null) {
                missingId = 2131362514
                val closeButton = ViewBindings.findChildViewById<ImageView>(view, 2131362514)
                if (closeButton != null) {
                    missingId = 2131362747
                    // This ConstraintLayout is only checked for presence and is not passed to the
                    // binding.
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362747) != null) {
                        missingId = 2131363046
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363046)
                        if (recyclerView != null) {
                            missingId = 2131363350
                            val textView = ViewBindings.findChildViewById<TextView>(view, 2131363350)
                            if (textView != null) {
                                missingId = 2131363399
                                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131363399)
                                if (toolbar != null) {
                                    // The root is cast without a check; the inflated layout's root
                                    // has to be a CoordinatorLayout or this throws
                                    // ClassCastException.
                                    val root = view as CoordinatorLayout
                                    binding = CountryCodeBinding(root, searchEditText, frameLayout, closeButton,
                                                                 recyclerView, textView, toolbar, 4)
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId always names the last child looked up, so the exception reports the first
        // required view that was absent, checked in declaration order.
        val resourceName = view.resources.getResourceName(missingId)
        // Inflation fails fast here rather than returning a view with a partial binding, so every
        // later binding!! access can assume all seven children exist.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding holds references to the view tree, so it is cleared when the view is
        // destroyed while the fragment instance may live on; any binding!! access after this point
        // throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The same deep link source is used both as the screen's source and as the login source
        // reported with it.
        val loginScreenInfo = LoginScreenInfo(screenInfo = ScreenInfo(deepLinkArgs.source,
                                                                      "Login Screen",
                                                                      NavHelpers.getSourceSection(this)),
                                              source = deepLinkArgs.source)

        // Builds the screen's dependency graph and injects the view model factory
        val articleFetcher = ArticleFetcher(24)
        val countryCodeModule = TaggedTask(11, requireActivity().applicationContext, loginScreenInfo)
        val coreComponent = (requireActivity().applicationContext as DaggerApplication).coreComponent()
        val networkModule = NetworkModule(requireActivity().applicationContext)
        val networkComponent = J1_2(12, networkModule, ArticleFetcher(13))
        val componentProvider10 = ComponentProvider(coreComponent, 10)
        val indexedProvider = IndexedProvider(componentProvider10, 5)
        val componentProvider11 = ComponentProvider(coreComponent, 11)
        val componentProvider9 = ComponentProvider(coreComponent, 9)
        val providerByIndex = ProviderByIndex(networkComponent, 1)
        val featureFactory = FeatureFactory(componentProvider10, componentProvider11, componentProvider9,
                                            providerByIndex, 1)
        val componentProvider8 = ComponentProvider(coreComponent, 8)
        val componentProvider12 = ComponentProvider(coreComponent, 12)
        // Wrapped in cached providers so each of these dependencies is created once for this graph
        // and shared by every provider that depends on it.
        val valueProvider = ProviderUtils.cached(ValueProvider(countryCodeModule, componentProvider12, 5))
        val cachedServiceProvider = ProviderUtils.cached(ServiceProvider(valueProvider, 14))
        val serviceFactory = ServiceFactory(indexedProvider, featureFactory, componentProvider8,
                                            cachedServiceProvider, 7)
        val loaderProvider = ProviderUtils.cached(LoaderProvider(countryCodeModule, 0))
        val moduleProvider = ProviderUtils.cached(ModuleProvider(countryCodeModule, loaderProvider,
                                                                 componentProvider10, 7))
        val constantSupplier = ConstantSupplier(articleFetcher, 29)
        val firstModuleProvider = ModuleProvider(moduleProvider, constantSupplier, 8)
        val secondModuleProvider = ModuleProvider(moduleProvider, constantSupplier, 9)
        val thirdModuleProvider = ModuleProvider(moduleProvider, constantSupplier, 10)
        val graphFactory = GraphFactory(serviceFactory, firstModuleProvider, secondModuleProvider,
                                        thirdModuleProvider, constantSupplier, 5)
        val secondLoginProviderFactory = LoginProviderFactory(serviceFactory, constantSupplier, 1)
        val componentProvider7 = ComponentProvider(coreComponent, 7)
        val secondLoaderProvider = ProviderUtils.cached(LoaderProvider(countryCodeModule, 1))
        val countryServiceProvider = ProviderUtils.cached(ServiceProvider(countryCodeModule,
                                                                          secondLoaderProvider, 21))
        val providerFactory = ProviderFactory(serviceFactory, componentProvider7, constantSupplier, 20)
        val loginViewModelProvider = GraphFactory(graphFactory, secondLoginProviderFactory, componentProvider7,
                                                  countryServiceProvider, providerFactory, 6)
        val firstLoginProviderFactory = LoginProviderFactory(serviceFactory, constantSupplier, 0)
        val countryCodeViewModelProvider = ValueProvider(firstLoginProviderFactory, countryServiceProvider, 10)
        // Maps each view model class to the provider that builds it, so the factory can serve both
        // the login and country code view models from one graph.
        val viewModelProviders = NavHelpers.newLinkedHashMap(2)
        viewModelProviders.put(LoginViewModel::class.java, loginViewModelProvider)
        viewModelProviders.put(CountryCodeViewModel::class.java, countryCodeViewModelProvider)
        val factoryProvider = DateUtils.toProvider(MapProvider(viewModelProviders))
        // Built and discarded; its result is not referenced by anything later in this method.
        ProviderUtils.cached(ServiceProvider(countryCodeModule, loaderProvider, 20))
        // This assignment must come before the observers at the end of onViewCreated, since those
        // are the first reads of viewModel and trigger its creation through this factory.
        viewModelFactory = factoryProvider.get() as ViewModelProvider.Factory

        (activity as AppCompatActivity).setSupportActionBar(binding!!.toolbar as MaterialToolbar)
        (binding!!.toolbar as MaterialToolbar).setNavigationOnClickListener(CountryCodeClickListener(this, 2))

        // The adapter is seeded with the code and name from the deep link arguments, and the same
        // instance is handed to the query observer below so results reach the list it shows.
        val countryCodeController =
            CountryCodeAdapter(countryCode = deepLinkArgs.phoneCode,
                               countryName = deepLinkArgs.countryName,
                               fragment = this,
                               actionCallback = CountryCodeFragmentAction(this, 1))

        (binding!!.recyclerView as RecyclerView).apply {
            // The layout manager and adapter are set before the divider is added to the list.
            layoutManager = LinearLayoutManager(context)
            adapter = countryCodeController
            addDivider()
        }
        (binding!!.searchEditText as EditText).addTextChangedListener(SearchTextWatcher(this, 2))
        (binding!!.searchEditText as EditText).setOnEditorActionListener(SearchEditorActionListener(this, 2))
        (binding!!.searchEditText as EditText).setOnClickListener(CountryCodeClickListener(this, 0))
        (binding!!.closeButton as ImageView).setOnClickListener(CountryCodeClickListener(this, 1))

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so the
        // callbacks never touch a binding that has already been set to null.
        viewModel.queryFlow.observe(viewLifecycleOwner,
                                    FunctionObserver(CallbackDispatcher(27, countryCodeController, this), 13))
        viewModel.refreshFlow.observe(viewLifecycleOwner, FunctionObserver(ActionHandler(this, 21), 13))
    }
}
