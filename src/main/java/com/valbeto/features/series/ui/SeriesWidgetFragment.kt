/*
 * Shows a grid of series widget stories and wires its own dependencies instead of using a
 * generated component. initDagger builds the repository, the view model provider and the factory
 * by hand, then stores the factory and the image loader in the base fragment. The view model is
 * resolved lazily through that stored factory, so initDagger must assign viewModelFactory before
 * viewModel is first read. The deeplink data comes from the fragment arguments and is passed into
 * the view model's constructor. The toolbar title is set directly, while updateToolbarTitle only
 * logs.
 */
package com.valbeto.features.series.ui

import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.garlaren.BaseGarlaRenFragment as BaseCategoryGridFragment
import app.garlaren.CategoryGridViewModel2 as CategoryGridViewModel
import com.valbeto.libraries.actions.data.WidgetSeriesDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.newscommonmodels.data.domain.OpenSubCategoryPageDeepLinkUseCase
import com.valbeto.libraries.newscommonmodels.grid.data.domain.BaseStoriesFetchUseCase
import com.valbeto.libraries.newscommonmodels.grid.data.local.CityLocalDataSource
import com.valbeto.libraries.newscommonmodels.grid.telemetry.CategoryGridTelemetry
import com.google.android.material.appbar.MaterialToolbar
import app.dbcomponent.DatabaseComponentImpl
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.feed.api.FeedApi
import app.feed.api.SeriesRepository
import app.fetch.SubCatsStoriesRepositoryImpl
import app.image2.GlideImageCache
import app.model3.SourcedEntity
import app.screen3.ScreenInfo
import app.widget3.SeriesWidgetHolder
import articles.ArticleFetcher
import coroutines.CoroutineDispatchers
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import logging.LoggerHolder
import app.registry3.BundleLazy
import network.NetworkModule
import viewmodel.CategoryGridViewModel2 as SeriesWidgetViewModel

class SeriesWidgetFragment : BaseCategoryGridFragment() {

    /**
     * The bundle comes from requireArguments, which throws IllegalStateException if the fragment
     * was created without arguments.
     */
    private val deeplinkDataLazy = BundleLazy(WidgetSeriesDeepLinkData::class) {
        requireArguments()
    }
    override val deeplinkData: SourcedEntity
        get() = deeplinkDataLazy.value

    /**
     * Builds the lazy by hand, scoped to this fragment's ViewModelStore, so the factory is read
     * from viewModelFactory only when the lazy resolves, not at construction.
     */
    private val viewModelLazy: Lazy<SeriesWidgetViewModel> = run {
        val factoryProducer = { viewModelFactory }
        val ownerProducer = { this }
        // The owner is resolved once and shared by the store producer and the extras producer.
        val owner = lazy(LazyThreadSafetyMode.NONE) { ownerProducer() }
        val storeProducer = {
            owner.value.viewModelStore
        }
        // Falls back to CreationExtras.Empty when the owner does not provide default creation
        // extras.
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

    override val viewModel: CategoryGridViewModel by viewModelLazy

    override fun initDagger(screenInfo: ScreenInfo) {
        // This cast throws ClassCastException if the application is not a BaseApplication or its
        // core component is not a DependencyGraph.
        val coreComponent = (requireActivity().applicationContext as BaseApplication).coreComponent() as DependencyGraph

        // The screen's dependency graph is built by hand and injected below.
        val appContext = requireContext().applicationContext
        val database = DatabaseComponentImpl(NetworkModule(appContext), ArticleFetcher(13))
        val dispatcher = CoroutineDispatchers.defaultDispatcher
        // The provider builds a new repository on each get(), which happens once per view model
        // creation below.
        val repositoryProvider = Provider {
            SubCatsStoriesRepositoryImpl(
                SeriesWidgetHolder(database.database().seriesWidgetDao()),
                SeriesRepository(coreComponent.retrofit().create(FeedApi::class.java)),
                CityLocalDataSource(database.cityDataDao()),
            )
        }
        // Unscoped, so each factory request builds a new view model, and deeplinkData, and with it
        // the arguments, is read at that moment.
        val seriesViewModelProvider = Provider {
            SeriesWidgetViewModel(
                BaseStoriesFetchUseCase(dispatcher, repositoryProvider.get()),
                OpenSubCategoryPageDeepLinkUseCase(dispatcher),
                deeplinkData,
                CategoryGridTelemetry(),
            )
        }
        // DoubleCheck memoizes the factory, so every get() returns the same instance, which maps
        // the view model class to its provider.
        val viewModelFactoryProvider = DoubleCheck.provider(Provider {
            ViewModelFactory(mapOf(SeriesWidgetViewModel::class.java to seriesViewModelProvider))
        })

        imageLoader = GlideImageCache.getInstance(appContext)
        // This assignment is what the factoryProducer in viewModelLazy reads later.
        viewModelFactory = viewModelFactoryProvider.get()
    }

    override fun setToolbarTitle(title: String?, toolbar: MaterialToolbar) {
        toolbar.title = title
    }

    override fun updateToolbarTitle(deeplinkData: SourcedEntity) {
        val logger = LoggerHolder.logger
        // Logs only when at least one tree is planted, and the title is never changed from the
        // deeplink data.
        if (LoggerHolder.trees.size > 0) {
            // Priority 2 is verbose.
            logger.log(2, null, "Not needed here for now.")
        }
    }

}
