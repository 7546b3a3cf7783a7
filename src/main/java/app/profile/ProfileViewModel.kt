package app.profile

import app.registry3.toDeepLink
import activities.ActivitiesCountDelegate
import analytics.RewardsBannerTelemetry
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import bookmark.usecase.BookmarkCountFlowUseCase
import bookmark.usecase.BookmarkCountUseCase
import bookmark.usecase.BookmarkHasReadFlowUseCase
import app.analytics.bridge.TaggedTask
import com.valbeto.features.profile.ui.profile.RewardsAction
import com.valbeto.features.profile.ui.profile.RewardsBanner
import com.valbeto.libraries.actions.data.FeedbackDeepLinkData
import com.valbeto.libraries.actions.data.OfferControllerDeepLinkData
import com.valbeto.libraries.actions.data.WebFullDeepLinkData
import device.DeviceInfoDataSource
import domain.GetClipboardDataUseCase
import domain.GetFeedbackDataUseCase
import domain.GetMobileDataUseCase
import domain.GetUserProfileIdUseCase
import domain.IsNewInviteFlowApplicableUseCase
import domain.ShowGdprDataPolicyUseCase
import app.features2.FeatureResolver
import games.GetGamesVisitedFromSettingsUseCase
import games.MarkGamesVisitedFromSettingsUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.BugfenderLogUtil
import app.login3.LoginStatusUseCase
import app.login3.ObserveLoginUseCase
import logout.LogoutUtil
import app.remoteconfig.AppConfigKey
import app.remoteconfig.GamesEnabledKey
import repository.ProfileRepository
import rewards.RewardsBannerRefreshUseCase
import rewards.RewardsBannerUseCase
import settings.ProfileSettingHelper
import app.subscription4.GetSubscriptionStateUseCase
import telemetry.ProfileTelemetry

/**
 * Exposes profile screen state to the UI as one-shot Event wrappers, one LiveData per concern, so
 * each observer reacts to a value once even after re-subscription.
 */
internal class ProfileViewModel(
    private val getUserLoggedInUseCase: LoginStatusUseCase,
    private val getMobileDataUseCase: GetMobileDataUseCase,
    private val getUserProfileIdUseCase: GetUserProfileIdUseCase,
    private val getFeedbackDataUseCase: GetFeedbackDataUseCase,
    private val profileRepository: ProfileRepository,
    private val profileTelemetry: ProfileTelemetry,
    private val profileSettingHelper: ProfileSettingHelper,
    private val rewardsBannerUseCase: RewardsBannerUseCase,
    private val rewardsBannerRefreshUseCase: RewardsBannerRefreshUseCase,
    private val rewardsBannerTelemetry: RewardsBannerTelemetry,
    private val deviceInfoDataSource: DeviceInfoDataSource,
    private val getIsNewInviteFlowApplicable: IsNewInviteFlowApplicableUseCase,
    private val fetchSavedItemCountUseCase: BookmarkCountFlowUseCase,
    private val fetchBookmarkReadStatusUseCase: BookmarkHasReadFlowUseCase,
    private val fetchBookmarkCountOffsetUseCase: BookmarkCountUseCase,
    private val getUserLoggedInStateFlowUseCase: ObserveLoginUseCase,
    private val logoutUtil: LogoutUtil,
    private val showGdprDataPolicyUseCase: ShowGdprDataPolicyUseCase,
    private val termsAndConditionURL: String,
    private val newsPublisherDetailsURL: String,
    private val grievanceRedressalMechanismURL: String,
    private val isPremiumActiveUserDataUseCase: GetSubscriptionStateUseCase,
    private val getClipboardDataUseCase: GetClipboardDataUseCase,
    private val activitiesCountDelegate: ActivitiesCountDelegate,
    private val getBhaskarGamesVisitedFromSettingsUseCase: GetGamesVisitedFromSettingsUseCase,
    private val markBhaskarGamesVisitedFromSettingsUseCase: MarkGamesVisitedFromSettingsUseCase,
) : ViewModel() {

    private var viewModelJob: Job? = null
    private val _actionState = MutableLiveData<Event<Any>>()
    val actionState: LiveData<Event<Any>> = _actionState

    private val _userProfile = MutableLiveData<Event<Any>>()
    val userProfile: LiveData<Event<Any>> = _userProfile

    private val _navigationEvent = MutableLiveData<Event<Any>>()
    val navigationEvent: LiveData<Event<Any>> = _navigationEvent

    private val _feedbackState = MutableLiveData<Event<Any>>()
    val feedbackState: LiveData<Event<Any>> = _feedbackState

    private val _logoutState = MutableLiveData<Event<Any>>()
    val logoutState: LiveData<Event<Any>> = _logoutState

    private val _gdprState = MutableLiveData<Event<Any>>()
    val gdprState: LiveData<Event<Any>> = _gdprState

    private val _rewardsActionState = MutableLiveData<Event<Any>>()
    val rewardsActionState: LiveData<Event<Any>> = _rewardsActionState

    val rewardsBannerData = MutableLiveData<Event<Any>>()

    val rewardsBannerError = MutableLiveData<Event<Any>>()

    private val _mobileDataState = MutableLiveData<Event<Any>>()
    val mobileDataState: LiveData<Event<Any>> = _mobileDataState

    private val _inviteState = MutableLiveData<Event<Any>>()
    val inviteState: LiveData<Event<Any>> = _inviteState

    private val _bookmarkState = MutableLiveData<Event<Any>>()
    val bookmarkState: LiveData<Event<Any>> = _bookmarkState

    private val _savedItemState = MutableLiveData<Event<Any>>()
    val savedItemState: LiveData<Event<Any>> = _savedItemState

    private val _clipboardState = MutableLiveData<Event<Any>>()
    val clipboardState: LiveData<Event<Any>> = _clipboardState

    private val _gamesState = MutableLiveData<Event<Any>>()
    val gamesState: LiveData<Event<Any>> = _gamesState

    // Flows start as soon as the model is built; the banner and games flows are gated by remote
    // feature flags read once here, so a flag change takes effect only for a new instance.
    init {
        if (FeatureResolver.get(AppConfigKey.REWARDS_ENABLED)) {
            BugfenderLogUtil.v("fetchRewardBanners")
            profileBannerContinuation()
        }
        profileFirstFlowContinuation()
        profileSecondFlowContinuation()
        profileVerifiedContinuation()
        profileBadgeCountContinuation()
        // This flag is read as a string and parsed with toBoolean, so any value other than "true"
        // (ignoring case) leaves the games flow off.
        if (FeatureResolver.get(GamesEnabledKey).toBoolean()) {
            profileThirdFlowContinuation()
        }
    }


    // Maps a numeric UI action to a side effect. Codes without a named constant are forwarded
    // unchanged on actionState for the screen to handle; codes 1 through 22 are accepted and
    // anything else throws IllegalArgumentException, so a new UI action needs a branch here first.
    fun handleAction(actionType: Int) {
        when (actionType) {
            1 -> {
                // postValue delivers on the main thread later, so two quick posts before delivery
                // keep only the last one.
                _actionState.postValue(Event(actionType))
            }

            HELP_AND_SUPPORT_CLICKED -> {
                _actionState.postValue(Event(actionType))
            }

            REWARDS_CLICKED -> {
                profileRewardsContinuation()
            }

            RATE_THE_APP_ACTION_CLICKED -> {
                profileSettingHelper.openPlayStoreListing()
                profileTelemetry.trackAppRatingPageOpened()
            }

            TERMS_AND_CONDITION_CLICKED -> {
                BugfenderLogUtil.v("termsAndCondition $termsAndConditionURL")
                // Navigation events are set with value rather than postValue, so these branches
                // must be called from the main thread or LiveData throws.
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
                profileDetailContinuation()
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
                    Event(OfferControllerDeepLinkData(SOURCE_PROFILE, REFERRAL_FLOW_TYPE, null, false).toDeepLink())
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
                throw IllegalArgumentException()
            }
        }
    }

    fun onEditProfileSelected() {
        profileTelemetry.trackEditProfileSelected()
    }

    // The mobile data state is set to true only after the logout task returns, so the screen sees
    // it after logout has finished.
    fun logout() {
        viewModelScope.launch {
            // The application context is taken so the logout task does not hold a reference to a
            // shorter-lived context.
            val context = logoutUtil.context.applicationContext
            TaggedTask(context).logout()
            _mobileDataState.value = Event(true)
        }
    }

    fun markGamesVisited() {
        viewModelScope.launch {
            markBhaskarGamesVisitedFromSettingsUseCase(true)
        }
    }

    // The action is published before telemetry runs, so the UI reacts even if tracking or the user
    // property sync is slow.
    fun rewardsBannerClick(
        action: RewardsAction,
        bannerData: RewardsBanner
    ) {
        viewModelScope.launch {
            _rewardsActionState.value = Event(action)
            profileTelemetry.trackRewardsBannerClicked(
                bannerId = bannerData.id,
                bannerText = bannerData.title
            )
            profileTelemetry.syncUserProperties(deviceInfoDataSource)
        }
    }

    fun refreshRewardsBanner() {
        viewModelScope.launch {
            rewardsBannerRefreshUseCase(Unit)
        }
    }

    companion object {
        private const val CONTACT_US_ACTION_CLICKED = 12
        private const val TERMS_AND_CONDITION_CLICKED = 5
        private const val HELP_AND_SUPPORT_CLICKED = 2
        private const val SOURCE_PROFILE = "Profile"
        private const val GRIEVANCE_REDRESSAL_MECHANISM_CLICKED = 13
        private const val FEEDBACK_CLICKED = 15
        /**
         * Passed as the flow type of the offer deep link, not an action code.
         */
        private const val REFERRAL_FLOW_TYPE = 13
        private const val NEWS_PUBLISHER_DETAILS_CLICKED = 9
        private const val INVITE_CLICKED = 16
        private const val REWARDS_CLICKED = 3
        private const val RATE_THE_APP_ACTION_CLICKED = 4
        private const val PRIVACY_CHOICES_MSPL_CLICKED = 20
        private const val GDPR_DATA_PROCESSOR_CLICKED = 21

    }
}
