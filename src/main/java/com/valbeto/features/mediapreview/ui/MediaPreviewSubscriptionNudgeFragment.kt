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
import com.google.android.gms.internal.measurement.J1_2
import com.google.android.material.button.MaterialButton

import adapters.ProviderAdapter
import bundle.BundleDecoder
import injection.SwitchingProvider
import layouts.SubscriptionNudgeBinding
import mediapreview.SubscriptionNudgeViewModel
import modules.ScreenInfoModule
import app.nav.util.NavHelpers.Companion.getSourceSection
import navigation.newLinkedHashMapWithExpectedSize
import navigation.setPreviousNavigationResult
import dagger.internal.Provider
import scoping.CachedProvider
import scoping.ProviderMapFactory
import scoping.SingleCheckProvider

import app.screen3.BaseFragment
import app.screen3.ScreenInfo

class MediaPreviewSubscriptionNudgeFragment : BaseFragment() {
    private var binding: J1_2? = null
    lateinit var subscriptionNudgeDeepLinkData: MediaPreviewSubscriptionNudgeDeepLinkData
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel: SubscriptionNudgeViewModel by viewModels { viewModelFactory }

    // Image Sizes
    private val imageOptions = ImageOptions(imageSize = ImageSize(0))

    /**
     * Hands the choice back to the previous screen under navigation_result_key, then pops this
     * screen; the caller must read that key to get the outcome.
     */
    fun returnResult(result: String) {
        setPreviousNavigationResult(this, bundleOf("navigation_result_key" to result))
        findNavController().navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = requireArguments()
        // Fails here if no arguments were passed; every view step below reads this data.
        subscriptionNudgeDeepLinkData = MediaPreviewSubscriptionNudgeDeepLinkData.serializer()
            .deserialize(BundleDecoder(args))

        val section = getSourceSection(this)
        val screenInfo = ScreenInfo(subscriptionNudgeDeepLinkData.source, "Media Preview Video", section)

        // builds the screen's dependency graph by hand
        val screenInfoModule = ScreenInfoModule(screenInfo)
        val viewModelDependencies = CachedProvider.of(SwitchingProvider(screenInfoModule, 1))
        val viewModelProvider = ProviderAdapter(Provider(viewModelDependencies, 0), 1)
        val providers = newLinkedHashMapWithExpectedSize<Class<*>, ProviderAdapter>(1)
        providers[SubscriptionNudgeViewModel::class.java] = viewModelProvider
        val providerMap = ProviderMapFactory(providers)
        viewModelFactory =
            SingleCheckProvider.of(SwitchingProvider(providerMap, 17)).get() as ViewModelProvider.Factory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131558528, container, false)
        // The nudge content is an included layout; without that child, inflation fails with the
        // resource name of the missing ID.
        val holderView = ViewBindings.findChildViewById<View>(view, 2131362699)
        if (holderView == null) {
            val resourceName = view.resources.getResourceName(2131362699)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        val holder = SubscriptionNudgeBinding.bind(holderView)
        val root = view as ConstraintLayout
        binding = J1_2(20, root, holder)
        return root
    }

    /**
     * Releases the binding with the view so listeners and images are not kept past the view's
     * life.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val cacheProvider = ImageCacheProvider.getInstance(requireContext())
        val imageView = (binding!!.c as SubscriptionNudgeBinding).image as ImageView
        ImageRequests.load(cacheProvider, imageView, subscriptionNudgeDeepLinkData.thumbUrl, imageOptions)
        ((binding!!.c as SubscriptionNudgeBinding).headerView as TextView).text = subscriptionNudgeDeepLinkData.header
        // Optional fields: a null sub-header keeps the layout's default text. Buttons become
        // visible only when their label is given, so a null label keeps that button as the layout
        // defines it.
        subscriptionNudgeDeepLinkData.subHeader?.let {
            ((binding!!.c as SubscriptionNudgeBinding).subHeaderView as TextView).text =
                HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        subscriptionNudgeDeepLinkData.freeText?.let {
            ((binding!!.c as SubscriptionNudgeBinding).freeButton as MaterialButton).isVisible = true
            ((binding!!.c as SubscriptionNudgeBinding).freeButton as MaterialButton).text = it
        }
        subscriptionNudgeDeepLinkData.premiumText?.let {
            ((binding!!.c as SubscriptionNudgeBinding).premiumButton as MaterialButton).isVisible = true
            ((binding!!.c as SubscriptionNudgeBinding).premiumButton as MaterialButton).text = it
        }

        // on back for cancel
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    returnResult("Questionnaire.Cancel")
                }
            })

        ((binding!!.c as SubscriptionNudgeBinding).freeButton as MaterialButton).setOnClickListener {
            returnResult("Questionnaire.Free")
        }
        ((binding!!.c as SubscriptionNudgeBinding).premiumButton as MaterialButton).setOnClickListener {
            returnResult("Questionnaire.Premium")
        }
        ((binding!!.c as SubscriptionNudgeBinding).closeButton as ImageView).setOnClickListener {
            returnResult("Questionnaire.Cancel")
        }

        // Logged on each view creation, so recreating the view (for example, returning from the
        // back stack) records another impression.
        viewModel.telemetry.trackNudgeShown(
            subscriptionNudgeDeepLinkData.subHeader,
            subscriptionNudgeDeepLinkData.contentType,
            subscriptionNudgeDeepLinkData.contentId,
        )
    }
}
