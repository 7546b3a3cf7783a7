/*
 * Hosts a news article detail screen: a RecyclerView fed by NewsDetailViewModel's uiData, plus a
 * toolbar menu, a live-blog floating update button, swipe to refresh, share flows and a paywall
 * and payment path. onCreate reads the deep link arguments and builds the Dagger component that
 * injects the view model factory, which both view models need before their first use in
 * onCreateView. onViewCreated then binds views, builds the adapter with its callbacks, registers
 * LiveData observers and asks the view model for a refresh. Most user actions go from adapter or
 * menu callbacks into the view model, which answers through one-shot events that this class turns
 * into deep link navigation, share sheets, toasts, dialogs or snackbars. Scrolling is turned into
 * a read percentage and into signals for whether the article or the next-article section is in
 * view.
 */
package com.valbeto.features.newsfeed.detail.ui

import app.registry3.toDeepLink
import app.ads2.AdViewManager
import app.ads2.AdsCallback
import ads.AdParamsHolder
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.features2.FeatureResolver as AppConfig
import bundle.decodeTo
import com.valbeto.features.newsfeed.R
import com.valbeto.features.newsfeed.common.toHyperLink
import com.valbeto.features.newsfeed.detail.dagger.DaggerNewsDetailFeatureComponent
import com.valbeto.features.newsfeed.detail.dagger.NewsDetailFeatureModule
import com.valbeto.features.newsfeed.detail.ui.liveblog.BlogItemViewHolder
import com.valbeto.features.newsfeed.detail.util.NewsDetailUtils
import com.valbeto.features.newsfeed.feed.domain.ActionType
import com.valbeto.features.newsfeed.feed.ui.models.ShareNudgeState
import com.valbeto.libraries.actions.data.FontSizeDialogDeepLinkData
import com.valbeto.libraries.actions.data.LoginFlowControllerDeepLinkData
import com.valbeto.libraries.actions.data.NewsDetailDeepLinkData
import com.valbeto.libraries.actions.data.OfferControllerDeepLinkData
import com.valbeto.libraries.actions.data.PaymentOptionsDeeplinkData
import com.valbeto.libraries.actions.data.PaymentStatusDeeplinkData
import com.valbeto.libraries.actions.data.PaywallNudgeDeepLinkData
import com.valbeto.libraries.actions.data.PgErrorDeeplinkData
import com.valbeto.libraries.actions.data.PgSuccesDeeplinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.base.Event
import com.valbeto.libraries.newscommonmodels.data.domain.ShareContent
import com.valbeto.libraries.newscommonmodels.data.toSharableData
import com.valbeto.libraries.newscommonmodels.feed.ui.model.ActivityCounts
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import com.valbeto.libraries.subscriptioncommons.data.OfferPlan
import com.valbeto.libraries.subscriptioncommons.ui.PaymentViewModel
import com.valbeto.libraries.uicomponents.models.Action
import com.valbeto.libraries.uicomponents.models.ImageUiComponent
import com.valbeto.libraries.uicomponents.models.VideoUiComponent
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.snackbar.Snackbar
import app.remoteconfig.AppConfigKey
import app.contentfeedback.ContentFeedbackComponent
import articles.ArticleFetcher
import com.google.firebase.crashlytics.FirebaseCrashlytics as CrashReporter
import app.dbcomponent.DatabaseComponentImpl
import network.NetworkModule
import app.date.ShortDateFormatter
import debounce.Debouncer
import app.registry3.Hyperlink as DeepLinkUriHolder
import app.registry3.DeepLinks
import app.registry3.DeepLinkResult
import registry.bundleLazyArgs as odin
import errors.MessageException
import app.remoteconfig.AppConfigKey as FeatureFlag
import app.features2.FeatureResolver
import app.feedback3.FeedbackUpdateInfo
import app.facebook.FacebookSdkUtils
import app.image2.GlideImageCache
import app.image2.ImageSize
import app.image2.ImageSizes
import io.supercharge.shimmerlayout.ShimmerLayout
import livedata.observeOnce
import app.nav.util.NavHelpers.Companion.getSourceSection as getCurrentSection
import app.nav.util.NavHelpers.Companion.openDeepLink as navigateTo
import payment.checkout.PaymentCheckout
import payment.state.CreateOrder
import payment.state.PaymentFailure
import payment.state.PaymentOption
import payment.state.PaymentResult
import payment.state.PaymentSuccess
import payment.state.PendingOrder
import app.ui.menu.PopupMenuHelper
import app.ui.menu.PopupMenuItem
import app.screen3.ScreenInfo
import screenshot.SaveToGalleryAction
import screenshot.ScreenCaptureManager
import screenshot.ScreenshotDialogListener
import screenshot.ScreenshotDialogFactory as ScreenshotAlertDialogFragment
import screenshot.ShareListener as ScreenshotListener
import app.watermark.ShareData
import app.watermark.ShareManager
import app.watermark.ShareOptions
import analytics.ArticleMetadata
import links.launchLinkAction
import app.watermark.buildShareText
import linktype.toHyperLinkType
import app.text.PillSpan
import tasks.util.TaskUtils
import timber.log.Timber
import app.time.RelativeTimeFormatter
import app.time.TimeFormatter
import app.uicomponents.models.ComponentModel
import app.result.CitySelectionIdle as Cached
import app.result.ErrorState
import app.result.Failure
import app.result.Loading
import app.result.LoadingState
import app.result.Success
import app.result.Result
import app.webbridge.BaseWebBridgeFragment
import app.webbridge.BaseWebBridgeViewModel
import app.webbridge2.ContextHolder as WebBridgeDbModule
import javax.inject.Inject

/**
 * Implements the screenshot listener interfaces so that a screenshot taken while this screen is
 * started can be shared or saved from the dialog that screenCaptureManager opens. The web bridge
 * base class reaches the same NewsDetailViewModel through getBaseWebBridgeViewModel.
 */
internal class NewsDetailFragment : BaseWebBridgeFragment(), ScreenshotListener, ScreenshotDialogListener {

    @Inject
    internal lateinit var paymentManager: PaymentCheckout

    /**
     * Passed to the adapter together with relativeTimeFormatter and displayDateFormatter, so all
     * three must be injected before initRecyclerView runs.
     */
    @Inject
    lateinit var feedBlogRelativeTimeFormatter: TimeFormatter

    @Inject
    lateinit var relativeTimeFormatter: RelativeTimeFormatter

    @Inject
    lateinit var displayDateFormatter: ShortDateFormatter

    /**
     * Read lazily by both view model delegates below. Their first access, getFontStyle in
     * onCreateView, comes after onCreate has injected this factory.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Set as the ad manager's targeting in onViewCreated, after the adapter that uses the manager
     * has been created.
     */
    @Inject
    lateinit var adsAppSessionProps: AdParamsHolder

    /**
     * Taken from the deep link source in onCreate.
     */
    override lateinit var baseSource: String

    /**
     * Null until the first detail-loading state inflates the ViewStub. It is cleared in
     * onDestroyView, so a new view inflates its own stub again.
     */
    private var shimmerLayoutDetail: ShimmerLayout? = null
    private var _newsDetailRecyclerView: RecyclerView? = null

    /**
     * Mirrors the bookmark flag from the social activity counts. showOptionMenu uses it to pick
     * the bookmark icon and sends its negation as the new bookmark value.
     */
    private var isBookmarked: Boolean = false
    private var catDisplayName: String? = null
    /**
     * Holds -1 until onCreate parses the deep link's storyId text. A value that is not a whole
     * number makes toLong throw NumberFormatException there.
     */
    private var storyId: Long = -1

    /**
     * Never attached to the list; it is only used to find which child sits nearest the list's
     * centre in checkVisibleSectionOfArticle.
     */
    private val snapHelper: LinearSnapHelper = LinearSnapHelper()

    /**
     * Deep link arguments of this screen, read through odin.
     */
    private val newsDetailDeepLinkData: NewsDetailDeepLinkData by odin()

    /**
     * Created in onViewCreated on the view lifecycle scope, so each new view gets its own
     * debouncer and pending work stops with the view.
     */
    private lateinit var debounce: Debouncer
    /**
     * Lives as long as the fragment and is handed to every adapter built in initRecyclerView;
     * onDestroyView clears it.
     */
    private val adsRequestLoadManager = AdViewManager()

    /**
     * A fragment-level bundle handed to each new adapter, so whatever the adapter stores in it
     * outlives a destroyed and rebuilt view.
     */
    private val extraViewInfoBundle = Bundle()
    /**
     * Holds the feedback change dialog so that a second one is not opened while it shows, and so
     * onDestroy can dismiss it.
     */
    private var feedbackAlertDialog: AlertDialog? = null
    /**
     * Cached by getOrCreateMessageSnackBar so repeated bookmark confirmations reuse one Snackbar;
     * dropped in onDestroyView along with the view it was made on.
     */
    private var messageSnackBar: Snackbar? = null

    /**
     * Fragment-scoped, while the PaymentViewModel below is scoped to the activity and so shared
     * with other fragments of the same activity.
     */
    private val newsDetailViewModel: NewsDetailViewModel by viewModels { viewModelFactory }
    private val paymentViewModel: PaymentViewModel by activityViewModels { viewModelFactory }

    private var _swipeRefreshLayout: SwipeRefreshLayout? = null

    /**
     * Valid only between bindViews in onViewCreated and onDestroyView; outside that window the !!
     * throws NullPointerException.
     */
    private val newsDetailRecyclerView: RecyclerView
        get() = _newsDetailRecyclerView!!

    /**
     * Valid only after initSwipeToRefresh. The uiData observer that reads it is registered
     * earlier, but LiveData delivers nothing until the view lifecycle reaches STARTED, after
     * onViewCreated has set the field.
     */
    private val swipeRefreshLayout: SwipeRefreshLayout get() = _swipeRefreshLayout!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The inflater is cloned with a theme chosen by the view model's font style, so every view
        // in the layout takes its text appearance from that theme. A font change re-runs this
        // through initFontStyle's detach and attach.
        val cloneInContext =
            inflater.cloneInContext(ContextThemeWrapper(activity, newsDetailViewModel.getFontStyle()))
        // The container is passed only for layout parameters; the fragment manager attaches the
        // returned view itself.
        return cloneInContext.inflate(R.layout.fragment_news_detail, container, false)
    }

    /**
     * Built at construction with the fragment's lifecycleScope. Its callback gets the captured
     * image Uri and opens the screenshot dialog as a child fragment.
     */
    private val screenCaptureManager =
        ScreenCaptureManager(lifecycleScope) { snapUri ->
            if (!isStateSaved) {
                // Showing a DialogFragment after onSaveInstanceState throws IllegalStateException,
                // so a capture that arrives once state is saved shows nothing.
                ScreenshotAlertDialogFragment
                    .newInstance(snapUri)
                    .show(childFragmentManager, "ScreenshotAlertDialogFragment")
            }
        }

    /**
     * Exposes the capture manager to callers outside this class.
     */
    fun getScreenCaptureManager() = screenCaptureManager

    /**
     * Builds the feature's Dagger component from the deep link data, the screen info, remote
     * config values and application-level components, then injects this fragment.
     */
    private fun initDagger(
        context: Context,
        newsDetailDeepLinkData: NewsDetailDeepLinkData,
        screenInfo: ScreenInfo,
    ) {
        // The refresh threshold is read from config and cast to Number, so an integer or a decimal
        // value both work; toLong drops any fraction, turning 30.7 into 30. Any other type throws
        // ClassCastException.
        DaggerNewsDetailFeatureComponent
            .builder()
            .newsDetailFeatureModule(
                NewsDetailFeatureModule(
                    newsDetailDeepLinkData = newsDetailDeepLinkData,
                    nextArticleRefreshThresholdInMins = (AppConfig.resolve(AppConfigKey.nextArticleRefreshThresholdInMin) as Number).toLong(),
                    appContext = requireContext().applicationContext,
                    screenInfo = screenInfo,
                ),
            ).coreComponent(
                (context.applicationContext as BaseApplication)
                    .coreComponent,
            ).coroutinesComponent(ArticleFetcher(24))
            .dBComponent(DatabaseComponentImpl(NetworkModule(context.applicationContext), ArticleFetcher(13)))
            .webBridgeDbModule(WebBridgeDbModule(context.applicationContext))
            .contentFeedbackComponent(
                ContentFeedbackComponent.getFrom(
                    (context.applicationContext as BaseApplication).coreComponent,
                    context.applicationContext,
                ),
            ).build()
            .inject(this)
    }

    /**
     * Hands the detail view model to the web bridge base class, so both share one instance.
     */
    override fun getBaseWebBridgeViewModel(): BaseWebBridgeViewModel = newsDetailViewModel

    /**
     * Reads the deep link arguments and injects dependencies before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checking treeCount first skips building the log string when no Timber tree is planted;
        // the same guard recurs below.
        if (Timber.treeCount > 0) {
            Timber.log(priority = Log.VERBOSE, t = null, message = "NewsDetailFragment : getCurrentSection ${getCurrentSection()}")
        }
        storyId = newsDetailDeepLinkData.storyId.toLong()
        catDisplayName = newsDetailDeepLinkData.catDisplayName
        baseSource = newsDetailDeepLinkData.source
        // Records the last opened story id and the time in milliseconds in the crash reporter's
        // log, so a later crash report shows which story was open.
        CrashReporter.getInstance().log("last_story_id : $storyId at : ${System.currentTimeMillis()}")
        // The screen info passed to the component names the deep link source, the fixed "Text
        // Article" screen and the current navigation section.
        val currentScreen =
            ScreenInfo(
                newsDetailDeepLinkData.source,
                "Text Article",
                getCurrentSection(),
            )
        // Must run before anything touches newsDetailViewModel or paymentViewModel, since both
        // delegates need the injected viewModelFactory.
        initDagger(requireContext(), newsDetailDeepLinkData, currentScreen)
    }

    /**
     * Wires the freshly inflated view. The order matters: bindViews must precede initRecyclerView,
     * and the toolbar must be set up before its menu items are looked up.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A new Debouncer per view, since viewLifecycleOwner changes each time the view is
        // recreated.
        debounce = Debouncer(viewLifecycleOwner.lifecycleScope)

        // Decodes the arguments again into a local value that shadows the property of the same
        // name; the rest of this method reads the local copy.
        val newsDetailDeepLinkData = requireArguments().decodeTo<NewsDetailDeepLinkData>()
        if (Timber.treeCount > 0) {
            Timber.log(priority = Log.VERBOSE, t = null, message = "NewsDetailFragment : getCurrentSection ${getCurrentSection()}")
        }
        storyId = newsDetailDeepLinkData.storyId.toLong()
        catDisplayName = newsDetailDeepLinkData.catDisplayName
        CrashReporter.getInstance().log("last_story_id : $storyId at : ${System.currentTimeMillis()}")
        val currentScreen =
            ScreenInfo(
                newsDetailDeepLinkData.source,
                "Text Article",
                getCurrentSection(),
            )
        // setupToolbar inflates the menu and registers the count and share nudge observers.
        val toolbar = view.findViewById<MaterialToolbar>(R.id.toolbar)
        setupToolbar(toolbar, currentScreen)
        val extendedFloatingActionButton =
            view.findViewById<ExtendedFloatingActionButton>(R.id.floating_update_button)
        // Registers the floating button's click handler and its state observer before the list
        // exists, so blog update events can show it at any time.
        observeBlogUpdatesIfAny(extendedFloatingActionButton)
        bindViews(view)
        initRecyclerView(currentScreen)
        initSwipeToRefresh(view, extendedFloatingActionButton)
        initNavigation()
        initUiStateObserver(toolbar)
        initFontStyle()
        observePaywallNudgeIfAny(currentScreen)
        // Starts loading; results arrive through the uiData observer registered in
        // initRecyclerView.
        newsDetailViewModel.refreshNewsDetail()
        observeScrollToTopBlog()
        // Gives the ad manager the session targeting values before the adapter loads any ad.
        adsRequestLoadManager.targeting = adsAppSessionProps
        observePaymentNavigationAction()
    }

    /**
     * Feeds each payment event into handlePaymentState. The LiveData belongs to the
     * activity-scoped view model, so its results are observed here for as long as this view lives.
     */
    private fun observePaymentNavigationAction() {
        paymentViewModel.orderResult.observe(viewLifecycleOwner) { event ->
            handlePaymentState(event as Event<PaymentResult>)
        }
    }

    /**
     * Turns one payment event into navigation. Success and failure open the payment status screen;
     * CreateOrder opens the checkout; PendingOrder opens the status screen with status "NA";
     * PaymentOption opens the payment options screen. Any other result does nothing.
     */
    private fun handlePaymentState(event: Event<PaymentResult>) {
        // A null from getContentIfNotHandled ends the handler, so content that was already taken
        // is not acted on twice.
        val paymentResult = event.getContentIfNotHandled() ?: return
        if (paymentResult is PaymentSuccess) {
            // Without an order id in the payment view model, neither a success nor a failure
            // produces any navigation.
            val planId = paymentViewModel.orderId ?: return
            val source = newsDetailDeepLinkData.source
            // The selected offer's durationText goes out as durationText and its finalPrice as
            // amount; when no offer is loaded both fall back to "NA".
            val planTitle = paymentViewModel.offerPlanResult.value?.durationText ?: "NA"
            val planName = paymentViewModel.offerPlanResult.value?.finalPrice ?: "NA"
            // Carries the gateway's payment id, order id and signature on to the status screen.
            val pgSuccesDeeplinkData =
                PgSuccesDeeplinkData(
                    paymentId = paymentResult.paymentData.paymentId,
                    orderId = paymentResult.paymentData.orderId,
                    signature = paymentResult.paymentData.signature,
                )
            val paymentStatusDeeplinkData =
                PaymentStatusDeeplinkData(
                    source = source,
                    pgOrderId = planId,
                    paymentStatus = "SUCCESS",
                    durationText = planTitle,
                    amount = planName,
                    paymentSuccessData = pgSuccesDeeplinkData,
                )
            val deepLinkOpenable = paymentStatusDeeplinkData.toDeepLink()
            deepLinkOpenable.navigateTo(requireContext())
        } else if (paymentResult is PaymentFailure) {
            val planId = paymentViewModel.orderId ?: return
            val source = newsDetailDeepLinkData.source
            val planTitle = paymentViewModel.offerPlanResult.value?.durationText ?: "NA"
            val planName = paymentViewModel.offerPlanResult.value?.finalPrice ?: "NA"
            // On failure only the gateway payload is forwarded, wrapped as the error data.
            val pgErrorDeeplinkData =
                PgErrorDeeplinkData(
                    pgPayload = paymentResult.pgPayload,
                )
            val paymentStatusDeeplinkData =
                PaymentStatusDeeplinkData(
                    source = source,
                    pgOrderId = planId,
                    paymentStatus = "FAILED",
                    durationText = planTitle,
                    amount = planName,
                    paymentErrorData = pgErrorDeeplinkData,
                )
            val deepLinkOpenable = paymentStatusDeeplinkData.toDeepLink()
            deepLinkOpenable.navigateTo(requireContext())
        } else if (paymentResult is CreateOrder) {
            // The chosen plan is stored before the payload check, so it is kept even when the
            // event carries no payload and the checkout is not opened.
            val selectedOfferPlan = paymentResult.offerPlan
            paymentViewModel.selectedPlanLiveData.value = selectedOfferPlan
            val pgPayload = paymentResult.pgPayload ?: return
            val contentId = paymentResult.contentId
            // Marks the prompt for this content as executed before leaving for the checkout.
            markPromptExecuted(contentId)
            // Opens the payment gateway checkout on the activity with the payload as a string.
            PaymentCheckout.openCheckout(
                requireActivity(),
                pgPayload.toString(),
            )
            newsDetailViewModel.trackPaymentScreenOpened(
                contentId = contentId,
                contentSpecificDynamicSource = paymentResult.source,
                offerPlan = selectedOfferPlan,
            )
        } else if (paymentResult is PendingOrder) {
            // A pending order navigates straight to the status screen with the plan from the
            // event, not from offerPlanResult.
            val selectedOfferPlan = paymentResult.selectedOfferPlan
            paymentViewModel.selectedPlanLiveData.value = selectedOfferPlan
            // A missing order id becomes an empty string rather than stopping navigation, unlike
            // the success and failure branches.
            val orderId = paymentResult.orderId ?: ""
            val planName = selectedOfferPlan.finalPrice ?: "NA"
            val source = paymentResult.source
            val planTitle = selectedOfferPlan.durationText
            val paymentStatusDeeplinkData =
                PaymentStatusDeeplinkData(
                    source = source,
                    pgOrderId = orderId,
                    paymentStatus = "NA",
                    durationText = planTitle,
                    amount = planName,
                )
            val deepLinkOpenable = paymentStatusDeeplinkData.toDeepLink()
            deepLinkOpenable.navigateTo(requireContext())
        } else if (paymentResult is PaymentOption) {
            val selectedOfferPlan = paymentResult.selectedOfferPlan
            paymentViewModel.selectedPlanLiveData.value = selectedOfferPlan
            // Marks the prompt executed for this content, then opens the payment options screen
            // for it.
            val contentId = paymentResult.contentId
            markPromptExecuted(contentId)
            val source = paymentResult.source
            val paymentOptionsDeeplinkData =
                PaymentOptionsDeeplinkData(
                    source = source,
                    contentId = contentId,
                )
            val deepLinkOpenable = paymentOptionsDeeplinkData.toDeepLink()
            deepLinkOpenable.navigateTo(requireContext())
        }
    }

    /**
     * Only a content id that parses as a Long is marked: "1234" becomes 1234, while null or "abc"
     * leaves the view model untouched.
     */
    private fun markPromptExecuted(contentId: String?) {
        val id = contentId?.toLongOrNull()
        if (id != null) newsDetailViewModel.markPromptExecuted(id, true)
    }

    /**
     * Opens the paywall nudge screen for each new nudge event, copying its texts, content fields
     * and lock type into the deep link data, with this screen's current name as the source.
     */
    private fun observePaywallNudgeIfAny(screenInfo: ScreenInfo) {
        newsDetailViewModel.paywallNudgeLiveData.observe(viewLifecycleOwner) { event ->
            val nudgeData = event.getContentIfNotHandled() ?: return@observe
            val deepLinkOpenable =
                (with(nudgeData) {
                        PaywallNudgeDeepLinkData(
                            source = screenInfo.current,
                            header = header,
                            subHead = subhead,
                            premiumText = premiumText,
                            dismissText = dismissText,
                            contentType = contentType,
                            contentId = contentId,
                            articleLockType = articleLockType,
                        )
                    }).toDeepLink()

            deepLinkOpenable.navigateTo(requireContext())
        }
    }

    /**
     * Sets up the back arrow, the menu, the share item and the long-press handler, and starts
     * observing the bookmark counts and the share nudge.
     */
    private fun setupToolbar(
        toolbar: MaterialToolbar,
        screenInfo: ScreenInfo,
    ) {
        with(toolbar) {
            // The menu must be inflated before setupNavigationOptionMenu, which looks up an item
            // in it.
            inflateMenu(R.menu.menu_detail)
            setNavigationIcon(R.drawable.ic_back)
            // Back goes up in the navigation graph rather than finishing the activity.
            setNavigationOnClickListener { findNavController().navigateUp() }
            setupNavigationOptionMenu(this)
            setOnMenuItemClickListener {
                // The top share button shares the whole article as "Text Article" with
                // WhatsApp-only set; any other menu id returns false so it is not consumed here.
                if (it.itemId == R.id.action_share) {
                    shareDetailNews(
                        mediaType = "Text Article",
                        mediaContent = "Default",
                        isWhatsAppShareOnly = true,
                        buttonPosition = "Top Button",
                    )
                    return@setOnMenuItemClickListener true
                }
                return@setOnMenuItemClickListener false
            }
            setOnLongClickListener {
                copyDataInClipboard(
                    "Story ID : ${newsDetailDeepLinkData.storyId}",
                )
                true
            }

            // Null counts are ignored, so isBookmarked keeps its last value until real counts
            // arrive.
            newsDetailViewModel.newsDetailSocialActivityCountLiveData.observe(viewLifecycleOwner) { counts ->
                if (counts == null) return@observe
                updateOptionMenuBookmarkState(counts)
            }
            // The share nudge is applied at most once per view through observeOnce, and a null
            // state changes nothing.
            newsDetailViewModel.shareNudgeLiveData.observeOnce(viewLifecycleOwner) { state ->
                state?.let { updateOptionMenuShareNudgeState(it, this) }
            }
        }
    }

    /**
     * Swaps the share item for a highlighted icon and plays a one-time wave animation on it. The
     * isAdded check stops the work when the fragment is no longer attached.
     */
    private fun updateOptionMenuShareNudgeState(
        state: ShareNudgeState,
        toolbar: MaterialToolbar,
    ) {
        if (isAdded) {
            val shareMenuItem = toolbar.menu.findItem(R.id.action_share)
            // Once an action view is set, taps land on that view and not on the toolbar's menu
            // item listener, so the view gets its own click handler below that shares with the
            // "Highlighted" icon type.
            shareMenuItem.setActionView(R.layout.layout_share_icon)
            shareMenuItem.actionView?.let {
                val iconView = it.findViewById<ImageView>(R.id.iv_share)
                iconView.setImageDrawable(AppCompatResources.getDrawable(iconView.context, R.drawable.ic_share_highlighted))
                it.setOnClickListener {
                    shareDetailNews(
                        mediaType = "Text Article",
                        mediaContent = "Highlighted",
                        buttonPosition = "Top Button",
                    )
                }

                // The flag is stored on the state object itself, so the same state delivered again
                // does not replay the animation.
                if (!state.isAnimationPerformed) {
                    state.isAnimationPerformed = true
                    val animation = AnimationUtils.loadAnimation(requireContext(), R.anim.wave_once)
                    it.startAnimation(animation)
                }
            }
        }
    }

    private fun updateOptionMenuBookmarkState(counts: ActivityCounts) {
        isBookmarked = counts.bookmark
    }

    /**
     * Hooks the overflow option button inside the menu item's action view. If the item has no
     * action view or the view lacks the navigation_option frame, no click handler is set.
     */
    private fun setupNavigationOptionMenu(toolbar: MaterialToolbar) {
        val item = toolbar.menu.findItem(R.id.action_option_menu)
        val actionOptionMenu = item.actionView
        if (actionOptionMenu != null) {
            val optionMenuProfile: FrameLayout? =
                actionOptionMenu.findViewById(R.id.navigation_option)
            optionMenuProfile?.setOnClickListener {
                showOptionMenu(it)
            }
        }
    }

    /**
     * Builds a three-entry popup whose bookmark icon follows isBookmarked at the moment it opens.
     */
    private fun showOptionMenu(view: View) {
        val bookmarkIconRes =
            if (isBookmarked) {
                R.drawable.ic_option_bookmark
            } else {
                R.drawable.empty_bookmark_option
            }
        val list =
            listOf(
                PopupMenuItem(
                    1,
                    bookmarkIconRes,
                    getString(R.string.menu_bookmark),
                ),
                PopupMenuItem(
                    2,
                    R.drawable.ic_theme_share,
                    getString(R.string.menu_share),
                ),
                PopupMenuItem(
                    3,
                    R.drawable.ic_text_size,
                    getString(R.string.menu_text_size),
                ),
            )
        // Ids 1, 2 and 3 match the list above: bookmark toggle, share and text size.
        PopupMenuHelper.showPopup(view, list) { _, menuItem ->
            when (menuItem.itemId) {
                1 -> {
                    // Sends the opposite of the current flag, so a bookmarked story is
                    // unbookmarked, tagged with the "Article Top Bar" placement and the deep
                    // link's attribution data.
                    newsDetailViewModel.onNewsDetailBookmarkIconClicked(
                        storyId,
                        !isBookmarked,
                        "Article Top Bar",
                        newsDetailDeepLinkData.bpAttributionData,
                    )
                }

                2 -> {
                    // Unlike the toolbar share button, this share is not limited to WhatsApp.
                    shareDetailNews(
                        mediaType = "Text Article",
                        mediaContent = "Default",
                        isWhatsAppShareOnly = false,
                        buttonPosition = "Top Button",
                    )
                }

                3 -> {
                    // Debounced so quick repeated taps open the font size dialog once.
                    debounce.submit {
                        val deepLinkOpenable =
                            FontSizeDialogDeepLinkData("Text Article").toDeepLink()
                        deepLinkOpenable.navigateTo(requireContext())
                    }
                }
            }
        }
    }

    private fun bindViews(view: View) {
        _newsDetailRecyclerView = view.findViewById(R.id.news_detail_recycler_view)
    }

    /**
     * Pulling the list reloads the detail and hides the floating update button if it is visible.
     */
    private fun initSwipeToRefresh(
        view: View,
        button: ExtendedFloatingActionButton,
    ) {
        _swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        swipeRefreshLayout.setOnRefreshListener {
            newsDetailViewModel.refreshNewsDetail()
            if (button.visibility == View.VISIBLE) button.hide()
        }
    }

    /**
     * Forwards ad clicks and impressions to the view model for tracking, keyed by ad unit id.
     */
    private fun getAdsCallback() =
        object : AdsCallback {
            override fun onAdFailedToLoad(
                adUnitId: String,
                errorCode: Int,
            ) {
            }

            override fun onAdLoaded(
                adUnitId: String,
                height: Int,
            ) {
            }

            override fun onAdClicked(
                adUnitId: String,
                adStateData: Int,
            ) {
                newsDetailViewModel.trackAdClicked(adUnitId)
            }

            override fun onAdImpression(
                adUnitId: String,
                adStateData: Int,
            ) {
                newsDetailViewModel.trackAdImpression(adUnitId)
            }
        }

    /**
     * Both navigation streams carry deep links as events; each is cast to DeepLinkResult and
     * opened once.
     */
    private fun initNavigation() {
        newsDetailViewModel.navigationLiveData.observe(viewLifecycleOwner) { event ->
            val deepLink = event.getContentIfNotHandled() ?: return@observe
            (deepLink as DeepLinkResult).navigateTo(requireContext())
        }
        newsDetailViewModel.navigationToDetailLiveData.observe(viewLifecycleOwner) { event ->
            val deepLink = event.getContentIfNotHandled() ?: return@observe
            (deepLink as DeepLinkResult).navigateTo(requireContext())
        }
    }

    /**
     * One shared state object carries several independent events. Each handler below takes its own
     * event's content, so only events not yet handled act on this emission.
     */
    private fun initUiStateObserver(toolbar: MaterialToolbar) {
        val newsFeedSharedUiState =
            newsDetailViewModel.newsFeedShareState
        newsFeedSharedUiState.observe(viewLifecycleOwner) { state ->
            if (Timber.treeCount > 0) {
                Timber.log(priority = Log.VERBOSE, t = null, message = " initUIStateObserver : Response on UI $state")
            }
            shareNews(state.navigateToShare)
            submitFeedByMail(state.contentFeedbackData)
            showFeedbackChangeDialog(state.feedbackChangeEvent)
            showFeedbackCompleteToast(state.feedbackCompleteEvent)
            showActivityFailedState(state.newsDetailActivityFailedEvent)
            showBookmarkSuccessMessage(state.showBookmarkSuccessMessage)
            handleBookmarkNoInternetState(state.bookmarkNoInternetState)
        }
    }

    /**
     * Opens the content feedback email; only if that succeeds is the view model told, with the
     * content id, that the email went out.
     */
    private fun submitFeedByMail(eventState: Event<NewsDetailViewModel.ContentFeedbackEmailData?>) {
        eventState.getContentIfNotHandled()?.let { reportData ->
            val isEmailSent =
                NewsDetailUtils.triggerContentFeedbackEmail(
                    requireContext(),
                    reportData.feedbackData,
                )
            if (isEmailSent) {
                newsDetailViewModel.contentFeedbackEmailEvent(reportData.contentId)
            }
        }
    }

    /**
     * Only a true value shows the "saved in profile" snackbar; false or null shows nothing.
     */
    private fun showBookmarkSuccessMessage(eventState: Event<Boolean?>) {
        eventState.getContentIfNotHandled()?.let { isBookmarked ->
            if (isBookmarked) {
                showMessageSnackbar()
            }
        }
    }

    /**
     * Builds the adapter with all its callbacks, attaches a scroll listener for reading progress
     * and sections, and observes uiData to feed the list, the shimmer, the refresh spinner and the
     * footer. The recycler pool size comes from config as a Number and is narrowed through Long to
     * Short, so 10 stays 10.
     */
    private fun initRecyclerView(screenInfo: ScreenInfo) {
        val detailAdapter =
            NewsDetailRecyclerViewAdapter(
                viewLifecycleOwner,
                relativeTimeFormatter,
                displayDateFormatter,
                feedBlogRelativeTimeFormatter,
                GlideImageCache.getInstance(requireContext()),
                getNewsFeedAdapterCallback(),
                getNewsDetailActionCallback(screenInfo),
                getPaywallPromptCallback(screenInfo),
                { _, mediaUiComponent ->
                    shareMediaComponent(mediaUiComponent)
                },
                { _, mediaUiComponent ->
                    newsDetailViewModel.handleMediaItemClicked(mediaUiComponent, IMAGE_SIZE_DETAIL, "NEWS", "Text Article")
                },
                {
                    // Footer retry, which asks the view model to load again.
                    newsDetailViewModel.retry()
                },
                { markup ->
                    newsDetailViewModel.onArticleHyperlinkClicked(markup)
                    // A link in the article body is reported to the view model and then opened
                    // through the shared link handler with "Text Article" as the source.
                    launchLinkAction(requireActivity(), markup.toHyperLink(), "Text Article")
                },
                { action ->
                    onActionClick(action, screenInfo)
                },
                { feedbackUpdateInfo ->
                    newsDetailViewModel.onFeedbackUpdate(feedbackUpdateInfo)
                },
                this,
                { _, _, mediaUiComponent ->
                    shareMediaComponent(mediaUiComponent)
                },
                { _, position, mediaUiComponent ->
                    newsDetailViewModel.handleCarouselItemClicked(position, mediaUiComponent, IMAGE_SIZE_DETAIL, "NEWS", "Text Article")
                },
                { position, scrollMethod ->
                    newsDetailViewModel.onArticleImageCarouselScrolled(position, scrollMethod.value)
                },
                adsRequestLoadManager,
                getAdsCallback(),
                (FeatureResolver.resolve(FeatureFlag.POLL_RECYCLER_POOL_SIZE) as Number).toLong().toShort(),
                {
                    newsDetailViewModel.onSuggestionClicked()
                },
                extraViewInfoBundle,
            )

        // Keeps blog and read-progress signals in step with the list position.
        val scrollListener =
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(
                    recyclerView: RecyclerView,
                    newState: Int,
                ) {
                    super.onScrollStateChanged(recyclerView, newState)

                    // When scrolling changes state, if any visible holder is a live-blog item the
                    // generic floating button is hidden. On an empty list both positions are -1,
                    // the single lookup finds no holder and nothing happens.
                    when (val layoutManager = recyclerView.layoutManager) {
                        is LinearLayoutManager -> {
                            val firstItem = layoutManager.findFirstVisibleItemPosition()
                            val lastItem = layoutManager.findLastVisibleItemPosition()
                            for (index in firstItem..lastItem) {
                                val viewHolder = recyclerView.findViewHolderForAdapterPosition(index)

                                if (viewHolder is BlogItemViewHolder) {
                                    newsDetailViewModel.hideGenericFloatingUpdateButton()
                                    break
                                }
                            }
                        }
                    }
                }

                // Turns the scroll position into a read percentage for the article alone, then
                // updates which section is in view.
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    val contentToNextArticleRatio =
                        newsDetailViewModel.getContentToNextArticleRatio()
                    val scrollOffset = recyclerView.computeVerticalScrollOffset()
                    val scrollExtent = recyclerView.computeVerticalScrollExtent()
                    val scrollRange = recyclerView.computeVerticalScrollRange()
                    // Only the article part of the list (scaled by the ratio) counts towards the percentage.
                    val scaledRange = (scrollRange * contentToNextArticleRatio).coerceAtLeast(scrollExtent.toFloat())
                    // For example, a range of 10000 px and a ratio of 0.6 give a scaled range of
                    // 6000; with a 2000 px extent the scrollable part is 4000, so an offset of
                    // 2000 reports 50%. If the scaled range would fall below the extent it is
                    // raised to the extent, and the floor of 1 avoids dividing by zero.
                    val computeVerticalScrollRange = (scaledRange - scrollExtent).coerceAtLeast(1f)
                    val computeVerticalScrollPercentage =
                        scrollOffset * 100 / computeVerticalScrollRange

                    if (Timber.treeCount > 0) {
                        Timber.log(
                            priority = Log.VERBOSE,
                            t = null,
                            message =
                                "computeVerticalScrollPercentage offset: $scrollOffset, " +
                                    "extent: $scrollExtent, " +
                                    "range: $scrollRange, " +
                                    "rangeScale: $contentToNextArticleRatio, " +
                                    "scaledRange: $scaledRange, " +
                                    "percentage: $computeVerticalScrollPercentage",
                        )
                    }

                    // Offsets inside the next-article part of the list give more than 100, for
                    // example 5000 / 4000 gives 125, and are capped at 100.
                    newsDetailViewModel.onArticleScrolled(computeVerticalScrollPercentage.toInt().coerceAtMost(100))

                    // Runs on every scroll callback, so the article and next-article visibility
                    // events follow the list continuously.
                    checkVisibleSectionOfArticle(recyclerView = recyclerView)
                }
            }
        newsDetailRecyclerView.apply {
            // checkVisibleSectionOfArticle and scrollToBlogPost cast this layout manager to
            // LinearLayoutManager.
            layoutManager = ExtraSpaceLinearLayoutManager(context)
            adapter = detailAdapter
            // Converts dp to pixels for the item spacing: 12 dp at density 2.0 gives 24 px, and
            // toInt below truncates any fraction.
            val topPaddingNewsFeedAdapter =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    12F,
                    this.resources.displayMetrics,
                )
            val bottomPaddingNewsFeedAdapter =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    16F,
                    this.resources.displayMetrics,
                )
            addItemDecoration(
                NewsDetailSpaceItemDecorator(
                    topPaddingNewsFeedAdapter.toInt(),
                    bottomPaddingNewsFeedAdapter.toInt(),
                ),
            )
            // Each divider decorator is added only if its drawable resolves.
            AppCompatResources.getDrawable(requireContext(), R.drawable.divider_snippet)?.let {
                addItemDecoration(NewsDetailDividerItemDecorator(it))
            }
            AppCompatResources
                .getDrawable(
                    requireContext(),
                    R.drawable.divider_news_feed,
                )?.let {
                    addItemDecoration(NextArticleItemDecorator(it))
                }
        }

        // Reacts to every load state of the detail.
        newsDetailViewModel.uiData.observe(viewLifecycleOwner) { uiState ->
            val isLoading = uiState is Loading
            // The full-screen shimmer shows only while loading with nothing in the list yet; a
            // refresh over existing content shows just the swipe spinner.
            val isDetailLoading = isLoading && detailAdapter.itemCount == 0
            setDetailShimmerLayoutVisibility(isDetailLoading)
            swipeRefreshLayout.isRefreshing = isLoading

            // Cached data flagged as preview is shown but still awaits the full load.
            val isPreview = uiState is Cached && uiState.data.isPreviewData

            // The footer follows the state except during the first load and while a preview shows.
            // An error footer is wrapped with the detail "no data" message, keeping the original
            // error as its cause.
            if (isDetailLoading.not() && isPreview.not()) {
                val footerState = FacebookSdkUtils.toStateKind(uiState)
                detailAdapter.updateFooterValue(
                    if (footerState is ErrorState) {
                        ErrorState(MessageException(getString(R.string.no_data_error_msg_detail), footerState.error))
                    } else {
                        footerState
                    },
                )
            }

            when (uiState) {
                is Success -> {
                    // The listener is removed before the new list and added back in the commit
                    // callback, which runs once the diff is applied. This keeps progress tracking
                    // off during the swap and avoids registering it twice, since RecyclerView
                    // accepts duplicates.
                    newsDetailRecyclerView.removeOnScrollListener(scrollListener)
                    detailAdapter.submitList(uiState.data.dataItems) {
                        addScrollListenerIfViewExists(scrollListener)
                        // Only a full Success asks whether the list must scroll to a blog post;
                        // cached data does not.
                        newsDetailViewModel.checkIfBlogScrollingRequired()
                    }
                    // Runs right after submitList, before the diff commits, so it reads the list
                    // the adapter holds at this moment.
                    checkVisibleSectionOfArticle(recyclerView = newsDetailRecyclerView)
                }

                is Cached -> {
                    newsDetailRecyclerView.removeOnScrollListener(scrollListener)
                    detailAdapter.submitList(uiState.data.dataItems) {
                        addScrollListenerIfViewExists(scrollListener)
                    }
                    checkVisibleSectionOfArticle(recyclerView = newsDetailRecyclerView)
                }

                is Failure<*> -> {}
                Loading -> {}
            }

            // For preview data, the footer is set to an auto-refreshing loading state after the
            // list update, since the footer update above was skipped.
            if (isPreview) {
                detailAdapter.updateFooterValue(LoadingState(isAutoRefresh = true))
            }
        }
    }

    /**
     * Forwards clicks on next-article feed cards to the view model with their data and position.
     */
    private fun getNewsFeedAdapterCallback(): NewsDetailRecyclerViewAdapter.FeedCallback =
        object : NewsDetailRecyclerViewAdapter.FeedCallback {
            override fun onBookmarkIconClicked(
                position: Int,
                bookmarkValue: Boolean,
                data: NewsFeedParsedDataModel,
            ) {
                newsDetailViewModel.onNextArticleBookmarkIconClicked(bookmarkValue, data, position)
            }

            override fun onShareClicked(
                position: Int,
                data: NewsFeedParsedDataModel,
                isWhatsAppShareOnly: Boolean,
            ) {
                newsDetailViewModel.handleNewsFeedShareIconClicked(data, isWhatsAppShareOnly)
            }

            override fun onItemClicked(
                clickedPosition: Int,
                data: NewsFeedParsedDataModel,
            ) {
                newsDetailViewModel.handleNewsFeedClicked(data)
            }

            override fun onCategoryClicked(
                clickedPosition: Int,
                data: NewsFeedParsedDataModel,
            ) {
                newsDetailViewModel.handleCategoryClicked(clickedPosition, data)
            }

            override fun onFeedPodcastClicked(
                clickedPosition: Int,
                data: NewsFeedParsedDataModel,
            ) {
                newsDetailViewModel.handlePodcastClicked(clickedPosition, data)
            }

            override fun onMediaPreviewFeedClicked(
                clickedPosition: Int,
                data: NewsFeedParsedDataModel,
            ) {
                newsDetailViewModel.onMediaPreviewFeedClicked(data, newsDetailDeepLinkData.storyId)
            }
        }

    /**
     * Handles actions on the main article's own items. The screenInfo parameter is not read by
     * these callbacks.
     */
    private fun getNewsDetailActionCallback(screenInfo: ScreenInfo): NewsDetailRecyclerViewAdapter.DetailActionCallback =
        object : NewsDetailRecyclerViewAdapter.DetailActionCallback {
            override fun onBookmark(
                isBookmark: Boolean,
                placement: String,
            ) {
                if (Timber.treeCount > 0) {
                    Timber.log(priority = Log.VERBOSE, t = null, message = "onBookmark : $isBookmark , placement : $placement")
                }
                // Bookmarks from article components use this story's id and the deep link
                // attribution data, through the same view model call used by next-article cards.
                newsDetailViewModel.onNextArticleBookmarkIconClicked(
                    storyId,
                    isBookmark,
                    attributionToken = newsDetailDeepLinkData.bpAttributionData,
                )
            }

            override fun onShareBlogItem(title: String) {
                // A live blog entry is shared as "Live Blog" with its title as the card title; the
                // other share arguments keep their defaults.
                shareDetailNews(
                    mediaType = "Live Blog",
                    cardTitle = title,
                )
            }

            override fun onPodcastClicked() {
                newsDetailViewModel.handlePodcastClicked()
            }
        }

    /**
     * Handles taps on the paywall prompt. A chosen offer plan, when present, is stored in the
     * shared payment view model before the CTA is handled.
     */
    private fun getPaywallPromptCallback(screenInfo: ScreenInfo): NewsDetailRecyclerViewAdapter.PaywallPromptCallback =
        object : NewsDetailRecyclerViewAdapter.PaywallPromptCallback {
            override fun onPaywallClicked(
                clickedPosition: Int,
                ctaType: String,
                ctaTitle: String,
                data: DataItem.PaywallPromptComponent,
                selectedOfferPlan: OfferPlan?,
            ) {
                selectedOfferPlan?.let {
                    paymentViewModel.selectedPlanLiveData.value = selectedOfferPlan
                }

                // Only the "LOGIN", "PREMIUM" and "BACK" CTA types act; any other value does
                // nothing beyond storing the plan.
                when (ctaType) {
                    "LOGIN" -> {
                        // Login marks the prompt executed and tracks the tap, then opens the login
                        // flow with this screen as the source.
                        newsDetailViewModel.markPromptExecuted(data.storyId, true)
                        newsDetailViewModel.trackLockedArticleCtaClicked(ctaTitle)
                        (LoginFlowControllerDeepLinkData(
                                    source = screenInfo.current,
                                )).toDeepLink().navigateTo(requireContext())
                    }

                    "PREMIUM" -> {
                        // The cast requires the PAYWALL_FLOW config value to be a String; any
                        // other type throws ClassCastException.
                        val paywallFlow =
                            AppConfig.resolve(AppConfigKey.PAYWALL_FLOW) as String
                        newsDetailViewModel.trackLockedArticleCtaClicked(ctaTitle)
                        // The tracking type sent onward is "Digital Premium" only for lock type
                        // "LOCKED"; every other lock type counts as "Digital Meter".
                        val type =
                            if (data.articleLockType == "LOCKED") {
                                "Digital Premium"
                            } else {
                                "Digital Meter"
                            }
                        // The "checkout" flow starts payment in place, but only when a plan was
                        // chosen; with no plan the tap is only tracked. Any other flow opens the
                        // offer screen for this story, with a plan id that may be null.
                        if (paywallFlow == "checkout") {
                            if (selectedOfferPlan != null) {
                                paymentViewModel.startPayment(
                                    newsDetailDeepLinkData.storyId,
                                    type,
                                )
                            }
                        } else {
                            // Marks the prompt executed before leaving for the offer screen.
                            newsDetailViewModel.markPromptExecuted(data.storyId, true)
                            (OfferControllerDeepLinkData(
                                        planId = selectedOfferPlan?.id,
                                        source = type,
                                        contentId = data.storyId.toString(),
                                        isFromPayWall = true,
                                    )).toDeepLink().navigateTo(requireContext())
                        }
                    }

                    "BACK" -> {
                        // Tracks the back CTA, then leaves the screen.
                        newsDetailViewModel.trackLockedArticleCtaClicked(ctaTitle)
                        findNavController().navigateUp()
                    }
                }
            }

            override fun termsAndConditionClicked() {
                newsDetailViewModel.onTermsAndConditionClicked()
            }
        }

    /**
     * Finds the item nearest the list's centre and reports whether the article or the next-article
     * section is in view. Items of any other type, an empty list or a position outside the current
     * list send nothing, so the last reported state stays.
     */
    private fun checkVisibleSectionOfArticle(recyclerView: RecyclerView) {
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val adapter = recyclerView.adapter as NewsDetailRecyclerViewAdapter
        val snappedView = snapHelper.findSnapView(linearLayoutManager)
        if (snappedView != null) {
            // snap view detected
            val position = linearLayoutManager.getPosition(snappedView)
            // getOrNull covers a position that is missing from the current list, for example while
            // a new list is being diffed.
            val dataItem = adapter.currentList.getOrNull(position)
            if (dataItem != null) {
                if (Timber.treeCount > 0) {
                    Timber.log(priority = Log.VERBOSE, t = null, message = "dataitem in center of screen: $dataItem")
                }
                if (dataItem is DataItem.MyHeader ||
                    dataItem is DataItem.MyUiComponent ||
                    dataItem is DataItem.TitleComponent ||
                    dataItem is DataItem.FeedbackDataComponent
                ) {
                    newsDetailViewModel.onArticleShown()
                    newsDetailViewModel.onNextArticleHidden()
                } else if (dataItem is DataItem.NextArticleTitleComponent ||
                    dataItem is DataItem.FeedDataComponent
                ) {
                    newsDetailViewModel.onNextArticleShown()
                    newsDetailViewModel.onArticleHidden()
                }
            }
        }
    }

    /**
     * Returns the cached snackbar or builds one with centred full-width text. Building needs the
     * fragment's view, so it must not run after onDestroyView.
     */
    @SuppressLint("ShowToast")
    private fun getOrCreateMessageSnackBar(): Snackbar =
        messageSnackBar ?: Snackbar
            .make(requireView(), R.string.msg_saved_in_profile, Snackbar.LENGTH_LONG)
            .also {
                val textRes = it.view.findViewById(R.id.snackbar_text) as TextView
                textRes.gravity = Gravity.CENTER_HORIZONTAL
                textRes.layoutParams =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                    )
            }

    /**
     * Dismisses the feedback dialog only if it is showing; a dialog that is not showing keeps its
     * reference.
     */
    private fun dismissAlertDialog() {
        if (feedbackAlertDialog?.isShowing == true) {
            feedbackAlertDialog?.dismiss()
            feedbackAlertDialog = null
        }
    }

    /**
     * Position -1 means there is no blog post to move to. Any other position is scrolled to after
     * a 500 ms delay on the list's handler.
     */
    private fun moveToTopBlogPost(position: Int) {
        if (position != -1) {
            if (Timber.treeCount > 0) {
                Timber.log(
                    priority = Log.VERBOSE,
                    t = null,
                    message = "NewsDetailX: moveToTopBlogPost position: $position, totalCount: ${newsDetailRecyclerView.adapter?.itemCount} ",
                )
            }
            newsDetailRecyclerView.postDelayed({
                scrollToBlogPost(position)
            }, 500L)
        }
    }

    /**
     * Scrolls so that the item before the target sits at the top: for position 5 it needs at least
     * 5 items and shows index 4 first. Any exception is logged, not rethrown.
     */
    private fun scrollToBlogPost(position: Int) {
        try {
            // isAdded guards the delayed call from running against a fragment that has been
            // detached.
            if (isAdded && ((newsDetailRecyclerView.adapter?.itemCount ?: 0) > (position - 1))) {
                val layoutManager = newsDetailRecyclerView.layoutManager as LinearLayoutManager
                layoutManager.scrollToPositionWithOffset(position - 1, 0)
            }
        } catch (e: Exception) {
            if (Timber.treeCount > 0) {
                Timber.log(priority = Log.ERROR, t = null, message = e.message.toString())
            }
        }
    }

    /**
     * Each scroll-to-top-blog event moves the list once.
     */
    private fun observeScrollToTopBlog() {
        newsDetailViewModel.scrollToTopBlogLiveData.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                moveToTopBlogPost(it)
            }
        }
    }

    /**
     * Drives the floating update button. Its tag records which state last showed it, so each hide
     * event only hides the matching kind.
     */
    private fun observeBlogUpdatesIfAny(button: ExtendedFloatingActionButton) {
        button.setOnClickListener {
            // The tag tells the view model which kind of update button was tapped.
            newsDetailViewModel.onFloatingUpdateButtonClicked(it.tag)
            button.hide()
        }

        // A refresh state shows a refresh icon and the update count; a generic state shows a down
        // arrow and a fixed message.
        newsDetailViewModel.floatingBlogUpdateLiveData.observe(viewLifecycleOwner) { event ->
            when (val state = event.getContentIfNotHandled()) {
                null -> {}

                is FloatingActionButtonState.RefreshBlogState -> {
                    button.setIcon(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_refresh_fab_white,
                        ),
                    )
                    button.text = getLiveUpdateAvailableSpannableMessage(state.count)
                    button.tag = state::class.java.simpleName
                    button.show()
                }

                is FloatingActionButtonState.GenericBlogState -> {
                    button.setIcon(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_arrow_downward_fab_white,
                        ),
                    )

                    button.text = requireContext().getString(R.string.msg_live_blog_new_update)
                    button.tag = state::class.java.simpleName
                    button.show()
                }

                is FloatingActionButtonState.HideGenericBlogState -> {
                    // Hides the button only if a generic state last showed it, so a visible
                    // refresh button stays.
                    if (button.tag == FloatingActionButtonState.GenericBlogState::class.simpleName) button.hide()
                }

                is FloatingActionButtonState.HideRefreshBlogState -> {
                    if (button.tag == FloatingActionButtonState.RefreshBlogState::class.simpleName) button.hide()
                }
            }
        }
    }

    /**
     * Builds the button label with the count drawn as a pill. One update uses the singular string
     * and any other count, zero included, uses the plural.
     */
    private fun getLiveUpdateAvailableSpannableMessage(count: Int): CharSequence {
        val updateStringRes =
            if (count == 1) {
                R.string.label_blog_new_update
            } else {
                R.string.label_blog_new_updates
            }
        // The pill covers the first countText.length characters: 3 for " 3 ", 4 for " 12 ".
        val countText = " $count "
        val spannableBuilder = SpannableStringBuilder(requireContext().getString(updateStringRes, countText))
        // Padding is 8 divided by the system density, truncated: 4 at density 2.0, 2 at density
        // 3.0.
        val populationPaddingStart = 8 / Resources.getSystem().displayMetrics.density
        val spannableString = SpannableString.valueOf(spannableBuilder)
        spannableString.setSpan(
            PillSpan(populationPaddingStart.toInt()),
            0,
            countText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
        return spannableString
    }

    /**
     * Keeps the snackbar in the field so later calls reuse it and onDestroyView can dismiss it.
     */
    private fun showMessageSnackbar() {
        messageSnackBar = getOrCreateMessageSnackBar()
        messageSnackBar?.show()
    }

    /**
     * A font style event triggers a detach and attach, which destroys the view and calls
     * onCreateView again with the new theme.
     */
    private fun initFontStyle() {
        newsDetailViewModel.fontStyle.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                // Re-attaching inflates the view again with the new font theme.
                parentFragmentManager.beginTransaction().detach(this).commit()
                // Two separate commits, the detach first, so the attach finds the fragment
                // detached and builds a fresh view.
                parentFragmentManager.beginTransaction().attach(this).commit()
            }
        }
    }

    /**
     * Asks to confirm a feedback change. No new dialog opens while one is showing; Yes applies the
     * change carried by the event and No only closes the dialog.
     */
    private fun showFeedbackChangeDialog(eventState: Event<FeedbackUpdateInfo?>) {
        eventState.getContentIfNotHandled()?.let {
            if (feedbackAlertDialog == null ||
                feedbackAlertDialog?.isShowing == false
            ) {
                feedbackAlertDialog =
                    MaterialAlertDialogBuilder(requireContext(), R.style.CenterTextAlertDialogTheme)
                        .setMessage(R.string.msg_change_feedback)
                        .setNegativeButton(R.string.no) { dialog, _ ->
                            dialog.dismiss()
                        }.setPositiveButton(R.string.yes) { dialog, _ ->
                            newsDetailViewModel.updateFeedbackComponent(it)
                            dialog.dismiss()
                        }.show()
            }
        }
    }

    override fun markStoryRead(dictionary: String) {}

    /**
     * Shares a next-article card. The cast accepts only a ShareContent or null; with
     * DISABLE_SHARE_IMAGE set the share has no image. Tracking names "Next Article Section" as the
     * source, at the feed image size.
     */
    private fun shareNews(eventState: Event<Any?>) {
        (eventState.getContentIfNotHandled() as ShareContent?)?.let { neighbouringArticle ->
            val imageURL =
                if ((FeatureResolver.resolve(FeatureFlag.DISABLE_SHARE_IMAGE) as Boolean)) {
                    null
                } else {
                    neighbouringArticle.imageUrl
                }
            ShareManager.share(
                requireContext(),
                shareData =
                    ShareData(
                        imageUrl = imageURL,
                        filePath = null,
                        text =
                            buildShareText(
                                neighbouringArticle.title,
                                neighbouringArticle.shareUrl,
                                neighbouringArticle.category,
                            ),
                    ),
                options =
                    ShareOptions(
                        type = "NEWS",
                        imageSize = IMAGE_SIZE_FEED,
                        trackingData =
                            ArticleMetadata(
                                source = "Next Article Section",
                                contentId = neighbouringArticle.contentId,
                                contentCategory = neighbouringArticle.contentCategory,
                                contentTitle = neighbouringArticle.contentTitle,
                                authorName = neighbouringArticle.authorName,
                                contentType = neighbouringArticle.contentType,
                                publishedDatetime = neighbouringArticle.publishedDatetime,
                                iconType = "Default",
                                attributeToken = newsDetailDeepLinkData.bpAttributionData,
                            ),
                        isWhatsAppShareOnly = neighbouringArticle.isWhatsAppShareOnly,
                    ),
            )
        }
    }

    /**
     * Maps an inline image or video to share arguments. An image shares its url; a video shares
     * its thumbnail, or its url when no thumbnail exists, and reports the video url. Any other
     * component shares the article with no media fields.
     */
    private fun shareMediaComponent(component: ComponentModel) {
        var imagePath: String? = null
        var mediaShareSection: String? = null
        var mgThumbnailUrl: String? = null
        when (component) {
            is ImageUiComponent -> {
                imagePath = component.url
                mgThumbnailUrl = component.url
                mediaShareSection = "Inline Image"
            }

            is VideoUiComponent -> {
                imagePath = component.thumbUrl ?: component.url
                mgThumbnailUrl = component.url
                mediaShareSection = "Inline Video"
            }

            else -> {}
        }
        shareDetailNews(
            mgImageFilePath = imagePath,
            mediaType = mediaShareSection,
            mediaUrl = mgThumbnailUrl,
        )
    }

    /**
     * Shares the current article, using the view model's share data at the detail image size. The
     * optional arguments pick the media, the icon type, the trigger, a screenshot Uri and whether
     * the article image is used, and they all go into the tracking data.
     */
    private fun shareDetailNews(
        mgImageFilePath: String? = null,
        mediaType: String? = null,
        mediaUrl: String? = null,
        mediaContent: String? = "Default",
        cardTitle: String? = null,
        isWhatsAppShareOnly: Boolean = true,
        buttonPosition: String? = null,
        tag: String? = null,
        imageUri: Uri? = null,
        useArticleImage: Boolean = true,
        shareScreenName: String? = null,
    ) {
        val news =
            newsDetailViewModel.getShareDataNews(
                IMAGE_SIZE_DETAIL,
                "NEWS",
                "Text Article",
            )
        ShareManager.share(
            requireContext(),
            shareData = news.toSharableData(mgImageFilePath, cardTitle, tag, imageUri),
            options =
                ShareOptions(
                    type = "NEWS",
                    imageSize = IMAGE_SIZE_DETAIL,
                    trackingData =
                        ArticleMetadata(
                            source = "Text Article",
                            contentId = news.contentId,
                            contentCategory = news.categoryNameEn,
                            contentTitle = news.contentTitle,
                            authorName = news.authorName,
                            contentType = news.contentType,
                            publishedDatetime = news.publishedDateTime,
                            entityType = mediaType,
                            entityUrl = mediaUrl,
                            trigger = buttonPosition,
                            iconType = mediaContent,
                            attributeToken = newsDetailDeepLinkData.bpAttributionData,
                            flowType = shareScreenName,
                        ),
                    useArticleImage = useArticleImage,
                    isWhatsAppShareOnly = isWhatsAppShareOnly,
                ),
        )
    }

    /**
     * Redraws the affected item when a position is given, then tells the user the result: the
     * unsnippet message when the item is bookmarked, the offline message otherwise.
     */
    private fun handleBookmarkNoInternetState(eventState: Event<BookmarkNoInternetState?>) {
        eventState.getContentIfNotHandled()?.let {
            it.position?.toInt()?.let { position -> newsDetailRecyclerView.adapter?.notifyItemChanged(position) }
            Toast.makeText(
                requireContext(),
                if (it.isBookmarked) R.string.msg_unsnippet else R.string.msg_store_offline,
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    /**
     * Only a failed result shows the offline toast; any other result shows nothing.
     */
    private fun showActivityFailedState(eventState: Event<out Result<*>?>) {
        eventState.getContentIfNotHandled()?.let {
            if (it is Failure<*>) {
                Toast
                    .makeText(
                        requireContext(),
                        requireContext().resources.getString(R.string.msg_store_offline),
                        Toast.LENGTH_SHORT,
                    ).show()
            }
        }
    }

    private fun showFeedbackCompleteToast(eventState: Event<Boolean?>) {
        eventState.getContentIfNotHandled()?.let {
            if (it) {
                Toast
                    .makeText(
                        context,
                        R.string.msg_feedback_changed_confirmed,
                        Toast.LENGTH_SHORT,
                    ).show()
            }
        }
    }

    /**
     * Shows or hides the detail shimmer. The ViewStub is inflated only on the first show; hiding
     * before any show does nothing.
     */
    private fun setDetailShimmerLayoutVisibility(visible: Boolean) {
        if (visible) {
            if (shimmerLayoutDetail == null) {
                shimmerLayoutDetail =
                    requireView()
                        .findViewById<ViewStub>(R.id.view_stub_shimmer_detail)
                        .inflate()
                        .findViewById(R.id.shimmerlayoutDetail)
            }
            shimmerLayoutDetail?.visibility = View.VISIBLE
            shimmerLayoutDetail?.startShimmerAnimation()
        } else {
            shimmerLayoutDetail?.visibility = View.GONE
            shimmerLayoutDetail?.stopShimmerAnimation()
        }
    }

    /**
     * Opens a widget action. Non-blank action data becomes an internal navigation intent;
     * otherwise the action url, if any, is opened with a link type taken from actionTarget. A null
     * action does nothing.
     */
    private fun onActionClick(
        action: Action?,
        screenInfo: ScreenInfo,
    ) {
        if (Timber.treeCount > 0) {
            Timber.log(priority = Log.DEBUG, t = null, message = "same from widgetActionClick: Action  $action")
        }
        action?.let {
            if (!it.actionData.isBlank()) {
                val intent =
                    DeepLinks.internalNavIntent(
                        it.actionData,
                        screenInfo.current,
                    )
                startActivity(ActionType.ActionIntent(intent).intent)
            } else {
                it.actionUrl?.let { url ->
                    launchLinkAction(
                        requireContext(),
                        DeepLinkUriHolder(
                            url,
                            toHyperLinkType(it.actionTarget),
                        ),
                        screenInfo.current,
                    )
                }
            }
        }
    }

    /**
     * The commit callback of submitList can run after the view is destroyed; without this check
     * the recycler view getter would throw.
     */
    private fun addScrollListenerIfViewExists(scrollListener: RecyclerView.OnScrollListener) {
        if (view != null) {
            newsDetailRecyclerView.addOnScrollListener(scrollListener)
        }
    }

    private fun copyDataInClipboard(data: String) {}

    /**
     * Visibility is checked again when the screen becomes visible, blog auto refresh starts and
     * screenshots are captured only while the screen is started.
     */
    override fun onStart() {
        super.onStart()
        checkVisibleSectionOfArticle(recyclerView = newsDetailRecyclerView)
        newsDetailViewModel.enableBlogAutoRefresh(true)
        screenCaptureManager.registerFragment(this)
    }

    /**
     * Marks both sections hidden and saves feedback before stopping, then turns off auto refresh
     * and screenshot capture, mirroring onStart.
     */
    override fun onStop() {
        newsDetailViewModel.onArticleHidden()
        newsDetailViewModel.onNextArticleHidden()
        newsDetailViewModel.saveFeedback()
        newsDetailViewModel.enableBlogAutoRefresh(false)
        screenCaptureManager.unregisterFragment(this)
        super.onStop()
    }

    override fun getMetaData(): String = ""

    /**
     * Shares the screenshot image in place of the article image, tagged with the "Screenshot" flow
     * name.
     */
    override fun onShareClicked(
        imageUri: Uri,
        isWhatsAppShare: Boolean,
    ) {
        if (Timber.treeCount > 0) {
            Timber.log(priority = Log.VERBOSE, t = null, message = "NewsDetailFragment via listener onShareClicked $imageUri, $isWhatsAppShare")
        }
        shareDetailNews(
            isWhatsAppShareOnly = isWhatsAppShare,
            imageUri = imageUri,
            useArticleImage = false,
            shareScreenName = "Screenshot",
        )
    }

    /** The screenshot dialog's Share: the screenshot goes out to any app, as its share button's does. */
    override fun shareExternally() {
        screenCaptureManager.capturedUri?.let { onShareClicked(it, false) }
    }

    /** The screenshot dialog's gallery button: the screenshot it shows goes into the phone's pictures. */
    override fun saveToGallery() = SaveToGalleryAction(screenCaptureManager, requireContext()).save()

    /**
     * Drops the adapter and view references so the destroyed view is not held, clears the ad
     * manager and dismisses the snackbar made on that view. The fragment itself can outlive its
     * view, for example after a font change detach.
     */
    override fun onDestroyView() {
        _newsDetailRecyclerView?.adapter = null
        _newsDetailRecyclerView = null
        shimmerLayoutDetail = null
        adsRequestLoadManager.clear()
        messageSnackBar?.dismiss()
        messageSnackBar = null
        super.onDestroyView()
    }

    /**
     * The feedback dialog is dismissed when the fragment itself is destroyed, not when only its
     * view goes.
     */
    override fun onDestroy() {
        dismissAlertDialog()
        super.onDestroy()
    }

    companion object {
        /**
         * Bundle key for the story id, stored as text.
         */
        private const val ARG_STORY_ID = "storyId"

        /**
         * Stores the story id and source as the deep link's text values, the two fields without
         * a default that onCreate and onViewCreated decode the deep link data from.
         */
        fun newInstance(storyId: Long, source: String) =
            NewsDetailFragment().apply {
                arguments =
                    bundleOf(ARG_STORY_ID to storyId.toString(), "source" to source)
            }

        /**
         * The detail image size takes its first value from ImageSizes.selectImageSize(), while the
         * feed size below fixes it at 256.
         */
        val IMAGE_SIZE_DETAIL =
            ImageSize(
                ImageSizes.selectImageSize(),
                2,
                0,
            )

        val IMAGE_SIZE_FEED =
            ImageSize(
                256,
                2,
                0,
            )
    }
}
