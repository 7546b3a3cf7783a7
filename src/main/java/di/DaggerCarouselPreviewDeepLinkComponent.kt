/*
 * Supplies FullImageGalleryFragment with a view model factory and the image loader. The factory's
 * only provider builds a GalleryViewModel from the dependencies' context, deep link data and
 * screen info, with a carousel use case over the stored news detail. Nothing is cached: each
 * provider call opens a new database component.
 */
package di

import androidx.lifecycle.ViewModelProvider
import app.dbcomponent.DatabaseComponentImpl
import app.di11.CoreComponent
import app.di11.ViewModelFactory
import app.image2.GlideImageCache
import app.newsdetail.NewsDetailHeaderRepository
import articles.ArticleFetcher
import com.valbeto.features.mediapreview.ui.FullImageGalleryFragment
import deeplink2.CarouselPreviewRoute
import mediapreview.FetchArticleCarouselImageUseCase
import mediapreview.GalleryViewModel
import network.NetworkModule
import newsdetail.data.NewsDetailLocalSource

/**
 * The full-image gallery's component, written by hand (as the other screens' Dagger components
 * are): it gives FullImageGalleryFragment the factory of its GalleryViewModel, which reads the
 * story's carousel from the stored news detail (TransientDatabase), and the app's image loader.
 */
class DaggerCarouselPreviewDeepLinkComponent private constructor(
    private val dependencies: CarouselPreviewDeepLinkDependencies,
    private val coreComponent: CoreComponent,
) {
    /**
     * The internal constructor leaves the companion's factory() as the way to get one.
     */
    class Factory internal constructor() {
        fun build(
            dependencies: CarouselPreviewDeepLinkDependencies,
            coreComponent: CoreComponent,
        ): DaggerCarouselPreviewDeepLinkComponent =
            DaggerCarouselPreviewDeepLinkComponent(dependencies, coreComponent)
    }

    private fun galleryViewModel(): GalleryViewModel {
        val context = dependencies.context
        // The same DAO backs both the use case and the header repository's local source.
        val newsDetailDao = DatabaseComponentImpl(NetworkModule(context), ArticleFetcher(13)).newsDetailDao()
        return GalleryViewModel(
            context,
            dependencies.deepLinkData,
            FetchArticleCarouselImageUseCase(
                newsDetailDao,
                NewsDetailHeaderRepository(NewsDetailLocalSource(newsDetailDao)),
            ),
            dependencies.screenInfo,
            CarouselPreviewRoute(dependencies.screenInfo, dependencies.deepLinkData),
        )
    }

    /**
     * The provider calls galleryViewModel only when invoked, so no database work happens until the
     * view model is requested.
     */
    fun inject(fragment: FullImageGalleryFragment) {
        fragment.viewModelFactory = ViewModelFactory(
            mapOf(GalleryViewModel::class.java to javax.inject.Provider { galleryViewModel() }),
        ) as ViewModelProvider.Factory
        fragment.imageLoader = GlideImageCache.getInstance(dependencies.context)
    }

    companion object {
        @JvmStatic
        fun factory(): Factory = Factory()
    }
}
