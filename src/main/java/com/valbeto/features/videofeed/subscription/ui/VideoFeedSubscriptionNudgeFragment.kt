/*
 * Shows a subscription nudge built from deep-link arguments and hands the user's choice back to
 * the previous destination. onCreate decodes the arguments into subscriptionNudgeDeepLinkData and
 * builds the view model factory from them. onViewCreated fills the image, texts and buttons from
 * that data, routes back, close and button taps through finishWithResult, and sends a screen view
 * event. onCreate must run before viewModel is first read, because the factory is assigned there.
 */
package com.valbeto.features.videofeed.subscription.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.di15.ScreenModule
import app.image2.GlideImageCache
import app.image2.ImageOptions
import app.image2.ImageSize
import app.image2.ImageSizes
import app.image2.load as loadImage
import com.valbeto.features.videofeed.databinding.FragmentVideoFeedSubscriptionNudgeBinding
import app.nav.util.NavHelpers.Companion.getSourceSection
import app.nav.util.NavHelpers.Companion.setPreviousNavigationResult as setNavigationResult
import app.network3.SubscriptionNudgeViewModel
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import bundle.BundleDecoder
import com.valbeto.libraries.actions.data.VideoFeedSubscriptionNudgeDeepLinkData
import com.valbeto.features.videofeed.databinding.LayoutSubscriptionNudgeBinding
import timber.log.Timber

class VideoFeedSubscriptionNudgeFragment : BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the !! reads in onViewCreated rely on
     * running inside that window.
     */
    private var binding: FragmentVideoFeedSubscriptionNudgeBinding? = null
    /**
     * Assigned in onCreate from the fragment arguments; reading it before then throws because it
     * is lateinit.
     */
    lateinit var subscriptionNudgeDeepLinkData: VideoFeedSubscriptionNudgeDeepLinkData
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The lazy delegate reads viewModelFactory on first access, so touching viewModel before
     * onCreate assigns the factory throws.
     */
    val viewModel: SubscriptionNudgeViewModel by viewModels { viewModelFactory }

    private val imageOptions =
        ImageOptions(0, 0, null, emptyList(), ImageSize(ImageSizes.selectImageSize(), 2, 0))

    /**
     * Stores the result under "navigation_result_key" for the previous destination, then pops this
     * screen; null means the nudge was dismissed without a choice, as back and close do.
     */
    fun finishWithResult(result: String?) {
        setNavigationResult(this, bundleOf("navigation_result_key" to result))
        findNavController().navigateUp()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was opened without an arguments bundle.
        subscriptionNudgeDeepLinkData =
            VideoFeedSubscriptionNudgeDeepLinkData.serializer()
                .deserialize(BundleDecoder(requireArguments()))

        // The screen info combines the deep link's source, the fixed label "Video" and the source
        // section taken from navigation.
        viewModelFactory = VideoFeedSubscriptionNudgeComponent
            .factory()
            .create(
                ScreenModule(
                    ScreenInfo(
                        subscriptionNudgeDeepLinkData.source,
                        "Video",
                        getSourceSection()
                    )
                )
            )
            .viewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558561, container, false)
        // Fails at once with the resource name in the message when the child view is absent,
        // instead of binding a null view.
        val nudgeView = ViewBindings.findChildViewById<View>(view, 2131362699)
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(view.resources.getResourceName(2131362699))
            )
        val nudge = LayoutSubscriptionNudgeBinding.bind(nudgeView)
        val rootLayout = view as ConstraintLayout
        binding = FragmentVideoFeedSubscriptionNudgeBinding(rootLayout, nudge)

        return rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val imageCache = GlideImageCache.getInstance(requireContext())
        imageCache.loadImage(
            binding!!.fragmentNudge.nudgeImage,
            subscriptionNudgeDeepLinkData.thumbUrl,
            imageOptions
        )
        binding!!.fragmentNudge.titleText.text = subscriptionNudgeDeepLinkData.header

        val description = subscriptionNudgeDeepLinkData.subHeader
        // Hidden for both null and empty subheaders, so a blank description takes no space in the
        // layout.
        binding!!.fragmentNudge.descriptionText.visibility =
            if (!description.isNullOrEmpty()) View.VISIBLE else View.GONE
        // Renders markup in the subheader using legacy mode; a null subheader leaves the text
        // null.
        binding!!.fragmentNudge.descriptionText.text =
            subscriptionNudgeDeepLinkData.subHeader?.let {
                HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }

        // Each button is made visible only when its label is present; otherwise it keeps the
        // visibility set by the layout.
        subscriptionNudgeDeepLinkData.freeText?.let {
            binding!!.fragmentNudge.freeButton.visibility = View.VISIBLE
            binding!!.fragmentNudge.freeButton.text = it
        }
        subscriptionNudgeDeepLinkData.premiumText?.let {
            binding!!.fragmentNudge.premiumButton.visibility = View.VISIBLE
            binding!!.fragmentNudge.premiumButton.text = it
        }

        //region OnBackPressedCallback
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finishWithResult(null)
            }
        }
        val dispatcher: OnBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // is not added twice when the view is recreated.
        dispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        //endregion

        //region Click Listeners
        binding!!.fragmentNudge.freeButton.setOnClickListener {
            finishWithResult(MODULE_NAME_FREE_CONTENT)
        }

        binding!!.fragmentNudge.premiumButton.setOnClickListener {
            finishWithResult(MODULE_NAME_PREMIUM_CONTENT)
        }

        binding!!.fragmentNudge.closeButton.setOnClickListener { finishWithResult(null) }

        val deepLinkData = subscriptionNudgeDeepLinkData
        // Runs on every onViewCreated, so each recreation of the view sends the event again.
        viewModel.sendScreenViewEvent(
            deepLinkData.subHeader,
            deepLinkData.contentType,
            deepLinkData.contentId
        )
        //endregion

        Timber.d("VIDEO : videoFeedSubscriptionNudgeFragment, onViewCreated called")
    }
}
