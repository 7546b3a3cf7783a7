package com.valbeto.features.imagestory.ui

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.base.DaggerApplication
import bundle.BundleDecoder
import com.valbeto.libraries.actions.data.ImageStoryByStoryIdDeepLinkData
import com.google.android.gms.internal.ads.ComponentBuilder
import com.google.android.gms.internal.measurement.AnalyticsComponent
import articles.ArticleFetcher
import app.imagestory.BaseImageStoryFragment
import kotlinx.coroutines.launch
import module.ScreenInfoModule
import app.nav.util.NavHelpers
import network.NetworkModule
import app.screen3.ScreenInfo

/**
 * Single-story screen opened by story id; the base pager state is fixed to one story at position
 * 0.
 */
class ImageStoryFragment : BaseImageStoryFragment() {

    private lateinit var deeplinkData: ImageStoryByStoryIdDeepLinkData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must hold a serialized deep link; requireArguments throws if they are absent.
        deeplinkData = ImageStoryByStoryIdDeepLinkData.serializer().deserialize(BundleDecoder(requireArguments()))
        imageStoryId = deeplinkData.imageStoryId
        widgetId = 0L
        storyCount = 1
        initialPosition = 0
    }

    /**
     * Reads deeplinkData, so it relies on onCreate having already run.
     */
    override fun initDagger() {
        val data = deeplinkData
        val sourceSection = NavHelpers.getSourceSection(this)
        val currentScreenInfo = ScreenInfo(data.source, "Image Story Gallery", sourceSection)
        val builder = ComponentBuilder(22, false)
        builder.coreComponent = (requireContext().applicationContext as DaggerApplication).coreComponent
        builder.articleFetcher = ArticleFetcher(24)
        builder.analyticsComponent = AnalyticsComponent(
            12,
            NetworkModule(requireContext().applicationContext),
            ArticleFetcher(13)
        )
        builder.screenInfoModule = ScreenInfoModule(currentScreenInfo, false)
        viewModelFactory = builder.build().viewModelFactoryProvider.get()
    }

    /**
     * Telemetry runs before the fetch starts; the observer is bound to the view lifecycle so it is
     * dropped when the view is destroyed.
     */
    override fun fetchStories() {
        getViewModel().run {
            imageStoryTelemetry.apply {
                trackUserViewing()
                trackImageStoryOpened(deeplinkData.imageStoryId, null)
            }
            val storyId = deeplinkData.imageStoryId
            viewModelScope.launch {
                fetchImageStory(storyId)
            }
        }
        currentPosition = 0
        getViewModel().storyLiveData.observe(viewLifecycleOwner) { onImageStoryResponse(it) }
    }

    /**
     * Only one story exists, so there is nothing to go back to.
     */
    override fun onPreviousStory() = Unit

    /**
     * Finishing the only story records it as consumed and leaves the screen.
     */
    override fun onNextStory() {
        getViewModel().trackConsumed(imageStoryId, null, "Story End")
        findNavController().navigateUp()
    }
}
