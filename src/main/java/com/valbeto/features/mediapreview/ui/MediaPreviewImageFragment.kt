/*
 * Shows one image from the deep-link arguments in a zoomable view, with its caption and a share
 * action, and logs an image-consumed event when the screen stops. onCreate decodes the arguments
 * into imageDeepLinkData and builds the telemetry holder and view model factory by hand. Every
 * other method reads that state, so onCreate must run first. onCreateView binds the views, and
 * onViewCreated loads the image and wires the toolbar. Share taps go through submitDeepLink to the
 * view model, whose loading state turns the share item off and back on.
 */
package com.valbeto.features.mediapreview.ui

import analytics.AnalyticsContext
import com.valbeto.features.mediapreview.databinding.FragmentMediaPreviewImageBinding
import bundle.BundleDecoder
import app.image2.ImageCacheProvider
import app.image2.ImageOptions
import app.image2.ImageRequests
import app.image2.ImageSize
import app.image2.ImageSizes
import injection.AnalyticsSwitchingProvider
import mediapreview.MediaPreviewViewModel2
import app.nav.util.NavHelpers.Companion.getSourceSection
import app.nav.util.NavHelpers.Companion.newLinkedHashMap as newLinkedHashMapWithExpectedSize
import injection.MediaPreviewViewModelProvider
import providers.ProviderUtils
import app.di11.ViewModelFactory
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import app.watermark.ShareData
import app.watermark.buildShareText
import app.screen2.ScreenInfoHolder
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import util.DateUtils
import com.valbeto.features.mediapreview.R
import com.valbeto.libraries.actions.data.MediaPreviewImageDeepLinkData
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings

class MediaPreviewImageFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the `!!` reads in onViewCreated rely
     * on that window.
     */
    private var binding: FragmentMediaPreviewImageBinding? = null
    private lateinit var imageDeepLinkData: MediaPreviewImageDeepLinkData
    private lateinit var mediaPreviewImageTelemetry: ScreenInfoHolder
    /**
     * Assigned in onCreate and read by the viewModels delegate on first access, so the view model
     * must not be touched before onCreate.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Kept so the state observer can toggle it; if the menu has no such item it stays null and the
     * observer does nothing.
     */
    var shareMenuItem: MenuItem? = null

    private val viewModel: MediaPreviewViewModel2 by viewModels { viewModelFactory }

    private val navController by lazy { findNavController() }

    /**
     * Builds the share text from the deep link's share text, share URL and caption, with no file
     * path. The overflow share view passes true and the plain share item passes false.
     */
    fun submitDeepLink(shouldShowWatermark: Boolean) {
        val data = imageDeepLinkData
        val shareData = data.share
        val caption = buildShareText(shareData.text, shareData.url, data.caption)
        val shareData1 = ShareData(
            imageUrl = data.imageUrl,
            text = caption,
            filePath = null,
        )
        viewModel.submitImageDeepLink(shouldShowWatermark, shareData1, imageDeepLinkData)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when the fragment has no arguments; every later lifecycle method
        // reads imageDeepLinkData, so decoding happens here first.
        imageDeepLinkData = MediaPreviewImageDeepLinkData.serializer().deserialize(
            BundleDecoder(requireArguments()),
        )

        val context = requireContext().applicationContext

        val sectionPrev = getSourceSection(this)
        val previous = imageDeepLinkData.source
        // Screen info combines the previous screen from the deep link, a fixed screen name and the
        // section read from navigation.
        val screenInfo = ScreenInfo(previous, "Media Preview Image", sectionPrev)

        // builds the screen's dependency graph by hand
        val analyticsContext = AnalyticsContext(context, screenInfo)
        // Its get() result is cast to ScreenInfo below, so this provider must yield a ScreenInfo.
        val screenInfoProvider = ProviderUtils.cached(AnalyticsSwitchingProvider(analyticsContext, 0))
        val viewModelDependencies = ProviderUtils.cached(AnalyticsSwitchingProvider(analyticsContext, 1))
        val viewModelProvider = MediaPreviewViewModelProvider(viewModelDependencies, 11)
        // The single entry is keyed by the class the viewModels delegate asks the factory for.
        val providers = newLinkedHashMapWithExpectedSize<Class<*>, MediaPreviewViewModelProvider>(1)
        providers[MediaPreviewViewModel2::class.java] = viewModelProvider
        val factoryProvider = javax.inject.Provider { ViewModelFactory(providers) }
        mediaPreviewImageTelemetry = ScreenInfoHolder(screenInfoProvider.get() as ScreenInfo)
        // The cast fails at runtime if the factory is not a ViewModelProvider.Factory.
        viewModelFactory = factoryProvider.get() as ViewModelProvider.Factory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131558527, container, false)
        // id always holds the id of the lookup in progress, so the exception names the view that
        // was missing. For example, if the app bar is found and the info layout is not, id still
        // holds the info layout's id when the throw is reached.
        var id = 2131361930
        val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, 2131361930)
        if (appBar != null) {
            id = 2131362683
            val infoLayout = ViewBindings.findChildViewById<LinearLayout>(view, 2131362683)
            if (infoLayout != null) {
                id = 2131362993
                val photoView = ViewBindings.findChildViewById<PhotoView>(view, 2131362993)
                if (photoView != null) {
                    id = 2131363282
                    val titleView = ViewBindings.findChildViewById<TextView>(view, 2131363282)
                    if (titleView != null) {
                        id = 2131363401
                        val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131363401)
                        if (toolbar != null) {
                            // The cast assumes the inflated root is a FrameLayout; any other root
                            // throws ClassCastException.
                            val root = view as FrameLayout
                            binding = FragmentMediaPreviewImageBinding(root, appBar, infoLayout, photoView, titleView, toolbar)
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Starts the timer on each start; onStop sends the event on each stop, so a screen stopped
        // and restarted reports more than once.
        mediaPreviewImageTelemetry.startImageConsumedTimer()
    }

    override fun onStop() {
        val screenInfo = mediaPreviewImageTelemetry.screenInfo
        val data = imageDeepLinkData
        // Tracked before super.onStop. Only the firebase and comscore flags are on. Source and
        // section come from the screen info built in onCreate.
        TrackingManager.trackEvent(
            "Article Inline Image Consumed",
            mapOf(
                "Source" to screenInfo.prev,
                "Source Section" to screenInfo.section,
                "Content ID" to data.contentId,
                "Content Category" to data.categoryName,
                "Content Type" to "Image",
                "Content Title" to data.contentTitle,
                "Image URL" to data.imageUrl,
                "Published Datetime" to data.publishedDateTime,
                "Author Name" to data.authorName,
                "Image Title" to data.caption,
            ),
            TrackingOptions(
                firebase = true,
                comscore = true,
                mixpanel = false,
                branch = false,
            ),
        )
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // removes the app bar shadow
        (binding!!.appBar as AppBarLayout).outlineProvider = null
        val toolbar = binding!!.toolbar as MaterialToolbar
        toolbar.inflateMenu(R.menu.share_menu)
        shareMenuItem = toolbar.menu.findItem(R.id.menu_item_share)
        // Tapping the share view inside the overflow item's action view shares with the flag true;
        // if the action view or shareParent is absent, no listener is set.
        toolbar.menu.findItem(R.id.menu_item_overflow).actionView
            ?.findViewById<FrameLayout>(R.id.shareParent)
            ?.setOnClickListener {
                submitDeepLink(true)
            }
        toolbar.setNavigationIcon(R.drawable.ic_nav_back)
        toolbar.setNavigationOnClickListener { navController.navigateUp() }
        // Returns true only for the share item, so every other item is left unhandled.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.menu_item_share -> {
                    submitDeepLink(false)
                    true
                }
                else -> false
            }
        }

        val imageCacheProvider = ImageCacheProvider.getInstance(requireContext())
        val photoView = binding!!.photoView as PhotoView
        val imageUrl = imageDeepLinkData.imageUrl
        // The requested size comes from ImageSizes.selectImageSize and is not tied to the
        // PhotoView's measured size.
        val imageSize = ImageSize(ImageSizes.selectImageSize())
        val imageOptions = ImageOptions(size = imageSize)
        ImageRequests.load(imageCacheProvider, photoView, imageUrl, imageOptions)

        (binding!!.titleView as TextView).text = imageDeepLinkData.caption
        (binding!!.infoLayout as LinearLayout).visibility =
            if (imageDeepLinkData.caption.isNullOrEmpty()) View.GONE else View.VISIBLE

        // The state is a loading flag that disables sharing while true. Observing with
        // viewLifecycleOwner ties the observer to the view, matching shareMenuItem being found
        // again in each onViewCreated.
        viewModel.state.observe(viewLifecycleOwner) { isLoading ->
            shareMenuItem?.isEnabled = !isLoading
        }
    }
}
