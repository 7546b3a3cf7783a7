/*
 * Pages through the image stories of a widget in a ViewPager2. onCreate decodes the widget
 * deep-link arguments. onCreateView looks up each required view by id, builds the binding, and
 * wires the adapter, page callback and close click; it throws with the resource name of the first
 * missing view. onViewCreated runs initObservers, which must build viewModelFactory before
 * viewModel is first read. It then logs telemetry, launches the fetch, and on each emission
 * replaces storyItems and notifies the adapter. The screen stays on only between onResume and
 * onPause, and showError reveals the error views with a button to city selection.
 */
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
import bundle.BundleDecoder
import com.valbeto.features.imagestory.R
import com.valbeto.libraries.actions.data.ImageStoryByWidgetIdDeepLinkData
import com.google.android.material.button.MaterialButton
import app.adapter.PaymentBinding
import download.CitySelectionErrorMessage
import articles.ArticleFetcher
import navigator.ImageStoryNavigator
import app.imagestory.ImageStoryPageChangeCallback
import app.imagestory.ImageStoryPagerAdapter
import app.imagestory.ImageStoryViewModel2
import app.imagestory.DaggerImageStoryComponent
import app.imagestory2.ImageStory
import app.dbcomponent.DatabaseComponentImpl
import app.di15.ScreenModule
import com.valbeto.features.imagestory.databinding.FragmentImageStoryViewPagerHostBinding
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import app.nav.util.NavHelpers
import network.NetworkModule
import app.screen3.BaseFragment
import app.screen3.ScreenInfo

class ImageStoryViewPagerHostFragment : BaseFragment(), ImageStoryNavigator {

    // MARK: - Properties
    var binding: FragmentImageStoryViewPagerHostBinding? = null

    /**
     * Reading this before initDagger throws. The viewModels delegate reads it lazily on the first
     * viewModel access, which happens in initObservers after initDagger.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var imageStoryViewPagerAdapter: ImageStoryPagerAdapter
    val viewModel: ImageStoryViewModel2 by viewModels { viewModelFactory }
    lateinit var imageStoryByWidgetIdDeepLinkData: ImageStoryByWidgetIdDeepLinkData
    /**
     * Replaced as a whole on each emission; null data becomes an empty list.
     */
    var storyItems: List<ImageStory> = emptyList()

    /**
     * The same instance is registered in onCreateView and unregistered in onDestroy.
     */
    private val pageChangeCallback = ImageStoryPageChangeCallback(this)

    /**
     * ViewPager2's fragment adapter tags each page "f" plus its item id. The reference may hold
     * null when that page has no fragment yet, and the weak reference does not keep a page alive.
     */
    override fun getPageFragment(index: Int) = WeakReference(
        imageStoryViewPagerAdapter.fragmentManager.findFragmentByTag("f${imageStoryViewPagerAdapter.getItemId(index)}")
    )

    // MARK: - Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imageStoryByWidgetIdDeepLinkData = BundleDecoder(requireArguments())
            .decodeSerializableValue(ImageStoryByWidgetIdDeepLinkData.serializer())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment framework attaches the returned view.
        val view = inflater.inflate(2131558521, container, false)
        // Holds the id being checked, so the throw below names the first lookup that returned
        // null.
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
                        // The error view is bound to PaymentBinding so showError can reach its
                        // root, title and button.
                        val paymentBinding = PaymentBinding.bind(errorView)
                        missingId = 2131363020
                        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363020)
                        if (progressBar != null) {
                            missingId = 2131363569
                            val overlay = ViewBindings.findChildViewById<View>(view, 2131363569)
                            if (overlay != null) {
                                binding = FragmentImageStoryViewPagerHostBinding(
                                    view as ConstraintLayout,
                                    pager,
                                    imageView1,
                                    imageView2,
                                    paymentBinding,
                                    progressBar,
                                    overlay
                                )
                                // The adapter is created only after every view is found. A page
                                // limit of 1 keeps one page built on each side of the current one.
                                imageStoryViewPagerAdapter = ImageStoryPagerAdapter(this, childFragmentManager)
                                (binding!!.viewPager as ViewPager2).adapter = imageStoryViewPagerAdapter
                                (binding!!.viewPager as ViewPager2).offscreenPageLimit = 1
                                (binding!!.viewPager as ViewPager2).registerOnPageChangeCallback(pageChangeCallback)

                                // Clicking imageView1 closes the screen.
                                val clickListener = View.OnClickListener { findNavController().navigateUp() }
                                (binding!!.imageView1 as ImageView).setOnClickListener(clickListener)
                                return binding!!.root as ConstraintLayout
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Runs after the view is gone; binding may be null if the view was never created, and is then
     * skipped.
     */
    override fun onDestroy() {
        (binding?.viewPager as ViewPager2?)?.unregisterOnPageChangeCallback(pageChangeCallback)
        // binding is cleared after super.onDestroy, so it is read for the unregister call first.
        super.onDestroy()
        binding = null
    }

    override fun onPause() {
        // binding!! requires the view to exist whenever onPause and onResume run.
        super.onPause()
        (binding!!.root as ConstraintLayout).keepScreenOn = false
    }

    override fun onResume() {
        super.onResume()
        (binding!!.root as ConstraintLayout).keepScreenOn = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here so viewLifecycleOwner is available for the observe call.
        initObservers()
    }

    private fun initObservers() {
        // Must run first: it sets viewModelFactory, which the viewModel delegate needs.
        initDagger()

        with(viewModel) {
            imageStoryTelemetry.apply {
                // Unlike the single-story fragment, this passes the widget id along with the
                // selected story id.
                trackImageStoryOpened(imageStoryByWidgetIdDeepLinkData.selectedStoryId, imageStoryByWidgetIdDeepLinkData.widgetId)
                trackUserViewing()
            }

            val widgetId = imageStoryByWidgetIdDeepLinkData.widgetId
            val selectedStoryId = imageStoryByWidgetIdDeepLinkData.selectedStoryId
            // The fetch runs in viewModelScope, so it is tied to the view model rather than to the
            // view.
            viewModelScope.launch {
                fetchImageStory(widgetId, selectedStoryId)
            }

            imageStoryData.observe(viewLifecycleOwner) { stories ->
                storyItems = stories?.imageStoryWidgetData.orEmpty()
                // notifyDataSetChanged rebinds every page after the list is replaced.
                imageStoryViewPagerAdapter.notifyDataSetChanged()
            }
        }

    }

    /**
     * Requires a live binding. It shows both image views, the overlay and the error container,
     * puts the message in the title and sends the button to city selection.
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
     * Builds the component graph and sets viewModelFactory; needs imageStoryByWidgetIdDeepLinkData
     * from onCreate and an attached context.
     */
    private fun initDagger() {
        val data = imageStoryByWidgetIdDeepLinkData
        val sourceSection = NavHelpers.getSourceSection(this)
        // Same screen name as the single-story fragment, with source taken from this deep link.
        val currentScreenInfo = ScreenInfo(data.source, "Image Story Gallery", sourceSection)

        viewModelFactory = DaggerImageStoryComponent.builder()
            .coreComponent((requireContext().applicationContext as DaggerApplication).coreComponent)
            .articleFetcher(ArticleFetcher(24))
            .imageStoryDataModule(DatabaseComponentImpl(NetworkModule(requireContext().applicationContext), ArticleFetcher(13)))
            .screenInfoModule(ScreenModule(currentScreenInfo))
            .build().viewModelFactoryProvider.get()
    }

}
