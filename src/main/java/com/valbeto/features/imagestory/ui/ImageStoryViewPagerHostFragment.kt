package com.valbeto.features.imagestory.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.base.DaggerApplication
import binding.CountryCodeBinding
import bundle.BundleDecoder
import com.valbeto.features.imagestory.R
import com.valbeto.libraries.actions.data.ImageStoryByWidgetIdDeepLinkData
import com.google.android.gms.internal.ads.ComponentBuilder
import com.google.android.gms.internal.measurement.AnalyticsComponent
import com.google.android.material.button.MaterialButton
import app.payment.ui.PaymentBinding
import download.CitySelectionErrorMessage
import articles.ArticleFetcher
import host.StoryHost
import app.imagestory.ImageStoryPageChangeCallback
import app.imagestory.ImageStoryPagerAdapter
import app.imagestory.ImageStoryViewModel2
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import module.ScreenInfoModule
import app.nav.util.NavHelpers
import network.NetworkModule
import app.screen3.BaseFragment
import app.screen3.ScreenInfo

/**
 * Hosts a ViewPager2 of story pages for a widget, the story list coming from the view model.
 */
class ImageStoryViewPagerHostFragment : BaseFragment(), StoryHost {

    // MARK: - Properties
    var binding: CountryCodeBinding? = null

    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var pagerAdapter: ImageStoryPagerAdapter
    val viewModel: ImageStoryViewModel2 by viewModels { viewModelFactory }
    private lateinit var deeplinkData: ImageStoryByWidgetIdDeepLinkData
    var storyItems: List<Any?> = emptyList()

    private val pageChangeCallback = ImageStoryPageChangeCallback(this)

    /**
     * Looks up a page by the "f" + item id tag under which the adapter's fragment manager holds
     * pages; the reference is empty if that page is not currently attached.
     */
    override fun getPageFragment(index: Int) = WeakReference(
        pagerAdapter.fragmentManager.findFragmentByTag("f${pagerAdapter.getItemId(index)}")
    )

    // MARK: - Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deeplinkData = BundleDecoder(requireArguments())
            .decodeSerializableValue(ImageStoryByWidgetIdDeepLinkData.serializer())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required view is checked in turn, and missingId records the one being looked up so
        // the exception can name the first absent view.
        val view = inflater.inflate(2131558521, container, false)
        var missingId = 2131362501
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, 2131362501)
        if (pager != null) {
            missingId = 2131362604
            val imageView1 = ViewBindings.findChildViewById<ImageView>(view, 2131362604)
            if (imageView1 != null) {
                missingId = 2131362605
                val imageView2 = ViewBindings.findChildViewById<ImageView>(view, 2131362605)
                if (imageView2 != null) {
                    missingId = 2131362895
                    val errorView = ViewBindings.findChildViewById<View>(view, 2131362895)
                    if (errorView != null) {
                        val paymentBinding = PaymentBinding.bind(errorView)
                        missingId = 2131363020
                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363020)
                        if (progressBar != null) {
                            missingId = 2131363569
                            val overlay = ViewBindings.findChildViewById<View>(view, 2131363569)
                            if (overlay != null) {
                                binding = CountryCodeBinding(
                                    view as ConstraintLayout,
                                    pager,
                                    imageView1,
                                    imageView2,
                                    paymentBinding,
                                    progressBar,
                                    overlay,
                                    11
                                )
                                // Keeping one page on either side offscreen lets neighbouring
                                // stories load before the user swipes to them.
                                pagerAdapter = ImageStoryPagerAdapter(this, childFragmentManager)
                                (binding!!.pager as ViewPager2).adapter = pagerAdapter
                                (binding!!.pager as ViewPager2).offscreenPageLimit = 1
                                (binding!!.pager as ViewPager2).registerOnPageChangeCallback(pageChangeCallback)

                                // The first image view acts as a back button.
                                val clickListener = View.OnClickListener { findNavController().navigateUp() }
                                (binding!!.imageView1 as ImageView).setOnClickListener(clickListener)
                                return binding!!.root as ConstraintLayout
                            }
                        }
                    }
                }
            }
        }
        // Reached only if one of the required child views is missing from the inflated layout.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Runs after the view is gone, yet still dereferences binding; if it was cleared earlier this
     * throws.
     */
    override fun onDestroy() {
        (binding!!.pager as ViewPager2).unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
        binding = null
    }

    /**
     * The screen may sleep while paused, and stays awake again while the stories are visible on
     * resume.
     */
    override fun onPause() {
        super.onPause()
        (binding!!.root as ConstraintLayout).keepScreenOn = false
    }

    override fun onResume() {
        super.onResume()
        (binding!!.root as ConstraintLayout).keepScreenOn = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
    }

    /**
     * initDagger must run first because the viewModel delegate reads viewModelFactory on first
     * access.
     */
    private fun initObservers() {
        initDagger()

        with(viewModel) {
            imageStoryTelemetry.apply {
                trackImageStoryOpened(deeplinkData.selectedStoryId, deeplinkData.widgetId)
                trackUserViewing()
            }

            val widgetId = deeplinkData.widgetId
            val selectedStoryId = deeplinkData.selectedStoryId
            viewModelScope.launch {
                onFetchStories(widgetId, selectedStoryId)
            }

            // The whole list is replaced and the adapter fully refreshed on each emission.
            imageStoryData.observe(viewLifecycleOwner) { stories ->
                storyItems = stories
                pagerAdapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * Shows the error overlay with the exception message; the button opens city selection.
     */
    fun showError(exception: CitySelectionErrorMessage) {
        (binding!!.imageView1 as ImageView).visibility = View.VISIBLE
        (binding!!.imageView2 as ImageView).visibility = View.VISIBLE
        (binding!!.overlay as View).visibility = View.VISIBLE
        ((binding!!.paymentBinding as PaymentBinding).root as ConstraintLayout).visibility = View.VISIBLE
        ((binding!!.paymentBinding as PaymentBinding).title as TextView).visibility = View.VISIBLE
        ((binding!!.paymentBinding as PaymentBinding).button as MaterialButton).visibility = View.VISIBLE
        ((binding!!.paymentBinding as PaymentBinding).title as TextView).text = exception.message
        ((binding!!.paymentBinding as PaymentBinding).button as MaterialButton).setOnClickListener {
            findNavController().navigate(R.id.action_global_citySelectionFragment)
        }
        exception.cause
    }

    /**
     * Builds the component graph and sets viewModelFactory; needs deeplinkData from onCreate and
     * an attached context.
     */
    private fun initDagger() {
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

}
