/*
 * Holds the home screen's state and runs its start-up work. Building the view model launches a set
 * of use cases in viewModelScope, checks referral data for a bottom sheet, and enqueues a
 * subscription sync and a nightly cleanup through WorkManager. The activity observes the LiveData
 * fields, some wrapped in Event and some plain state, and calls methods such as init,
 * updateNavGraph and hitAppConfigApi, each of which runs a use case or sets a value for those
 * observers. Bottom sheets from referral and deferred deep link results pass through
 * postBottomSheet, where BottomSheetGate can hold back a ReferralBottomSheet. init must set
 * navGraphEvent before updateNavGraph can re-send it to reset the graph.
 */
package app.home

import app.result.unwrapOrNull
import app.registry3.toDeepLink
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.base.Event
import app.di.HomeLazyProvider
import ui.bottomsheet.BottomSheetGate
import app.di6.ApplicationHolder
import app.bottomsheet.usecase.BottomSheetExpiryCheckUseCase
import app.bottomsheet.usecase.DelayedBottomSheetUseCase
import com.valbeto.libraries.actions.data.MiraRixDeepLinkData
import com.valbeto.libraries.ads.work.FetchAdCustomParamWorker
import com.valbeto.libraries.cleanup.CleanupWorker
import com.valbeto.libraries.core.userConfig.data.Config
import com.valbeto.libraries.core.video.data.source.local.MiraRixData
import com.valbeto.libraries.subscriptioncommons.work.SyncSubscriptionStatusWorker
import configvalues.remoteConfigValue
import io.branch.referral.BranchError as DeeplinkError
import deeplinktelemetry.DeferredDeeplinkTelemetry
import app.deeplink3.ReferringParamsResult as DeferredDeeplinkParams
import homeanalytics.BottomSheetBase
import app.startup2.StartupRepository
import app.home.referral.BranchDeepLinkUseCase
import homedomain.DarkModeUseCase
import app.home.referral.DeviceIdentifierUseCase
import app.home.referral.FirstLaunchUseCase
import app.home.referral.IsOnboardedUseCase as GetNotificationPermissionShownUseCase
import app.home.referral.LoggedInStateUseCase
import app.home.referral.LoginDataResetUseCase
import homedomain.MarkNotificationPermissionShownUseCase
import app.home.referral.BranchReferralUseCase as ReferralDeeplinkFetcher
import homedomain.ReferralState
import homedomain.ResolveAdInfoUseCase
import app.home.referral.ResolveNavigationUseCase
import app.home.referral.ScheduleStickyNotificationUseCase
import app.home.referral.UpdateAdvertisingIdUseCase
import app.home.referral.OnboardLocalUseCase as UpdateSessionCountUseCase
import app.home.referral.DataSubmissionUseCase as ValidateReferralDataSubmissionUseCase
import homelistener.HomeListener
import hometelemetry.HomeScreenTelemetry
import java.util.Calendar
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.di.providers.CheckTokenRegisteredUseCase
import app.di.providers.IsCountryEligibleUseCase
import app.di.providers.ObserveOnBoardUseCase
import app.di.providers.ShouldShowOnBoardUseCase
import org.json.JSONObject
import app.config.FirebasePerformanceInit as PerformanceEnableUseCase
import ftue.FtueKey as PreferenceKey
import app.di.factory5.SaveAppRatingUseCase
import app.config.keys.RemoteConfigKeys
import app.usecase.FetchUseCase as ScheduleUserPrefWorkUseCase
import timber.log.Timber
import app.userconfig4.ConsentManager
import usersync.worker.UserPrefSyncCheckUseCase
import providers.MiraRixUseCases
import videosession.VideoOfferingSessionProps
import android.net.Uri
import android.os.Bundle
import app.podcast.PodcastData
import app.result.Success
import app.tracking.TrackingManager
import com.valbeto.R
import startup.StartupCheckpoint
import tracking.TrackingUtils

/**
 * ViewModel for the home screen.
 */
class HomeViewModel(
    internal val appContext: Context,
    internal val homeRepository: StartupRepository,
    internal val resolveAdInfoUseCase: ResolveAdInfoUseCase,
    internal val updateUserConfigUseCase: UpdateAdvertisingIdUseCase,
    private val autoStartUtil: ApplicationHolder,
    private val deferredDeeplinkHandleUseCase: BranchDeepLinkUseCase,
    private val referralDeferredDeeplinkHandleUseCase: ReferralDeeplinkFetcher,
    internal val configProvider: ConsentManager,
    internal val firstLaunchTrackingUseCase: FirstLaunchUseCase,
    private val loginStateChangeObservationUseCase: LoggedInStateUseCase,
    private val loginDataResetUseCase: LoginDataResetUseCase,
    internal val navigationUseCase: ResolveNavigationUseCase,
    private val homeScreenTelemetry: HomeScreenTelemetry,
    private val deferredDeeplinkTelemetry: DeferredDeeplinkTelemetry,
    darkModeUseCase: DarkModeUseCase,
    private val updateSessionCountUseCase: UpdateSessionCountUseCase,
    stickyNotificationScheduleUseCase: ScheduleStickyNotificationUseCase,
    private val validateReferralDataSubmissionUseCase: ValidateReferralDataSubmissionUseCase,
    internal val rewardsBannerRefreshWorkUseCase: ScheduleUserPrefWorkUseCase,
    private val onBoardLaunchUsecase: ShouldShowOnBoardUseCase,
    internal val newOnBoardCompleteUseCase: CheckTokenRegisteredUseCase,
    internal val bottomSheetUseCase: DelayedBottomSheetUseCase,
    internal val checkForRefreshBottomSheetUseCase: BottomSheetExpiryCheckUseCase,
    internal val checkForUserPrefSyncUseCase: UserPrefSyncCheckUseCase,
    internal val showGdprConsentDialogUseCase: IsCountryEligibleUseCase,
    internal val isNonIndianCountryUseCase: ObserveOnBoardUseCase,
    internal val markNotificationPermissionShownUseCase: MarkNotificationPermissionShownUseCase,
    internal val getNotificationPermissionShownUseCase: GetNotificationPermissionShownUseCase,
    internal val getAuthIdUseCase: DeviceIdentifierUseCase,
    internal val miraRixSessionProps: VideoOfferingSessionProps,
    internal val miraRixUseCases: MiraRixUseCases,
    internal val performanceEnableUseCase: PerformanceEnableUseCase,
    internal val saveAppRatingUseCase: SaveAppRatingUseCase,
) : ViewModel() {

    // postMiraRixDeepLink returns without posting while this is false, and nothing shown here sets
    // it to true, so callers must set it.
    var videoSectionVisited = false

    var activeListener: HomeListener? = null

    var refreshFlag = true

    private val lazyProvider by lazy { HomeLazyProvider() }

    // Only a stored value of exactly true gives true, so a missing (null) flag reads as false;
    // asLiveData collects the preference flow only while the LiveData has active observers.
    val uiState =
        homeRepository.preferences.observeFtueFlag(PreferenceKey.HAS_VISITED_VIDEO_SECTION)
            .map { it == true }.asLiveData()

    // The liveData builder runs the use case when first observed and emits its result unchanged,
    // so observers get the use case's result wrapper rather than a plain value.
    val sessionEvents = liveData {
        emit(isNonIndianCountryUseCase(Unit))
    }

    // The use case returns a flow, and asLiveData turns it into LiveData that follows the flow's
    // latest value.
    val darkMode = darkModeUseCase(Unit).asLiveData()

    // postBottomSheet writes this with setValue, so the sheets reach observers in the order they
    // were posted and only from the main thread.
    private val _bottomSheetEvents =
        MutableLiveData<Event<ReferralState.ReferralBottomSheetContainer?>>()
    val bottomSheetEvents: LiveData<Event<ReferralState.ReferralBottomSheetContainer?>> = _bottomSheetEvents

    // The referral validation in the init block writes this with a ReferralBottomSheet state, and
    // only after the gate lets it through.
    private val _referralEvents =
        MutableLiveData<Event<Any?>>()
    val referralEvents: LiveData<Event<Any?>> = _referralEvents

    private val _shareEvents = MutableLiveData<Event<Any?>>()
    val shareEvents: LiveData<Event<Any?>> = _shareEvents

    private val _profileEvents = MutableLiveData<Event<Any?>>()
    val profileEvents: LiveData<Event<Any?>> = _profileEvents

    private val _permissionEvents =
        MutableLiveData<Event<Any?>>()
    val permissionEvents: LiveData<Event<Any?>> = _permissionEvents

    private val _dialogEvents = MutableLiveData<Event<Any?>>()
    val dialogEvents: LiveData<Event<Any?>> = _dialogEvents

    private val _deeplinkEvents =
        MutableLiveData<Event<Any?>>()
    val deeplinkEvents: LiveData<Event<Any?>> = _deeplinkEvents

    private val _promptEvents = MutableLiveData<Event<Any?>>()
    val promptEvents: LiveData<Event<Any?>> = _promptEvents

    // Video Offering
    private val _miraRixEvents =
        MutableLiveData<Event<Any?>>()
    val miraRixEvents: LiveData<Event<Any?>> = _miraRixEvents

    private val _rewardEvents = MutableLiveData<Event<Any?>>()
    val rewardEvents: LiveData<Event<Any?>> = _rewardEvents

    private val _upgradeEvents =
        MutableLiveData<Event<Any?>>()
    val upgradeEvents: LiveData<Event<Any?>> = _upgradeEvents

    // applyBlockerScreenFlag posts true here when the blocker flag and the remote switch are both
    // on; nothing in this class posts false.
    private val _navigationEvents = MutableLiveData<Event<Boolean>>()
    val navigationEvents: LiveData<Event<Boolean>> = _navigationEvents

    private val pendingAction = AtomicBoolean(false)

    // Each use case runs in its own coroutine, so they start together and nothing orders one
    // before another. The result of onBoardLaunchUsecase is dropped here, and init() calls it
    // again to pick the start destination.
    init {
        viewModelScope.launch { firstLaunchTrackingUseCase(Unit) }
        viewModelScope.launch { updateSessionCountUseCase(Unit) }
        viewModelScope.launch { EnqueueRewardsRefresh(this@HomeViewModel)() }
        viewModelScope.launch { BottomSheetRefresh(this@HomeViewModel).refresh() }
        viewModelScope.launch { checkForUserPrefSyncUseCase(Unit) }
        viewModelScope.launch { loginStateChangeObservationUseCase(Unit) }
        // unwrapOrNull gives null for a failed result, and a null or any other state falls through
        // the type check, so only a ReferralBottomSheet that the gate accepts under its key is
        // posted.
        viewModelScope.launch {
            val state = validateReferralDataSubmissionUseCase(Unit).unwrapOrNull()
            if (state is ReferralState.ReferralBottomSheet && BottomSheetGate.tryShow("ReferralBottomSheet-2")) {
                _referralEvents.postValue(Event(state))
            }
        }
        viewModelScope.launch { newOnBoardCompleteUseCase(Unit) }
        viewModelScope.launch { onBoardLaunchUsecase(Unit) }
        viewModelScope.launch { performanceEnableUseCase(Unit) }

        // The sync waits 3 seconds and needs a connected network. Because it is unique work with
        // REPLACE, each new view model replaces a pending sync of the same name instead of queuing
        // a second one.
        val syncRequest = OneTimeWorkRequest.Builder(SyncSubscriptionStatusWorker::class.java)
            .addTag("SyncSubscriptionStatusWorker")
            .setInitialDelay(3L, TimeUnit.SECONDS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance(appContext).enqueueUniqueWork(
            "com.valbeto.libraries.subscriptioncommons.work.SyncSubscriptionStatusWorker",
            ExistingWorkPolicy.REPLACE,
            syncRequest
        )

        viewModelScope.launch { showGdprConsentDialogUseCase(Unit) }

        FetchAdCustomParamWorker.enqueue(appContext)

        // Cleanup runs once at the next 02:30
        val cleanupBuilder = OneTimeWorkRequest.Builder(CleanupWorker::class.java)
            .addTag("com.valbeto.libraries.cleanup.CleanupWorker")
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.NOT_REQUIRED).build())
        // The delay is the time until the next 02:30:00.000 local time. For example, at 14:00
        // today's 02:30 is already past, so 24 hours are added and the delay is 12.5 hours
        // (45,000,000 ms). At 01:00 the delay is 1.5 hours (5,400,000 ms).
        val now = Calendar.getInstance()
        val nextRun = Calendar.getInstance()
        // Copying the instant from now, rather than relying on a second getInstance call, makes
        // both calendars start from the same millisecond, so the subtraction below is exact.
        nextRun.timeInMillis = now.timeInMillis
        nextRun.set(Calendar.HOUR_OF_DAY, 2)
        nextRun.set(Calendar.MINUTE, 30)
        nextRun.set(Calendar.SECOND, 0)
        nextRun.set(Calendar.MILLISECOND, 0)
        // At exactly 02:30:00.000, nextRun is not before now, so the delay is zero and the cleanup
        // runs at once. Otherwise this check keeps the delay from going negative.
        if (nextRun.before(now)) {
            nextRun.add(Calendar.HOUR_OF_DAY, 24)
        }
        cleanupBuilder.setInitialDelay(nextRun.timeInMillis - now.timeInMillis, TimeUnit.MILLISECONDS)
        // With REPLACE, each new view model reschedules the cleanup to the next 02:30 instead of
        // keeping an earlier pending request.
        WorkManager.getInstance(appContext).enqueueUniqueWork(
            "com.valbeto.libraries.cleanup.CleanupWorker",
            ExistingWorkPolicy.REPLACE,
            cleanupBuilder.build()
        )
    }

    // The use case turns the deferred link's params, error and first-launch flag into a bottom
    // sheet container. A failed or null result does nothing. A result goes through
    // postBottomSheet, which uses setValue, so callers must be on the main thread, and then the
    // video offering is marked visible.
    internal suspend fun handleDeferredDeeplink(params: JSONObject?, error: DeeplinkError?, isFirstLaunch: Boolean) {
        val action = deferredDeeplinkHandleUseCase(DeferredDeeplinkParams(params, error, isFirstLaunch)).unwrapOrNull()
        if (action != null) {
            postBottomSheet(action)
            viewModelScope.launch { setMiraRixVisible(true) }
        }
    }

    private suspend fun handleReferralDeferredDeeplink(params: JSONObject?, error: DeeplinkError?, isFirstLaunch: Boolean) {
        val action = referralDeferredDeeplinkHandleUseCase(DeferredDeeplinkParams(params, error, isFirstLaunch)).unwrapOrNull()
        if (action != null && action !is ReferralState.Ignored) {
            postBottomSheet(action)
        }
    }

    // Enabled only when both the user config flag and the remote config flag are on
    internal fun isFlagEnabled(flag: Config.Flag?): Boolean {
        // The remote value is cast with as Boolean, so the key must hold a Boolean or the cast
        // throws.
        val remoteConfigFlag = remoteConfigValue(RemoteConfigKeys.USER_CONFIG_FLAG_ENABLED) as Boolean
        // The debug line is built and logged only when a Timber tree is planted.
        if (Timber.treeCount > 0) {
            Timber.log(
                Log.DEBUG,
                null as Throwable?,
                "flag.name ${flag?.name} flag.value ${flag?.value} remoteConfigFlag : $remoteConfigFlag"
            )
        }
        // All three must hold. For example, a flag with value true and a remote value of false
        // gives false, and a null flag gives false whatever the remote value.
        return flag != null && flag.value && remoteConfigFlag
    }

    private fun setMiraRixVisible(visible: Boolean) {
        // The visibility lives in the shared session props, not in this view model, so other
        // readers of those props see the change.
        miraRixSessionProps.offeringVisible.value = visible
    }

    // A container that is not a ReferralBottomSheet, including null, is always set. A
    // ReferralBottomSheet is set only when the gate accepts its key, and otherwise the else branch
    // returns Unit so both branches have the same type. setValue means this must run on the main
    // thread.
    fun postBottomSheet(it: ReferralState.ReferralBottomSheetContainer?) =
        when (it) {
            !is ReferralState.ReferralBottomSheet -> _bottomSheetEvents.setValue(
                Event(
                    it
                )
            )
            else -> {
                if (BottomSheetGate.tryShow("ReferralBottomSheet-1")) {
                    _bottomSheetEvents.setValue(Event(it))
                } else Unit
            }
        }

    fun handleUpdate(bottomSheet: BottomSheetBase?) {
        // The chosen sheet, which may be null, goes straight to telemetry, and no state changes
        // here.
        homeScreenTelemetry.onBottomSheetChoice(bottomSheet)
    }

    // The data is turned into a deep link string, and a null screen is sent as the source "NA".
    // postValue lets this be called from any thread.
    fun postMiraRixDeepLink(screen: String?, miraRixData: MiraRixData) {
        if (!videoSectionVisited) return
        _miraRixEvents.postValue(
            Event(
                
                    MiraRixDeepLinkData(
                        videoUrl = miraRixData.videoUrl,
                        loadingText = miraRixData.loadingText,
                        source = screen ?: "NA"
                    ).toDeepLink()
            )
        )
    }

    fun trackAppLaunch() {
        // The launch event is sent first, then appLaunchPending on the session props is cleared so
        // other readers can tell it has been reported.
        homeScreenTelemetry.sendAppLaunchEvent()
        miraRixSessionProps.appLaunchPending = false
    }

    // ---- What the home activity (com.valbeto.ui.MainActivity) reads and calls ----

    private val _navGraphEvent = MutableLiveData<Int>()

    /** The nav graph's start destination, once [init] has decided it (onboarding or the news tab). */
    val navGraphEvent: LiveData<Int> = _navGraphEvent

    private val _bottomNavigationVisibility = MutableLiveData<Boolean>()
    // init() sets this to the opposite of the onboarding decision, so the bottom bar is hidden
    // while onboarding is shown.
    val bottomNavigationVisibility: LiveData<Boolean> = _bottomNavigationVisibility

    private val _hideLoadingEvent = MutableLiveData<Event<Unit>>()

    /** Emitted once the start destination is set, so the activity drops its loading shimmer. */
    val hideLoadingEvent: LiveData<Event<Unit>> = _hideLoadingEvent

    /** True until the home screen's first destination is shown. */
    var isLoading = true
        // Only resetLoading changes this, and only from true to false; nothing here sets it back.
        private set

    private val _tabChanged = MutableLiveData<Int>()

    /** The destination id, each time the shown destination changes. */
    val tabChanged: LiveData<Int> = _tabChanged

    // This holds the last destination sent on tabChanged so repeats can be filtered out. It starts
    // as null, so the first destination always passes.
    private var currentDestinationId: Int? = null

    private val _refreshCityLanguageList = MutableLiveData<Boolean>()
    // hitAppConfigApi posts true here each time the config refresh callback runs.
    val refreshCityLanguageList: LiveData<Boolean> = _refreshCityLanguageList

    private val _showCitySelectionSnackbar = MutableLiveData<Boolean>()
    val showCitySelectionSnackbar: LiveData<Boolean> = _showCitySelectionSnackbar

    private val _popularCityLanguage = MutableLiveData<String>()
    val popularCityLanguage: LiveData<String> = _popularCityLanguage

    /** The popular city language the activity last saved. */
    var savedPopularCityLanguage: String? = null
        private set

    private val _apolloClientErrorCount = MutableLiveData<Int>()
    val apolloClientErrorCount: LiveData<Int> = _apolloClientErrorCount

    private val _playPodcast = MutableLiveData<PodcastData>()

    /** A podcast to play in the mini player. */
    val playPodcast: LiveData<PodcastData> = _playPodcast

    private val _podcastServiceStatus = MutableLiveData<Boolean>()

    /** Whether the media play service must run (true while a podcast plays). */
    val podcastServiceStatus: LiveData<Boolean> = _podcastServiceStatus

    private val _stopPlayingPodcast = MutableLiveData<Event<Unit>>()
    val stopPlayingPodcast: LiveData<Event<Unit>> = _stopPlayingPodcast

    private val _showPodcastBtm = MutableLiveData<Boolean>()

    /** True while the full podcast player covers the bottom navigation. */
    val showPodcastBtm: LiveData<Boolean> = _showPodcastBtm

    private val _openVideoPlayerEvent = MutableLiveData<app.home.referral.NavigationData>()

    /** A deep link that the activity navigates its controller to, with its pop target and single-top flag. */
    val openVideoPlayerEvent: LiveData<app.home.referral.NavigationData> = _openVideoPlayerEvent

    private val _learnMoreScreenEvent = MutableLiveData<Uri>()
    val learnMoreScreenEvent: LiveData<Uri> = _learnMoreScreenEvent

    private val _promoIntentLink = MutableLiveData<Uri>()

    /** A link that the activity opens with a view intent (a deferred app link, a promotion). */
    val promoIntentLink: LiveData<Uri> = _promoIntentLink

    fun markStartupCheckpoint(checkpoint: StartupCheckpoint) {
        // The safe call makes this do nothing when no startup time tracker is set.
        TrackingManager.state.startupTimeTracker?.markCheckpoint(checkpoint)
    }

    /**
     * Decides the start destination: the onboarding flow while onboarding is to be shown, else
     * the news tab.
     */
    fun init() {
        // Only a successful result of exactly true picks onboarding. For example, Success(true)
        // gives the onboarding flow with the bottom bar hidden, while false, null or a failure
        // gives the news tab with the bar shown. The loading event is set last, so the destination
        // is already set when the activity drops its shimmer.
        viewModelScope.launch {
            val showOnBoard = onBoardLaunchUsecase(Unit).unwrapOrNull() == true
            _navGraphEvent.value = if (showOnBoard) R.id.navigation_onboard_flow else R.id.navigation_news
            _bottomNavigationVisibility.value = !showOnBoard
            _hideLoadingEvent.value = Event(Unit)
        }
    }

    fun resetLoading() {
        // Clears the loading flag for good; the activity calls this once the first destination has
        // appeared.
        isLoading = false
    }

    fun onDestinationChanged(destinationId: Int) {
        // Repeats of the current destination are dropped. For example, the ids 5, 5, 7 send 5 and
        // then 7.
        if (currentDestinationId != destinationId) {
            currentDestinationId = destinationId
            _tabChanged.value = destinationId
        }
    }

    /** The "more" item of the bottom bar opens the explore section. */
    fun openMoreNavSubSection() {
        // The constant is parsed fresh on each call, and observers receive the resulting Uri.
        _learnMoreScreenEvent.value = Uri.parse(MORE_SECTION_DEEP_LINK)
    }

    /** Runs the first-launch tracking of this start. */
    fun observeAppState() {
        // This runs the same use case that the init block already starts, so each call starts one
        // more run.
        viewModelScope.launch { firstLaunchTrackingUseCase(Unit) }
    }

    /** Refreshes the user config from the server (cached for the remote config interval). */
    fun hitAppConfigApi() {
        viewModelScope.launch {
            // A missing or non-numeric remote value gives an interval of 0.
            val interval = (remoteConfigValue(RemoteConfigKeys.configIntervalMin) as? Number)?.toInt() ?: 0
            // The callback's third argument is cast to List<*>, and filterIsInstance keeps only
            // Config.Flag entries, so other items are skipped. postValue is used because it works
            // from whatever thread the callback runs on. Each matching flag is handled in its own
            // coroutine.
            configProvider.refresh(interval, true) { _, _, flags ->
                _refreshCityLanguageList.postValue(true)
                // The user config's blockerScreenEnabled flag is applied in the view model scope.
                (flags as List<*>).filterIsInstance<Config.Flag>().filter { it.name == "blockerScreenEnabled" }
                    .forEach { flag -> viewModelScope.launch { applyBlockerScreenFlag(flag) } }
            }
        }
    }

    /** Posts the event that shows the blocker screen when the flag and the remote switch are on. */
    fun applyBlockerScreenFlag(flag: Config.Flag) {
        Timber.d("initiateBlockerScreen: flag  ")
        // Nothing is posted when the flag is off, so the blocker screen is never hidden from here.
        if (isFlagEnabled(flag)) _navigationEvents.postValue(Event(true))
    }

    /** Syncs the user's city and language preferences. */
    fun refreshLatestCityLang() {
        // This runs the same sync check that the init block starts, once more per call.
        viewModelScope.launch { checkForUserPrefSyncUseCase(Unit) }
    }

    fun savePopularCityLanguage(language: String) {
        // The value is only stored, and nothing is emitted to popularCityLanguage.
        savedPopularCityLanguage = language
    }

    fun reportApolloError() {
        // The current count goes into the message as text, and a count that was never set shows as
        // null.
        TrackingUtils.log("apollo_client_error", "errors: ${apolloClientErrorCount.value}", null)
    }

    /** The consent screen finished: the GDPR check runs again with the new consent state. */
    fun onGdprConsentResult(result: Bundle) {
        // The bundle is not read; the use case works out the consent state on its own.
        viewModelScope.launch { showGdprConsentDialogUseCase(Unit) }
    }

    /** Facebook's deferred app link of an install; opened when there is one. */
    fun onDeferredAppLink(targetUri: Uri?) {
        // A null link is ignored. postValue lets the link arrive from any thread.
        if (targetUri != null) _promoIntentLink.postValue(targetUri)
    }

    /**
     * A deep link that reached the activity: a link to the mini player plays its podcast; any
     * other link (login links of a logged-in user resolve to nothing) is navigated to, after
     * resetting the graph when [NavigationData.clearNav] asks for it.
     */
    fun updateNavGraph(navigationData: app.home.referral.NavigationData) {
        viewModelScope.launch {
            // Anything other than a Success holding a NavigationData ends here, and so does a link
            // that resolved to Uri.EMPTY.
            val resolved = (navigationUseCase(navigationData) as? Success<app.home.referral.NavigationData>)?.value ?: return@launch
            if (resolved.uri == Uri.EMPTY) return@launch
            if (resolved.isPodcastMiniPlayer) {
                val uri = resolved.uri
                // Missing query parameters get defaults: source "NA", storyId -1, podcastUrl
                // empty, and the other fields null. A non-numeric storyId such as "abc" also
                // becomes -1, and a non-numeric duration becomes null. The service status is then
                // set to true, and the link is not navigated.
                _playPodcast.value = PodcastData(
                    uri.getQueryParameter("source") ?: "NA",
                    uri.getQueryParameter("storyId")?.toLongOrNull() ?: -1L,
                    uri.getQueryParameter("title"),
                    uri.getQueryParameter("slug"),
                    uri.getQueryParameter("thumbUrl"),
                    uri.getQueryParameter("podcastUrl") ?: "",
                    uri.getQueryParameter("categoryColor"),
                    uri.getQueryParameter("catDisplayName"),
                    uri.getQueryParameter("shareUri"),
                    uri.getQueryParameter("duration")?.toLongOrNull(),
                    uri.getQueryParameter("subSource"),
                    uri.getQueryParameter("bpAttributionData"),
                )
                _podcastServiceStatus.value = true
                return@launch
            }
            // Only the app's own nav links are navigated (the rule of the home observer); the
            // noaction authority opens nothing.
            if (resolved.uri.scheme != "dbapp" || resolved.uri.authority == "noaction") return@launch
            // Setting navGraphEvent to its own current value sends it to observers again, which
            // resets the graph. If init() has not set a destination yet, this step does nothing.
            if (resolved.clearNav) _navGraphEvent.value?.let { _navGraphEvent.value = it }
            // The resolved data is sent as it came back from the use case, including its pop
            // target and single-top flag.
            _openVideoPlayerEvent.value = resolved
        }
    }

    /** Opens the full player of the podcast playing in the mini player. */
    fun openPodcastPlayer(podcast: PodcastData) {
        // The flag that covers the bottom navigation is set before the player link is sent.
        _showPodcastBtm.value = true
        val deepLink = com.valbeto.libraries.actions.data.PodcastFullDeepLinkData(
            source = podcast.source,
            storyId = podcast.storyId,
            shareUri = podcast.shareUri,
            catDisplayName = podcast.catDisplayName,
            title = podcast.title,
            slug = podcast.slug,
            thumbUrl = podcast.thumbUrl,
            podcastUrl = podcast.podcastUrl,
            categoryColor = podcast.categoryColor,
            duration = podcast.duration,
            subSource = podcast.subSource,
        ).toDeepLink()
        // The link string is parsed into a Uri and wrapped with fixed positional arguments, so the
        // call does not depend on the podcast's own link.
        _openVideoPlayerEvent.value = app.home.referral.NavigationData(Uri.parse(deepLink.deepLink), false, -1, false, false)
    }

    fun trackDeferredBranchOpen(paramsLength: String, uri: String?) {
        // This passes the values straight to the deferred deep link telemetry, and no state
        // changes here.
        deferredDeeplinkTelemetry.trackDeferredBranchOpen(paramsLength, uri)
    }

    companion object {
        /**
         * openMoreNavSubSection parses this string into the Uri it sends on learnMoreScreenEvent.
         */
        const val MORE_SECTION_DEEP_LINK = "dbapp://explore/"
    }
}
