package com.valbeto.features.series.ui

import app.tracking.TrackingManager as Analytics
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import categorygrid.BaseCategoryGridFragment
import categorygrid.CategoryGridViewModel
import com.valbeto.libraries.actions.data.WidgetSeriesDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.newscommonmodels.data.domain.OpenSubCategoryPageDeepLinkUseCase_Factory
import com.valbeto.libraries.newscommonmodels.grid.data.local.CityLocalDataSource_Factory
import com.valbeto.libraries.newscommonmodels.grid.telemetry.CategoryGridTelemetry_Factory
import com.google.android.gms.internal.measurement.FeatureModule
import com.google.android.material.appbar.MaterialToolbar
import app.inject.ComponentProvider
import app.inject.ServiceProvider
import datasource.DataSourceFactory
import app.model3.SourcedEntity
import logging.LoggerHolder
import modulefactory.ModuleProviderFactory
import modules.StatelessModule
import app.registry3.BundleLazy
import network.NetworkModule
import providerfactory.ProviderFactory
import providers.ProviderMapFactory
import providers.ProviderUtils
import repository.RepositoryFactory
import seriesviewmodel.SeriesWidgetViewModel
import app.factory.ServiceFactory
import utils.CollectionUtils
import values.ValueProvider
import app.raldavel.ViewModelFactoryProvider
import wiring.ViewModelInstanceFactory

class SeriesWidgetFragment : BaseCategoryGridFragment() {

    /**
     * Read lazily from the fragment arguments, so it is only safe once arguments are set.
     * requireArguments() throws if there are none.
     */
    private val deeplinkDataLazy = BundleLazy(WidgetSeriesDeepLinkData::class) {
        requireArguments()
    }
    override val deeplinkData: SourcedEntity
        get() = deeplinkDataLazy.value

    /**
     * Scoped to this fragment's own ViewModelStore. viewModelFactory is read at first access, so
     * initDagger must have run before viewModel is touched.
     */
    private val viewModelLazy: Lazy<SeriesWidgetViewModel> = run {
        val factoryProducer = { viewModelFactory }
        val ownerProducer = { this }
        // Resolved at most once, with no locking, so access must stay on one thread.
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        val storeProducer = {
            owner.value.viewModelStore
        }
        // Falls back to CreationExtras.Empty when the owner offers no default extras.
        val defaultViewModelCreationExtrasProvider = {
            val ownerValue: ViewModelStoreOwner = owner.value
            (ownerValue as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
        createViewModelLazy(
            viewModelClass = SeriesWidgetViewModel::class,
            storeProducer = storeProducer,
            extrasProducer = defaultViewModelCreationExtrasProvider,
            factoryProducer = factoryProducer
        )
    }

    /**
     * Typed as the base grid ViewModel, but always backed by a SeriesWidgetViewModel.
     */
    override val viewModel: CategoryGridViewModel by viewModelLazy

    override fun initDagger(analytics: Analytics) {
        // Throws ClassCastException unless the application is a BaseApplication.
        val coreComponent = (requireActivity().applicationContext as BaseApplication).coreComponent

        // The screen's dependency graph is built by hand and injected below.
        val moduleA = StatelessModule(24)
        val networkModule = NetworkModule(requireContext().applicationContext)
        val moduleB = StatelessModule(13)
        val networkBinding = FeatureModule(12, networkModule, moduleB)
        // Reads deeplinkData, so the arguments must already hold WidgetSeriesDeepLinkData.
        val featureModule = FeatureModule(requireContext().applicationContext, analytics, deeplinkData)
        val imageLoaderProvider = ProviderUtils.scoped(ProviderFactory(featureModule, 1))
        val moduleProvider = ModuleProviderFactory(moduleA, 25)
        val remoteServiceProvider = ServiceFactory(networkBinding, 25)
        val remoteDataSourceProvider = DataSourceFactory(remoteServiceProvider, 12)
        val coreProvider = ComponentProvider(coreComponent, 18)
        val scopedDataSourceProvider = ProviderUtils.scoped(DataSourceFactory(featureModule, coreProvider, 8))
        val serviceProvider = ServiceProvider(scopedDataSourceProvider, 24)
        val cityLocalDataSourceFactory = CityLocalDataSource_Factory.create(ServiceFactory(networkBinding, 24))
        val repositoryProvider = RepositoryFactory(remoteDataSourceProvider, serviceProvider, cityLocalDataSourceFactory, 21)
        val valueProvider = ValueProvider(moduleProvider, repositoryProvider, 11)
        val openSubCategoryPageDeepLinkUseCaseFactory = OpenSubCategoryPageDeepLinkUseCase_Factory.create(moduleProvider)
        val featureProvider = ProviderUtils.scoped(ProviderFactory(featureModule, 0))
        val categoryGridTelemetryFactory = CategoryGridTelemetry_Factory.create()
        val seriesViewModelProvider = ViewModelInstanceFactory(
            valueProvider,
            openSubCategoryPageDeepLinkUseCaseFactory,
            featureProvider,
            categoryGridTelemetryFactory,
            13
        )
        // Only SeriesWidgetViewModel is registered, so the factory is keyed to that one class.
        val viewModelProviders = CollectionUtils.newLinkedHashMap<Class<*>, Any>(1)
        viewModelProviders[SeriesWidgetViewModel::class.java] = seriesViewModelProvider
        val viewModelFactoryProvider = ViewModelFactoryProvider.create(ProviderMapFactory(viewModelProviders))

        // Assigned last, after the whole graph is wired. The lazy ViewModel picks up
        // viewModelFactory only when first used.
        imageLoader = imageLoaderProvider.get()
        viewModelFactory = viewModelFactoryProvider.get()
    }

    override fun setToolbarTitle(title: String, toolbar: MaterialToolbar) {
        toolbar.title = title
    }

    /**
     * Leaves the toolbar title unchanged and only logs.
     */
    override fun updateToolbarTitle(deeplinkData: SourcedEntity) {
        val logger = LoggerHolder.logger
        // Logs only when at least one tree is planted.
        if (LoggerHolder.trees.size > 0) {
            // Priority 2 is verbose.
            logger.log(2, null, "Not needed here for now.")
        }
    }

}
