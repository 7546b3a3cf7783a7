/*
 * Builds the image-story screens' dependency graph by hand. The Builder collects four parts, and
 * build checks them before creating an ImageStoryComponent. That component wires shared data
 * sources, one tracker and two view model providers into a ViewModelFactory. Data sources are
 * created once, on the first view model that needs them, and then reused, while each provider call
 * makes a new view model.
 */
package app.imagestory

import androidx.lifecycle.ViewModelProvider
import app.dbcomponent.DatabaseComponentImpl
import app.di11.CoreComponent
import app.di11.DependencyGraph
import app.di11.ViewModelFactory
import app.di15.ScreenModule
import app.imagestory4.ImageStoryApiService
import app.imagestory4.ImageStoryHolder
import app.imagestory5.ImageStoryDataSources
import app.tracking2.ImageStoryTracker
import app.widget4.WidgetDaoHolder
import articles.ArticleFetcher
import dagger.internal.Preconditions
import dagger.internal.Provider
import dalsatix.GetDalsaTixByParamsUseCase
import dalsatix.GetImageStoryFlowUseCase
import dalsatix.GetImageStoryUseCase
import kotlinx.coroutines.Dispatchers

/**
 * The image-story screens' graph, as the story pages and the widget pager build it:
 * DaggerImageStoryComponent.builder().coreComponent(..).articleFetcher(..)
 * .imageStoryDataModule(database component).screenInfoModule(..).build().viewModelFactoryProvider.
 */
class DaggerImageStoryComponent private constructor() {

    /**
     * Internal constructor: callers get a builder through builder().
     */
    class Builder internal constructor() {
        private var coreComponent: CoreComponent? = null
        private var articleFetcher: ArticleFetcher? = null
        private var databaseComponent: DatabaseComponentImpl? = null
        private var screenModule: ScreenModule? = null

        fun coreComponent(coreComponent: CoreComponent) = apply { this.coreComponent = coreComponent }

        fun articleFetcher(articleFetcher: ArticleFetcher) = apply { this.articleFetcher = articleFetcher }

        fun imageStoryDataModule(databaseComponent: DatabaseComponentImpl) = apply { this.databaseComponent = databaseComponent }

        fun screenInfoModule(screenModule: ScreenModule) = apply { this.screenModule = screenModule }

        /** Every part is required; one left unset makes build() throw. */
        fun build(): ImageStoryComponent {
            // Checks run in the order listed, and the first unset part throws an exception naming
            // its class; because of them, the !! below cannot fail.
            Preconditions.checkBuilderRequirement(coreComponent, CoreComponent::class.java)
            Preconditions.checkBuilderRequirement(articleFetcher, ArticleFetcher::class.java)
            Preconditions.checkBuilderRequirement(databaseComponent, DatabaseComponentImpl::class.java)
            Preconditions.checkBuilderRequirement(screenModule, ScreenModule::class.java)
            return ImageStoryComponent(coreComponent!!, databaseComponent!!, screenModule!!)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}

class ImageStoryComponent(
    coreComponent: CoreComponent,
    databaseComponent: DatabaseComponentImpl,
    screenModule: ScreenModule,
) {
    /**
     * lazy delays opening the DAOs and creating the Retrofit service until first use; later uses
     * share the same instance. coreComponent must also be a DependencyGraph, or that first use
     * throws ClassCastException.
     */
    private val dataSources by lazy {
        ImageStoryDataSources(
            WidgetDaoHolder(databaseComponent.transientDatabase().getNotificationCenterDao(), databaseComponent.cityDataDao()),
            ImageStoryHolder((coreComponent as DependencyGraph).retrofit().create(ImageStoryApiService::class.java)),
        )
    }

    /**
     * One tracker, built eagerly from the screen info, shared by both view models.
     */
    private val imageStoryTracker = ImageStoryTracker(screenModule.screenInfo)

    /**
     * Each get() builds a new view model whose two use cases run on Dispatchers.IO over the shared
     * data sources.
     */
    private val imageStoryViewModelProvider = Provider {
        ImageStoryViewModel(
            GetImageStoryUseCase(dataSources, Dispatchers.IO),
            GetImageStoryFlowUseCase(dataSources, Dispatchers.IO),
            imageStoryTracker,
        )
    }

    /**
     * Same pattern for the second view model: a new instance per get(), with one use case on
     * Dispatchers.IO.
     */
    private val imageStoryViewModel2Provider = Provider {
        ImageStoryViewModel2(GetDalsaTixByParamsUseCase(dataSources, Dispatchers.IO), imageStoryTracker)
    }

    /**
     * Each get() makes a new factory whose map keys each view model class to its provider;
     * linkedMapOf keeps the insertion order.
     */
    val viewModelFactoryProvider: Provider<ViewModelProvider.Factory> = Provider {
        ViewModelFactory(
            linkedMapOf<Class<*>, javax.inject.Provider<*>>(
                ImageStoryViewModel::class.java to imageStoryViewModelProvider,
                ImageStoryViewModel2::class.java to imageStoryViewModel2Provider,
            ),
        )
    }
}
