/*
 * Shows a subscription nudge filled from deep-link arguments: an image, a header, an HTML
 * subheader and optional free and premium buttons. Each exit (free, premium, close or system back)
 * goes through returnResult, which stores a string under "navigation_result_key" for the previous
 * destination and navigates up. onCreate decodes the arguments and builds the view model factory
 * by hand. onViewCreated fills the views, wires the exits and logs a nudge-shown event through the
 * view model's telemetry.
 */
package com.valbeto.features.mediapreview.ui

import app.image2.ImageCacheProvider
import app.image2.ImageOptions
import app.image2.ImageRequests
import app.image2.ImageSize

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings

import com.valbeto.libraries.actions.data.MediaPreviewSubscriptionNudgeDeepLinkData
import com.valbeto.features.mediapreview.databinding.FragmentMediaPreviewSubscriptionNudgeBinding
import com.google.android.material.button.MaterialButton

import app.di11.ViewModelFactory
import bundle.BundleDecoder
import app.subscription7.SubscriptionTelemetry
import com.valbeto.features.videofeed.databinding.LayoutSubscriptionNudgeBinding as SubscriptionNudgeBinding
import mediapreview.SubscriptionNudgeViewModel
import app.di15.ScreenModule as ScreenInfoModule
import app.nav.util.NavHelpers.Companion.getSourceSection
import app.nav.util.NavHelpers.Companion.newLinkedHashMap as newLinkedHashMapWithExpectedSize
import app.nav.util.NavHelpers.Companion.setPreviousNavigationResult
import dagger.internal.Provider
import providers.ProviderUtils as CachedProvider
import di.MapProviderFactory as ProviderMapFactory
import dagger.internal.SingleCheck as SingleCheckProvider

import app.screen3.BaseFragment
import app.screen3.ScreenInfo

class MediaPreviewSubscriptionNudgeFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentMediaPreviewSubscriptionNudgeBinding? = null
    lateinit var subscriptionNudgeDeepLinkData: MediaPreviewSubscriptionNudgeDeepLinkData
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel: SubscriptionNudgeViewModel by viewModels { viewModelFactory }

    // Image Sizes
    private val imageOptions = ImageOptions(size = ImageSize(0))

    /**
     * The result is stored before navigateUp. The values used are Questionnaire.Free,
     * Questionnaire.Premium and Questionnaire.Cancel, and both back and close give Cancel.
     */
    fun returnResult(result: String) {
        setPreviousNavigationResult(this, bundleOf("navigation_result_key" to result))
        findNavController().navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = requireArguments()
        // requireArguments throws when no arguments were supplied; onViewCreated reads every
        // displayed field from this data.
        subscriptionNudgeDeepLinkData = MediaPreviewSubscriptionNudgeDeepLinkData.serializer()
            .deserialize(BundleDecoder(args))

        val section = getSourceSection(this)
        val screenInfo = ScreenInfo(subscriptionNudgeDeepLinkData.source, "Media Preview Video", section)

        // builds the screen's dependency graph by hand
        val screenInfoModule = ScreenInfoModule(screenInfo)
        // The telemetry is built from the module's screen info. Each view model the provider
        // creates is handed viewModelDependencies.get().
        val viewModelDependencies = CachedProvider.cached(Provider { SubscriptionTelemetry(screenInfoModule.screenInfo) })
        val viewModelProvider = Provider { SubscriptionNudgeViewModel(viewModelDependencies.get()) }
        val providers = newLinkedHashMapWithExpectedSize<Class<*>, Provider<SubscriptionNudgeViewModel>>(1)
        providers[SubscriptionNudgeViewModel::class.java] = viewModelProvider
        val providerMap = ProviderMapFactory(providers)
        // SingleCheck wraps the factory provider so repeated get() calls return one instance; it
        // is read once here, and the cast fails if the factory is not a ViewModelProvider.Factory.
        viewModelFactory =
            SingleCheckProvider.provider(Provider { ViewModelFactory(providerMap.get()) }).get() as ViewModelProvider.Factory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131558528, container, false)
        // Only the included nudge layout is looked up; the nested binding supplies its child
        // views. A missing view throws with its resource name.
        val holderView = ViewBindings.findChildViewById<View>(view, 2131362699)
        if (holderView == null) {
            val resourceName = view.resources.getResourceName(2131362699)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val holder = SubscriptionNudgeBinding.bind(holderView)
        val root = view as ConstraintLayout
        binding = FragmentMediaPreviewSubscriptionNudgeBinding(root, holder)
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cacheProvider = ImageCacheProvider.getInstance(requireContext())
        val imageView = binding!!.fragmentNudge.nudgeImage
        ImageRequests.load(cacheProvider, imageView, subscriptionNudgeDeepLinkData.thumbUrl, imageOptions)
        binding!!.fragmentNudge.titleText.text = subscriptionNudgeDeepLinkData.header
        // A null subHeader leaves the description text as the layout defines it; otherwise it is
        // parsed as HTML in legacy mode.
        subscriptionNudgeDeepLinkData.subHeader?.let {
            binding!!.fragmentNudge.descriptionText.text =
                HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        // A button is made visible and labelled only when its text is present; with null text its
        // visibility is left as the layout sets it.
        subscriptionNudgeDeepLinkData.freeText?.let {
            (binding!!.fragmentNudge.freeButton as MaterialButton).isVisible = true
            (binding!!.fragmentNudge.freeButton as MaterialButton).text = it
        }
        subscriptionNudgeDeepLinkData.premiumText?.let {
            (binding!!.fragmentNudge.premiumButton as MaterialButton).isVisible = true
            (binding!!.fragmentNudge.premiumButton as MaterialButton).text = it
        }

        // on back for cancel
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    returnResult("Questionnaire.Cancel")
                }
            })

        (binding!!.fragmentNudge.freeButton as MaterialButton).setOnClickListener {
            returnResult("Questionnaire.Free")
        }
        (binding!!.fragmentNudge.premiumButton as MaterialButton).setOnClickListener {
            returnResult("Questionnaire.Premium")
        }
        (binding!!.fragmentNudge.closeButton as ImageView).setOnClickListener {
            returnResult("Questionnaire.Cancel")
        }

        // Runs in onViewCreated, so the event is logged again each time the view is recreated. The
        // subheader is passed before it is HTML-parsed.
        viewModel.telemetry.trackMeterNudgeShown(
            subscriptionNudgeDeepLinkData.subHeader,
            subscriptionNudgeDeepLinkData.contentType,
            subscriptionNudgeDeepLinkData.contentId,
        )
    }
}
