/*
 * Shows carousel images full screen in a swipeable pager, with a page counter, previous and next
 * buttons and a close button. onCreate injects the view model factory and image loader through a
 * Dagger component built from the deep link arguments and the app's core component. The
 * GalleryViewModel's uiState passes the image list to the adapter and toggles the progress bar,
 * and its events carry the close request back to navigation. Page changes update the counter and a
 * scroll depth, which onStop reports to telemetry to pair with the open event sent in onStart.
 */
package com.valbeto.features.mediapreview.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import bundle.BundleDecoder
import com.valbeto.libraries.actions.data.CarouselPreviewDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import databinding.FragmentGalleryBinding
import datasource.TransientDataSource
import di.CarouselPreviewDeepLinkDependencies
import di.DaggerCarouselPreviewDeepLinkComponent
import gallery.GalleryEvent
import gallery.GalleryUiState
import mediapreview.GalleryViewModel
import mediapreview.ImageCarouselAdapter
import app.image2.ImageLoader
import javax.inject.Inject
import app.nav.util.NavHelpers
import app.screen3.BaseFragment
import app.screen3.ScreenInfo

class FullImageGalleryFragment : BaseFragment() {

    // The deep link's arguments, read as the other media preview screens read theirs.
    private val navArgs: CarouselPreviewDeepLinkData by lazy {
        // Decoded on first access; requireArguments throws if the fragment has no arguments.
        CarouselPreviewDeepLinkData.serializer().deserialize(BundleDecoder(requireArguments()))
    }

    /**
     * Injected in onCreate; the viewModel delegate reads it on first access, so the view model
     * must not be touched before injection.
     */
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var imageLoader: ImageLoader

    val viewModel: GalleryViewModel by viewModels { viewModelFactory }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    var binding: FragmentGalleryBinding? = null
    var adapter: ImageCarouselAdapter? = null

    // Reported as the scroll depth when the screen stops.
    private var scrollDepth = -1

    // Set once the pager has been moved to the image tapped in the article (carouselSelectedIndex).
    private var initialSelectionDone = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val applicationContext = requireContext().applicationContext
        val deepLinkDeps = CarouselPreviewDeepLinkDependencies(
            applicationContext,
            ScreenInfo(navArgs.source, "Article Carousel", NavHelpers.getSourceSection(this)),
            navArgs
        )
        val appDeps = (requireContext().applicationContext as BaseApplication).coreComponent
        // Injection runs here, before any later lifecycle step reads viewModel or imageLoader.
        DaggerCarouselPreviewDeepLinkComponent.factory().build(deepLinkDeps, appDeps)
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentGalleryBinding.inflate(inflater, container, false).apply {
            binding = this
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        viewModel.telemetry.onGalleryOpened()
    }

    override fun onStop() {
        // Sent before super.onStop, and still -1 if no page was ever selected.
        viewModel.telemetry.onGalleryClosed(scrollDepth)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.ivCrossive.setOnClickListener { viewModel.onCloseClick() }

        adapter = ImageCarouselAdapter(
            transientDataSource = TransientDataSource(this),
            imageLoader = imageLoader
        )
        binding.viewpager.adapter = adapter

        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The first page counts as 0, and any other page as the share of pages reached,
                // rounded down: the third of five images gives 100 * 3 / 5 = 60, and the last
                // gives 100.
                scrollDepth = when (position) {
                    0 -> 0
                    else -> (100 * (position + 1) / (adapter?.itemCount ?: 100))
                }
                val total = adapter?.itemCount ?: 0
                // Counted from one: five images at the third page read "3/5".
                binding.tvCount.text =
                    """${position + 1}/$total"""
            }
        })

        binding.ivpagiNext.setOnClickListener {
            // Stops at the last index, so the button does nothing on the final page.
            if (binding.viewpager.currentItem < adapter!!.itemCount - 1) {
                binding.viewpager.currentItem += 1
            }
        }

        binding.ivPagiPrev.setOnClickListener {
            // Stops at index 0 on the first page.
            if (binding.viewpager.currentItem > 0) {
                binding.viewpager.currentItem -= 1
            }
        }

        // Tied to the view's lifecycle, so updates stop when the view is destroyed and resume for
        // a new view.
        viewModel.events.observe(viewLifecycleOwner, ::handleEvents)
        viewModel.uiState.observe(viewLifecycleOwner, ::handleUIState)
    }

    private fun handleEvents(event: GalleryEvent) {
        if (event is GalleryEvent.Close) {
            // Close returns to the previous destination; other events are ignored here.
            findNavController().navigateUp()
        }
    }

    private fun handleUIState(state: GalleryUiState) {
        // Skips the update when no view is bound.
        val binding = binding ?: return
        binding.progressBar.isVisible = state.isLoading
        // The callback runs once the new list is committed, so the pager already holds the items
        // when the index is applied.
        adapter?.submitList(state.images) {
            // Opens at the image tapped in the article's carousel, once, without scrolling through
            // the earlier ones.
            if (!initialSelectionDone && state.images.isNotEmpty()) {
                initialSelectionDone = true
                // Reads the fragment's binding again, since the view may be gone by the time the
                // list commits.
                this.binding?.viewpager?.setCurrentItem(navArgs.carouselSelectedIndex, false)
            }
        }
    }
}
