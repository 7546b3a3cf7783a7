/*
 * Hosts the app's main screen: a bottom navigation bar over a navigation host, driven mostly by
 * LiveData events from HomeViewModel and PodcastPlayViewModel that this activity turns into
 * navigation, service starts and stops, snackbars and view changes. onCreate must run in a set
 * order: the splash screen, then the layout and nav host, then Dagger injection, and only after
 * that the first view model access and its observers. New intents and deferred links from the
 * session, Facebook app links or onNewIntent are either routed through AppDeepLinkActivity or
 * handed to HomeViewModel as NavigationData. The mediaServiceStarted flag is shared by every path
 * that starts or stops MediaPlayService, and miniPlayerBinding exists only once startPodcast has
 * inflated the mini player stub.
 */
package com.valbeto.ui

import adsmanager.AdsManager
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import appupdate.AppUpdater
import base.BaseActivity
import callbacks.ActivityCallbacks
import com.clevertap.android.sdk.CleverTapAPI as ClockSource
import com.valbeto.R
import com.valbeto.databinding.ActivityMainBinding
import com.valbeto.databinding.LayoutMiniplayerBinding
import com.valbeto.features.newsfeed.common.provders.ICatTopNewsIconUrlProvider
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.base.Event
import com.valbeto.libraries.subscriptioncommons.ui.PaymentViewModel
import com.valbeto.playerservice.service.MediaPlayService
import com.valbeto.provider.IEnvironmentProvider
import com.facebook.applinks.AppLinkData
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.motorro.appupdatewrapper.UpdateFlowBreaker
import com.motorro.appupdatewrapper.startFlexibleUpdate
import com.motorro.appupdatewrapper.startImmediateUpdate
import com.razorpay.PaymentData
import com.razorpay.PaymentResultWithDataListener
import app.config.EpaperConfig
import app.config.TabConfig
import deeplink.AppLinkResult
import deeplink.DeferredResult
import deeplink.FirstInstallResult
import app.home.referral.NavigationData
import deeplink.NoDeferredData
import deeplink.RetargetingResult
import app.device.TabletUtils
import events.EventThrottler
import app.home.HomeViewModel
import app.image2.ImageLoader as ImageCache
import app.image2.ImageOptions
import app.image2.ImageSize
import app.image2.load as loadImage
import inappupdate.FlexibleUpdateView
import inappupdate.ImmediateUpdateView
import update.UpdateHost
import app.main.PromptConfig
import app.registry3.DeepLinks
import app.registry3.toDeepLink
import com.valbeto.libraries.actions.data.BottomSheetDeeplinkData
import com.valbeto.libraries.bottomsheetdelegate.GenericBottomSheetCard
import listeners.AdapterEventListener
import tracking.TrackingUtils as ExceptionLogger
import app.core.ConnectivityLiveData
import notifications.NotificationFlagsHolder
import org.json.JSONObject
import app.podcast.player.PodcastPlayViewModel
import app.podcast.PodcastData
import app.deeplink3.ReferralSessionInit as SessionInit
import com.google.android.material.snackbar.Snackbar as CitySelectionSnackbar
import startup.StartupCheckpoint
import kotlinx.coroutines.launch
import timber.log.Timber
import app.nav.util.NavHelpers.Companion.openDeepLink
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MainActivity :
    BaseActivity(),
    ICatTopNewsIconUrlProvider,
    PaymentResultWithDataListener,
    ActivityCallbacks,
    AdapterEventListener,
    UpdateHost {
    @Inject
    lateinit var tabConfig: TabConfig

    @Inject
    lateinit var epaperConfig: EpaperConfig

    @Inject
    lateinit var defaultImageLoader: ImageCache

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * These view models are created lazily through the injected factory, so the first read must
     * come after the inject call in onCreate; an earlier read fails because viewModelFactory is
     * still uninitialised.
     */
    val homeViewModel: HomeViewModel by viewModels { viewModelFactory }
    private val paymentViewModel: PaymentViewModel by viewModels { viewModelFactory }
    val podcastViewModel: PodcastPlayViewModel by viewModels { viewModelFactory }

    // Media Player Service
    var mediaServiceStarted = false

    // Bindings
    lateinit var binding: ActivityMainBinding
    /**
     * Stays null until the view stub is inflated in startPodcast, and is cleared again in
     * onDestroy, so every use goes through a safe call.
     */
    var miniPlayerBinding: LayoutMiniplayerBinding? = null

    @Inject
    lateinit var adsManager: AdsManager

    @Inject
    lateinit var tabletUtils: TabletUtils

    /**
     * navHostFragment and navController are both assigned in onCreate from the nav host fragment,
     * before injection and before any observer uses them.
     */
    lateinit var navHostFragment: NavHostFragment
    lateinit var navController: NavController
    var citySnackbarSecondary: CitySelectionSnackbar? = null

    val eventThrottler = EventThrottler()

    @Inject
    lateinit var inAppUpdater: AppUpdater

    @Inject
    lateinit var inAppUpdateConfig: PromptConfig

    /**
     * Shown when showCitySelectionSnackbar emits true, dismissed on a tab change, and dismissed
     * and dropped once connectivity is back.
     */
    var citySelectionSnackbar: CitySelectionSnackbar? = null

    /**
     * Returns a fixed icon location; the environment that is read beforehand has no effect on the
     * result.
     */
    override fun getCatTopNewsIconUrl(): String {
        (application as IEnvironmentProvider).environment
        return "https://images.newsassets.example/web2images/cats/ic_topnews.png"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen has to be installed before super.onCreate, which is the order the
        // splash screen library requires.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Inflating the stub calls this listener before inflate returns, so startPodcast can use
        // miniPlayerBinding straight after inflating.
        binding.viewStub.setOnInflateListener { _, inflated ->
            miniPlayerBinding = LayoutMiniplayerBinding.bind(inflated)
        }

        // nav components init
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).apply {
            navHostFragment = this
            this@MainActivity.navController = this.navController
        }
        NotificationFlagsHolder.flavorSoftNotification = true

        // Injection runs only after the nav host is found; all @Inject fields and the lazily
        // created view models are usable only from here on.
        DaggerMainActivityComponent
            .factory()
            .create((applicationContext as BaseApplication).coreComponent(), this)
            .inject(this)

        homeViewModel.markStartupCheckpoint(StartupCheckpoint.MAIN_ONCREATE_BEGIN)

        adsManager.init(this)

        binding.bottomNav.apply {
            // hide the subscription tab when the flag is set
            if (tabConfig.hideVideoTab) {
                menu.findItem(R.id.navigation_subscribe).isVisible = false
            }
            // The graph is inflated once, and every navGraphEvent reuses it with a new start
            // destination; setGraph then replaces the controller's current graph and back stack.
            val graph = navHostFragment.navController.navInflater.inflate(R.navigation.nav_graph)
            val navController = navController
            setupWithNavController(navController)
            // This replaces the item listener that setupWithNavController installed. nav_more
            // opens a sub section without navigating, and every other item returns true even when
            // onNavDestinationSelected finds no matching destination.
            setOnItemSelectedListener {
                when (it.itemId) {
                    R.id.nav_more -> {
                        // open new sub navigation
                        homeViewModel.openMoreNavSubSection()
                        // Avoid setting top level destination for sub navigation but return true
                        true
                    }

                    else -> {
                        NavigationUI.onNavDestinationSelected(it, navController)
                        true
                    }
                }
            }
            // this@MainActivity is needed here because inside apply the receiver is the bottom
            // navigation view, not the lifecycle owner.
            homeViewModel.navGraphEvent.observe(this@MainActivity) {
                graph.setStartDestination(it)
                navHostFragment.navController.setGraph(graph, null)
            }
        }

        // init
        homeViewModel.init()

        // Bottom bar visibility is written from several places (this observer, showPodcastBtm and
        // the destination listener), and whichever writes last wins.
        homeViewModel.bottomNavigationVisibility.observe(this) {
            binding.bottomNav.isVisible = it
        }
        // fetch latest city and language list
        homeViewModel.refreshCityLanguageList.observe(this) {
            if (it) homeViewModel.refreshLatestCityLang()
        }
        // show city snackbar
        homeViewModel.showCitySelectionSnackbar.observe(this) { showSnackBar ->
            if (showSnackBar) {
                citySelectionSnackbar?.show()
            }
        }
        // connectivity live data
        ConnectivityLiveData(this).observe(this) { isConnected ->
            val snackIsOnScreen = citySelectionSnackbar?.isShownOrQueued ?: return@observe
            if (snackIsOnScreen && isConnected) {
                citySelectionSnackbar?.dismiss()
                citySelectionSnackbar = null
            }
        }
        // navigation
        navController.addOnDestinationChangedListener { _, destination, _ ->
            homeViewModel.onDestinationChanged(destination.id)
            // A destination that declares the bottom bar (the home feed, also when onboarding hands over) shows it.
            if (destination.arguments["showBottomBar"]?.defaultValue == true) binding.bottomNav.isVisible = true
        }

        // in app updater
        setupInAppUpdate(inAppUpdateConfig)

        homeViewModel.popularCityLanguage.observe(this) {
            homeViewModel.savePopularCityLanguage(it)
        }
        // Podcast Observers
        homeViewModel.stopPlayingPodcast.observe(this) {
            stopMediaPlayService()
        }

        homeViewModel.apolloClientErrorCount.observe(this) {
            homeViewModel.reportApolloError()
        }

        // The mediaServiceStarted flag stops a repeated true status from starting the service
        // twice, and a false status goes through stopMediaPlayService, which does nothing if the
        // service was never started.
        homeViewModel.podcastServiceStatus.observe(this) { status ->
            if (status) {
                if (!mediaServiceStarted) {
                    startService(Intent(this, MediaPlayService::class.java))
                    mediaServiceStarted = true
                }
            } else {
                stopMediaPlayService()
            }
        }

        homeViewModel.playPodcast.observe(this) {
            startPodcast(it)
        }

        homeViewModel.openVideoPlayerEvent.observe(this) {
            // The link's pop target (popUpId, -1 for none) is popped with it, as the link's opener asked.
            val options = NavOptions.Builder().setLaunchSingleTop(it.singleTop)
            // Both null and -1 mean no pop. For example, a link from onNewIntent without a popUpId
            // extra carries -1, so it only navigates, with singleTop taken from its extra.
            if (it.popUpToId != null && it.popUpToId != -1) options.setPopUpTo(it.popUpToId, true)
            navController.navigate(it.uri, options.build())
        }

        homeViewModel.learnMoreScreenEvent.observe(this) {
            navController.navigate(it)
        }

        // getDefaultInstance can return null, in which case the inbox activity is simply not
        // registered.
        ClockSource.getDefaultInstance(this)?.let {
            it.coreState.coreMetaData.setAppInboxActivity(this)
        }

        homeViewModel.tabChanged.observe(this) {
            citySelectionSnackbar?.dismiss()
        }

        // Only results set with this key by fragments inside the nav host reach here, and only
        // while the activity's lifecycle is active.
        navHostFragment.childFragmentManager.setFragmentResultListener(
            "gdprConsentRequestKey",
            this,
        ) { _, bundle ->
            homeViewModel.onGdprConsentResult(bundle)
        }

        // Closing the player hides the mini player without dropping its binding, so a later
        // startPodcast reuses the same views.
        podcastViewModel.closePlayer.observe(this) {
            miniPlayerBinding?.miniPlayerContainer?.visibility = View.GONE
            stopMediaPlayService()
        }

        podcastViewModel.isPlaying.observe(this) { playing ->
            miniPlayerBinding?.miniPlayerClose?.isVisible = !playing
        }

        // The podcast check's outcome: an open podcast plays, a locked one opens the paywall.
        podcastViewModel.podcastState.observe(this) { state ->
            when (state) {
                is app.podcast.player.PlayPodcast -> podcastViewModel.playPodcast(state.podcastData)
                is app.podcast.player.LockPodcast ->
                    navController.navigate(android.net.Uri.parse(app.registry3.DeepLinks.buildDeepLink(state.paywallDeepLink())))
            }
        }

        // Hides the bottom bar while the podcast bottom view is shown and shows it again when that
        // flag turns false.
        homeViewModel.showPodcastBtm.observe(this) {
            binding.bottomNav.isVisible = !it
        }

        homeViewModel.hideLoadingEvent.observe(this) {
            hideShimmer()
        }

        // The deferred link result of the session's referring params (HomeViewModel.handleDeferredDeeplink).
        @Suppress("UNCHECKED_CAST")
        homeViewModel.bottomSheetEvents.observe(this) { handleDeferredResult(it as Event<DeferredResult>?, null) }

        // A missing app link passes a null target URI, so the view model receives the call either
        // way.
        AppLinkData.fetchDeferredAppLinkData(this) { appLinkData ->
            homeViewModel.onDeferredAppLink(appLinkData?.targetUri)
        }

        // Opens the link through ACTION_VIEW, so whichever app handles the URI receives it rather
        // than this navigation graph.
        homeViewModel.promoIntentLink.observe(this) {
            startActivity(Intent(Intent.ACTION_VIEW, it))
        }
        // The promo sheet the start picked opens by its link, once (getContentIfNotHandled).
        homeViewModel.dialogEvents.observe(this) { event ->
            (event.getContentIfNotHandled() as GenericBottomSheetCard?)?.let { BottomSheetDeeplinkData(it.id).toDeepLink().openDeepLink(this) }
        }
        // Any unhandled event opens the blocker screen, and finishAffinity then closes this
        // activity and the others in its task below it.
        homeViewModel.navigationEvents.observe(this) { event ->
            event.getContentIfNotHandled()?.let {
                val intent = Intent(this, com.valbeto.features.blockerscreen.ui.BlockerScreenActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
                finishAffinity()
            }
        }
        homeViewModel.markStartupCheckpoint(StartupCheckpoint.MAIN_ONCREATE_END)
    }

    /**
     * The service is stopped before the binding is dropped, so a running podcast does not outlive
     * the activity.
     */
    override fun onDestroy() {
        stopMediaPlayService()
        miniPlayerBinding = null
        super.onDestroy()
    }

    /**
     * Hides the loading placeholder and resets the view model's loading state so the event is not
     * replayed.
     */
    fun hideShimmer() {
        binding.itemShimmer.root.visibility = View.GONE
        homeViewModel.resetLoading()
    }

    /**
     * Start and stop share this flag, so repeated calls stop the service at most once per start.
     */
    fun stopMediaPlayService() {
        if (mediaServiceStarted) {
            stopService(Intent(this, MediaPlayService::class.java))
            mediaServiceStarted = false
        }
    }

    /**
     * onStart runs each time the activity becomes visible, so session init, the app state
     * observation and the config request repeat on every start, not just the first.
     */
    override fun onStart() {
        super.onStart()
        homeViewModel.markStartupCheckpoint(StartupCheckpoint.MAIN_ONSTART_BEGIN)
        // SessionInit receives a weak reference so it does not keep the activity alive; the
        // trailing lambda hands the session's referring params (a first init, not a re-init) to the
        // view model, whose deferred result comes back on bottomSheetEvents.
        SessionInit.initSession(
            WeakReference(this),
            applicationContext,
            intent,
            false,
        ) { params, error ->
            lifecycleScope.launch { homeViewModel.handleDeferredDeeplink(params, error, true) }
        }
        homeViewModel.observeAppState()
        homeViewModel.hitAppConfigApi()
        homeViewModel.markStartupCheckpoint(StartupCheckpoint.MAIN_ONSTART_END)
    }

    /**
     * Both payment callbacks only pass the gateway's result on to PaymentViewModel.
     */
    override fun onPaymentSuccess(
        orderId: String?,
        paymentData: PaymentData?,
    ) {
        paymentViewModel.onPaymentSuccess(orderId, paymentData)
    }

    override fun onPaymentError(
        errorCode: Int,
        errorMessage: String?,
        paymentData: PaymentData?,
    ) {
        paymentViewModel.onPaymentError(
            errorCode,
            errorMessage,
            paymentData,
        )
    }

    /**
     * The stored intent is kept, or replaced with an empty one when absent, and only the sub
     * navigation source extra is copied into it from the new intent; the rest of the new intent is
     * read directly below and never stored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        (this.intent ?: Intent()).apply {
            intent?.getStringExtra("extra_sub_internal_nav_source")?.let {
                putExtra("extra_sub_internal_nav_source", it)
            }
            this@MainActivity.intent = this
        }
        intent?.let {
            val deeplinkToOpen = it.data
            // The internal JSON link (DeepLinks.internalNavIntent) holds its link in db_metadata: the
            // deep link screen resolves it, as a notification's, and sends the app's link back here.
            if (deeplinkToOpen?.host == "internalJsonNavigation") {
                // The copy keeps all extras but drops its data, then the method returns, so this
                // intent never reaches updateNavGraph.
                startActivity(Intent(it).setClass(this, AppDeepLinkActivity::class.java).setData(null))
                return
            }
            // Defaults apply when extras are absent. For example, an intent carrying only a URI
            // yields clearNav false, popUpToId -1 and singleTop false; an intent with no URI
            // changes nothing.
            val clearNavGraph = it.getBooleanExtra("extra_clear_nav_graph", false)
            val navGraphId = it.getIntExtra("popUpId", -1)
            val singleTop = it.getBooleanExtra("extraSingleTop", false)
            if (deeplinkToOpen != null) {
                homeViewModel.updateNavGraph(
                    navigationData =
                        NavigationData(
                            uri = deeplinkToOpen,
                            clearNav = clearNavGraph,
                            popUpToId = navGraphId,
                            singleTop = singleTop,
                            isPodcastMiniPlayer = false,
                        ),
                )
            }
        }
    }

    /**
     * Up navigation is handled entirely by the nav controller's back stack.
     */
    override fun onSupportNavigateUp(): Boolean = navController.navigateUp()

    /**
     * getContentIfNotHandled yields the result only once, so a redelivered event becomes null and
     * does nothing. First install and retargeting results both open their JSON through the deep
     * link screen, while an app link result opens directly.
     */
    fun handleDeferredResult(
        event: Event<DeferredResult>?,
        endPoint: String?,
    ) {
        Timber.v("$event $endPoint")
        when (val result = event?.getContentIfNotHandled()) {
            is FirstInstallResult -> openDeferredDeepLink(result.json, endPoint, result.isFirstCallback)
            is RetargetingResult -> openDeferredDeepLink(result.json, endPoint, result.isFirstCallback)
            is AppLinkResult -> result.deepLink.openDeepLink(this)
            is NoDeferredData -> Timber.v("Deferred Result = NoDeferredData")
            null -> Unit
        }
    }

    /**
     * config.type is compared as an exact string, so a value such as "Flexible" falls into the
     * else branch, is logged, and leaves the updater without a wrapper, just as "none" does.
     */
    fun setupInAppUpdate(config: PromptConfig) {
        val updater = inAppUpdater
        updater.updateWrapper =
            when (config.type) {
                "flexible" -> {
                    // The view gets the root view lazily, to show its prompt there, and a finish
                    // callback for closing the activity.
                    val view = FlexibleUpdateView(this, { binding.root }, { finish() }, updater)
                    // The breaker limits checks to one per intervalInDays days, using the
                    // updater's cancelled storage. For example, an interval of 3 means no new
                    // prompt within three days.
                    val flowBreaker =
                        UpdateFlowBreaker.withUpdateCheckInterval(
                            config.intervalInDays,
                            TimeUnit.DAYS,
                            updater.cancelledStorage,
                        )
                    val appUpdateManager = AppUpdateManagerFactory.create(applicationContext)
                    // Update info is fetched separately here and handed to the updater along with
                    // the same breaker that the flexible flow uses.
                    appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
                        updater.onUpdateInfo(info, flowBreaker)
                    }
                    startFlexibleUpdate(appUpdateManager, view, flowBreaker)
                }

                "immediate" -> {
                    val view = ImmediateUpdateView(updater, this)
                    startImmediateUpdate(AppUpdateManagerFactory.create(applicationContext), view)
                }

                "none" -> null

                else -> {
                    ExceptionLogger.log(
                        "generic_exception",
                        "Incorrect IAU type ${config.type}",
                        IllegalArgumentException("Incorrect IAU type ${config.type}"),
                    )
                    null
                }
            }
    }

    /**
     * A null status is sent as an empty string. The tracked size is the number of top-level keys
     * in the JSON object, and the URI is null when there is no "link" object.
     */
    fun openDeferredDeepLink(
        result: JSONObject,
        deferredDeepLinkStatus: String?,
        isBranchFirstCallback: Boolean,
    ) {
        Timber.v("onBranchInitFinished: result : isBranchFirstCallback $isBranchFirstCallback")
        // the label tells the deep link screen how the link was delivered
        val defer = if (isBranchFirstCallback) "deferredDeepLink" else "extra_clear_nav_graph"
        val intent =
            DeepLinks
                .internalNavIntent(
                    result.toString(),
                    deferredDeepLinkStatus.orEmpty(),
                    defer,
                )
        startActivity(intent)
        homeViewModel.trackDeferredBranchOpen(
            result.length().toString(),
            result.optJSONObject("link")?.optString("uri"),
        )
    }

    /**
     * Each call sets up the mini player again, replacing its click listeners and contents for the
     * new podcast.
     */
    fun startPodcast(podcast: PodcastData) {
        // Checks the podcast's access first (the paywall); the state observer plays or locks it.
        podcastViewModel.loadPodcast(podcast)
        // the stub still has a parent only until it is inflated
        if (binding.viewStub.parent != null) binding.viewStub.inflate()
        miniPlayerBinding?.apply {
            miniPlayerContainer.visibility = View.VISIBLE
            // Marks the service as in use before the mini player banner is attached to the
            // handler's player.
            podcastViewModel.service = true
            val player = podcastViewModel.mediaPlayServiceHandler.player
            miniPlayerBanner.setPlayer(player)
            seekBar.apply {
                progress = 0
                visibility = View.VISIBLE
            }
            this.imageview.visibility = View.GONE
            cikVideo.visibility = View.VISIBLE
            imgArticle.visibility = View.VISIBLE
            imgArticleDefault.visibility = View.GONE
            miniPlayerBanner.visibility = View.VISIBLE

            miniPlayerContainer.setOnClickListener {
                homeViewModel.openPodcastPlayer(podcast)
            }
            miniPlayerClose.setOnClickListener {
                miniPlayerContainer.visibility = View.GONE
                stopMediaPlayService()
            }
            txtArticleTitle.apply {
                (podcast.title).also { text = it }
                isSelected = true
            }
            // The thumbnail loads at size 256, with a black placeholder shown until it arrives.
            defaultImageLoader.loadImage(
                imgThumbnail,
                podcast.thumbUrl,
                ImageOptions(
                    placeholder = R.drawable.bg_black,
                    size = ImageSize(256),
                ),
            )
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }
}
