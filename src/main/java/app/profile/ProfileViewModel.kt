/*
 * Backs the profile screen. When created, it starts long-running collectors, and two remote-config
 * flags read once in init decide whether the rewards and games collectors run. handleAction turns
 * numbered row taps into a navigation deep link, a tracked side effect, a coroutine load, or a
 * forwarded action number. Other one-off loads (header, subscription status, ids) run only when
 * the screen calls for them. All work runs in viewModelScope and is cancelled when the view model
 * is cleared. Results are published through LiveData, mostly as a mutable holder beside a
 * read-only view that the screen observes.
 */
package app.profile

import app.registry3.toDeepLink
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import bookmark.usecase.BookmarkCountFlowUseCase
import bookmark.usecase.BookmarkCountUseCase
import bookmark.usecase.BookmarkHasReadFlowUseCase
import app.context2.ContextHolder
import app.core.usecase.FlowUseCase
import app.result.Result
import com.valbeto.features.profile.ui.profile.RewardsAction
import com.valbeto.features.profile.ui.profile.RewardsBanner
import com.valbeto.libraries.actions.data.FeedbackDeepLinkData
import com.valbeto.libraries.actions.data.OfferControllerDeepLinkData
import com.valbeto.libraries.actions.data.WebFullDeepLinkData
import device.identity.DeviceIdProvider
import app.loaders.AuthIdUseCase
import app.loaders.CountryDataUseCase
import app.loaders.DebugInfoUseCase
import app.loaders.FetchProfileUseCase
import app.loaders.RewardsActionUseCase
import app.loaders.UserIdLabelUseCase
import app.features2.FeatureResolver
import app.usecases.HasVisitedVideoSectionUseCase
import app.usecases.SetVisitedFlagUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.BugfenderLogUtil
import app.login3.LoginStatusUseCase
import app.login3.ObserveLoginUseCase
import app.remoteconfig.AppConfigKey
import app.remoteconfig.GamesEnabledKey
import app.session.DependencyContainer
import app.session.providers.SessionDataSources
import app.rewards.tracking.RewardsAnalyticsTracker
import app.share.AppActions
import app.usecase.ExecuteUseCase
import app.subscription4.GetSubscriptionStateUseCase

/**
 * The three URL strings are the targets of the terms, publisher-details and grievance web deep
 * links opened by handleAction. deviceInfoDataSource is used only for the rewards user-parameter
 * tracking, and logoutUtil only supplies the context for logout.
 */
internal class ProfileViewModel(
    val userLoggedInUseCase: LoginStatusUseCase,
    val mobileDataUseCase: AuthIdUseCase,
    val userProfileIdUseCase: UserIdLabelUseCase,
    val getFeedbackDataUseCase: FetchProfileUseCase,
    private val profileRepository: SessionDataSources,
    val profileTelemetry: RewardsAnalyticsTracker,
    val profileSettingHelper: AppActions,
    val rewardsBannerUseCase: FlowUseCase<Unit, Result<List<RewardsBanner>>>,
    private val rewardsBannerRefreshUseCase: ExecuteUseCase,
    private val deviceInfoDataSource: DeviceIdProvider,
    val isNewInviteFlowApplicable: RewardsActionUseCase,
    val fetchSavedItemCountUseCase: BookmarkCountFlowUseCase,
    val fetchBookmarkReadStatusUseCase: BookmarkHasReadFlowUseCase,
    val fetchBookmarkCountOffsetUseCase: BookmarkCountUseCase,
    val userLoggedInStateFlowUseCase: ObserveLoginUseCase,
    private val logoutUtil: ContextHolder,
    val showGdprDataPolicyUseCase: CountryDataUseCase,
    private val termsAndConditionURL: String,
    private val newsPublisherDetailsURL: String,
    private val grievanceRedressalMechanismURL: String,
    val isPremiumActiveUserDataUseCase: GetSubscriptionStateUseCase,
    val clipboardDataUseCase: DebugInfoUseCase,
    val activitiesCountDelegate: DependencyContainer,
    val bhaskarGamesVisitedFromSettingsUseCase: HasVisitedVideoSectionUseCase,
    private val markBhaskarGamesVisitedFromSettingsUseCase: SetVisitedFlagUseCase,
) : ViewModel() {

    private var viewModelJob: Job? = null
    /**
     * Carries the action numbers that handleAction forwards for the screen to handle itself.
     * Because postValue is used, several taps posted before the main thread runs deliver only the
     * last number.
     */
    private val _actionState = MutableLiveData<Event<Int?>>()
    val actionState: LiveData<Event<Int?>> = _actionState

    /** The header: a logged-in user or a guest (loadUserProfile). */
    val mutableUserProfile = MutableLiveData<Event<Any>>()
    val userProfile: LiveData<Event<Any>> = mutableUserProfile

    /**
     * Receives deep links for screens reached by link: web pages, feedback and the invite offer.
     * It is set through value, synchronously, so handleAction must be called on the main thread.
     */
    private val _navigationEvent = MutableLiveData<Event<Any>>()
    val navigationEvent: LiveData<Event<Any>> = _navigationEvent

    /** The device details for the grievance mail (fetchFeedbackData). */
    val mutableFeedbackState = MutableLiveData<Event<Any>>()
    val feedbackState: LiveData<Event<Any>> = mutableFeedbackState

    /** The notification auto-start prompt's state (checkAutostartState). */
    val mutableLogoutState = MutableLiveData<NotificationAutostartState>()
    val logoutState: LiveData<NotificationAutostartState> = mutableLogoutState

    /** The rewards banners (collector kind 4). */
    val mutableGdprState = MutableLiveData<List<RewardsBanner>>()
    val gdprState: LiveData<List<RewardsBanner>> = mutableGdprState

    val mutableRewardsActionState = MutableLiveData<Event<RewardsAction?>>()
    val rewardsActionState: LiveData<Event<RewardsAction?>> = mutableRewardsActionState

    /** The saved-item (bookmark) count (collector kind 1). */
    val mutableRewardsBanners = MutableLiveData<Int>()

    /** Whether the saved items were seen since the last one was added (collector kind 0). */
    val mutableRewardsError = MutableLiveData<Boolean>()

    /** Set once logout has finished. */
    private val _mobileDataState = MutableLiveData<Event<Boolean?>>()
    val mobileDataState: LiveData<Event<Boolean?>> = _mobileDataState

    /** Whether the data policy row shows (fetchVerifiedStatus). */
    val mutableInviteState = MutableLiveData<Boolean>()
    val inviteState: LiveData<Boolean> = mutableInviteState

    /** Whether the user has an active subscription (fetchPremiumStatus). */
    val mutableBookmarkState = MutableLiveData<Boolean?>()
    val bookmarkState: LiveData<Boolean?> = mutableBookmarkState

    /** The ids to copy to the clipboard (fetchDisplayName). */
    val mutableSavedItemState = MutableLiveData<Event<String?>>()
    val savedItemState: LiveData<Event<String?>> = mutableSavedItemState

    /** The notification centre's unread count (collector kind 3). */
    val mutableClipboardState = MutableLiveData<Result<*>>()
    /**
     * The getter returns the mutable holder itself, so observers get the same instance as
     * mutableClipboardState and are able to write to it.
     */
    val notificationCount get() = mutableClipboardState

    val mutableGamesState = MutableLiveData<Boolean>()
    val gamesState: LiveData<Boolean> = mutableGamesState

    /** The rewards banners' telemetry is the screen's telemetry. */
    val analyticsTracker get() = profileTelemetry

    val state = MutableLiveData<Event<Unit>>()

    /**
     * Aliases state: the same MutableLiveData instance, not a read-only view, so both names
     * observe and set one value.
     */
    val stateEvents = state

    /**
     * Each collector runs in its own coroutine, so a collection that keeps suspending does not
     * hold back the ones launched after it.
     */
    init {
        // The rewards-banner collector starts only when the flag resolves to exactly true; null or
        // any other value skips it.
        if (FeatureResolver.resolve(AppConfigKey.isRewardEnable) == true) {
            BugfenderLogUtil.v("fetchRewardBanners")
            viewModelScope.launch { collectRewardsBanners() }
        }
        viewModelScope.launch { collectReadStatus() }
        viewModelScope.launch { collectLoggedInState() }
        viewModelScope.launch { fetchVerifiedStatus() }
        viewModelScope.launch { collectBadgeCount() }
        // The games flag is read as a string and parsed with toBoolean, which ignores case. For
        // example, "TRUE" starts the collector, while null, "1" or "yes" do not.
        if ((FeatureResolver.resolve(GamesEnabledKey.gamesEnabled) as String?).toBoolean()) {
            viewModelScope.launch { collectGamesVisited() }
        }
    }


    /**
     * Maps a tapped row's number, 1 through 22, to its effect. Rows 3 and 12 launch a load, rows 4
     * and 5 call telemetry, and rows 5, 9, 13, 15 and 16 navigate. Every other row, including the
     * named 2, 20 and 21, is forwarded unchanged to actionState for the screen. Any number outside
     * 1–22 throws.
     */
    fun handleAction(actionType: Int) {
        when (actionType) {
            1 -> {
                _actionState.postValue(Event(actionType))
            }

            HELP_AND_SUPPORT_CLICKED -> {
                _actionState.postValue(Event(actionType))
            }

            REWARDS_CLICKED -> {
                // The rewards row launches loadRewardsAction and returns at once, so anything it
                // produces arrives after this call.
                viewModelScope.launch { loadRewardsAction() }
            }

            RATE_THE_APP_ACTION_CLICKED -> {
                profileSettingHelper.openPlayStoreListing()
                profileTelemetry.trackAppRatingPageOpened()
            }

            TERMS_AND_CONDITION_CLICKED -> {
                BugfenderLogUtil.v("termsAndCondition $termsAndConditionURL")
                // Example: a tap with number 5 wraps termsAndConditionURL and source "Profile"
                // into a web deep link, sets it, then records the terms event. Rows 9 and 13
                // navigate the same way but record nothing.
                _navigationEvent.value =
                    Event(WebFullDeepLinkData(termsAndConditionURL, SOURCE_PROFILE).toDeepLink())
                profileTelemetry.trackTermAndConditionOpened()
            }

            6 -> {
                _actionState.postValue(Event(actionType))
            }

            7 -> {
                _actionState.postValue(Event(actionType))
            }

            8 -> {
                _actionState.postValue(Event(actionType))
            }

            NEWS_PUBLISHER_DETAILS_CLICKED -> {
                BugfenderLogUtil.v("newsPublisherDetailsURL $newsPublisherDetailsURL")
                _navigationEvent.value =
                    Event(WebFullDeepLinkData(newsPublisherDetailsURL, SOURCE_PROFILE).toDeepLink())
            }

            10 -> {
                _actionState.postValue(Event(actionType))
            }

            11 -> {
                _actionState.postValue(Event(actionType))
            }

            CONTACT_US_ACTION_CLICKED -> {
                // Fetching the feedback data runs in a coroutine, so handleAction returns before
                // that data is ready.
                viewModelScope.launch { fetchFeedbackData() }
            }

            GRIEVANCE_REDRESSAL_MECHANISM_CLICKED -> {
                BugfenderLogUtil.v("grievanceRedressalMechanismURL $grievanceRedressalMechanismURL")
                _navigationEvent.value =
                    Event(WebFullDeepLinkData(grievanceRedressalMechanismURL, SOURCE_PROFILE).toDeepLink())
            }

            14 -> {
                _actionState.postValue(Event(actionType))
            }

            FEEDBACK_CLICKED -> {
                _navigationEvent.value = Event(FeedbackDeepLinkData(SOURCE_PROFILE).toDeepLink())
            }

            INVITE_CLICKED -> {
                _navigationEvent.value =
                    Event(OfferControllerDeepLinkData(source = SOURCE_PROFILE).toDeepLink())
            }

            17 -> {
                _actionState.postValue(Event(actionType))
            }

            18 -> {
                _actionState.postValue(Event(actionType))
            }

            19 -> {
                _actionState.postValue(Event(actionType))
            }

            PRIVACY_CHOICES_MSPL_CLICKED -> {
                _actionState.postValue(Event(actionType))
            }

            GDPR_DATA_PROCESSOR_CLICKED -> {
                _actionState.postValue(Event(actionType))
            }

            22 -> {
                _actionState.postValue(Event(actionType))
            }

            else -> {
                // Reached for 0, negative numbers, or anything above 22.
                throw IllegalArgumentException()
            }
        }
    }

    fun onEditProfileSelected() {
        profileTelemetry.trackEditProfileSelected()
    }

    /**
     * Logout runs with the application context taken from logoutUtil. mobileDataState is set to
     * true only after ProfileLogoutTask.logout returns. Plain value assignment works here because
     * viewModelScope runs on the main thread.
     */
    fun logout() {
        viewModelScope.launch {
            val context = logoutUtil.context.applicationContext
            ProfileLogoutTask(context).logout()
            _mobileDataState.value = Event(true)
        }
    }

    fun markGamesVisited() {
        // Stores true as the visited flag inside a coroutine; the caller does not wait for the
        // write.
        viewModelScope.launch {
            markBhaskarGamesVisitedFromSettingsUseCase(true)
        }
    }

    /** Loads the header (logged-in user or guest) and the auto-start prompt's state. */
    fun loadProfile() {
        viewModelScope.launch { loadUserProfile() }
        // Posts a freshly built default NotificationAutostartState on each call rather than a
        // stored one.
        viewModelScope.launch { mutableLogoutState.postValue(NotificationAutostartState()) }
    }

    /** A logged-in user's subscription status. */
    fun onUserLoggedIn() {
        // Runs fetchPremiumStatus in its own coroutine, so this call returns before the status
        // arrives.
        viewModelScope.launch { fetchPremiumStatus() }
    }

    /** Copies the user's ids (the long press on the version). */
    fun copyIds() {
        // The ids are loaded inside a coroutine, so this call returns before they are ready.
        viewModelScope.launch { fetchDisplayName() }
    }

    fun rewardsBannerClick(
        action: RewardsAction,
        bannerData: RewardsBanner
    ) {
        viewModelScope.launch {
            // Setting value dispatches to active observers at once, so the screen receives the
            // action before either tracking call runs.
            mutableRewardsActionState.value = Event(action)
            profileTelemetry.trackRewardsBannerClicked(
                bannerId = bannerData.id,
                bannerText = bannerData.title
            )
            profileTelemetry.trackRewardsUserParameters(deviceInfoDataSource)
        }
    }

    fun refreshRewardsBanner() {
        viewModelScope.launch {
            // Runs the refresh use case with Unit inside a coroutine and returns without waiting
            // for it.
            rewardsBannerRefreshUseCase(Unit)
        }
    }

    /**
     * These values must match the numbers the screen passes to handleAction; rows without a
     * constant are matched by bare numbers there.
     */
    companion object {
        private const val CONTACT_US_ACTION_CLICKED = 12
        private const val TERMS_AND_CONDITION_CLICKED = 5
        private const val HELP_AND_SUPPORT_CLICKED = 2
        /**
         * "Profile" is the source placed on every deep link that handleAction builds.
         */
        private const val SOURCE_PROFILE = "Profile"
        private const val GRIEVANCE_REDRESSAL_MECHANISM_CLICKED = 13
        private const val FEEDBACK_CLICKED = 15
        private const val REFERRAL_FLOW_TYPE = 13
        private const val NEWS_PUBLISHER_DETAILS_CLICKED = 9
        private const val INVITE_CLICKED = 16
        private const val REWARDS_CLICKED = 3
        private const val RATE_THE_APP_ACTION_CLICKED = 4
        private const val PRIVACY_CHOICES_MSPL_CLICKED = 20
        private const val GDPR_DATA_PROCESSOR_CLICKED = 21

    }
}
