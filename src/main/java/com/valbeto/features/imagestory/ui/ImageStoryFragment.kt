/*
 * Shows a single image story opened by story id. onCreate decodes the deep-link arguments and
 * fixes the base-class fields for one story at position 0. initDagger builds the view-model
 * factory from the same data, so it depends on onCreate having run. fetchStories records the open,
 * launches the fetch and feeds storyLiveData to an ImageStoryObserver. Going back does nothing,
 * and moving past the story records consumption and leaves the screen.
 */
package com.valbeto.features.imagestory.ui

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.base.DaggerApplication
import bundle.BundleDecoder
import com.valbeto.libraries.actions.data.ImageStoryByStoryIdDeepLinkData
import articles.ArticleFetcher
import app.dbcomponent.DatabaseComponentImpl
import app.di15.ScreenModule
import app.imagestory.BaseImageStoryFragment
import app.imagestory.DaggerImageStoryComponent
import app.imagestory.ImageStoryObserver
import kotlinx.coroutines.launch
import app.nav.util.NavHelpers
import network.NetworkModule
import app.screen3.ScreenInfo

class ImageStoryFragment : BaseImageStoryFragment() {

    private lateinit var deeplinkData: ImageStoryByStoryIdDeepLinkData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment has no arguments.
        deeplinkData = ImageStoryByStoryIdDeepLinkData.serializer().deserialize(BundleDecoder(requireArguments()))
        imageStoryId = deeplinkData.imageStoryId
        widgetId = 0L
        // Only one story id is given, so the count is 1 and the start position is 0.
        storyCount = 1
        initialPosition = 0
    }

    override fun initDagger() {
        val data = deeplinkData
        val sourceSection = NavHelpers.getSourceSection(this)
        val currentScreenInfo = ScreenInfo(data.source, "Image Story Gallery", sourceSection)
        // Same component construction as the view-pager host, with the screen info taken from this
        // fragment's deep link.
        viewModelFactory = DaggerImageStoryComponent.builder()
            .coreComponent((requireContext().applicationContext as DaggerApplication).coreComponent)
            .articleFetcher(ArticleFetcher(24))
            .imageStoryDataModule(DatabaseComponentImpl(NetworkModule(requireContext().applicationContext), ArticleFetcher(13)))
            .screenInfoModule(ScreenModule(currentScreenInfo))
            .build().viewModelFactoryProvider.get()
    }

    override fun fetchStories() {
        viewModel.run {
            imageStoryTelemetry.apply {
                // No widget id is passed because the story was opened by id.
                trackImageStoryOpened(deeplinkData.imageStoryId, null)
            }
            val storyId = deeplinkData.imageStoryId
            viewModelScope.launch {
                fetchImageStory(storyId)
            }
        }
        currentIndex = 0
        // Observing with viewLifecycleOwner ends updates with the view; each emission builds a new
        // ImageStoryObserver with count 1.
        viewModel.storyLiveData.observe(viewLifecycleOwner) { ImageStoryObserver(this, 1).invoke(it) }
    }

    /**
     * With one story there is nothing to go back to.
     */
    override fun onPreviousStory() = Unit

    override fun onNextStory() {
        // Consumption is recorded before navigateUp leaves the screen.
        viewModel.trackConsumed(imageStoryId, null, "Story End")
        findNavController().navigateUp()
    }
}
