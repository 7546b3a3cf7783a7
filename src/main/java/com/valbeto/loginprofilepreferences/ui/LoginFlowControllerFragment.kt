/*
 * Coordinates the login, user profile and reward steps and reports to its caller whether login
 * succeeded. onCreate decodes the deep link arguments and injects dependencies through a login
 * flow component. onViewCreated forwards the result bundle left by the screen that just returned
 * to the view model. bannerState turns each one-shot state event from the view model into an
 * action: opening login, profile or home, showing an error snackbar or a rewarded ad, or
 * navigating up with a LOGIN_FLOW_SUCCESS result. The release helpers reset the view model's
 * isRefreshing and isLoggedIn flags before the fragment leaves for another screen.
 */
package com.valbeto.loginprofilepreferences.ui

import com.valbeto.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import bundle.BundleDecoder
import com.valbeto.libraries.actions.data.LoginDeepLinkData
import com.valbeto.libraries.actions.data.LoginFlowControllerDeepLinkData
import com.valbeto.libraries.core.basecomponent.BaseApplication
import app.base.Event
import com.google.android.material.snackbar.Snackbar
import databinding.LoginFlowBinding
import app.errors.ErrorMessageResolver as IExceptionHelper
import app.registry3.toDeepLink
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import login.*
import navigation.getBackStackValue
import app.nav.util.NavHelpers.Companion.getSourceSection
import navigation.navigateToDeeplink
import navigation.setNavigationResult
import navigation.setPreviousNavigationResult
import app.screen3.BaseFragment
import app.screen3.ScreenInfo
import timber.log.Timber

class LoginFlowControllerFragment : BaseFragment() {

    /**
     * Used here only to produce fallback snackbar text from a bare exception when a ShowError
     * carries no message.
     */
    @Inject
    lateinit var loginHelper: IExceptionHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Non-null only between onCreateView and onDestroyView; the non-null assertions on it rely on
     * running inside that window.
     */
    var binding: LoginFlowBinding? = null

    /**
     * The factory is lateinit and injected in onCreate, so the view model must not be touched
     * before inject(this) runs.
     */
    val viewModel: LoginFlowControllerViewModel by viewModels { viewModelFactory }

    private lateinit var loginFlowControllerDeepLinkData: LoginFlowControllerDeepLinkData

    /**
     * Set only by the login_success result; reading these before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var countryCode: String

    private lateinit var mobileNumber: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fails through requireArguments when the fragment was created without arguments.
        loginFlowControllerDeepLinkData =
            LoginFlowControllerDeepLinkData.serializer().deserialize(BundleDecoder(requireArguments()))

        // prev and current are both the caller's source.
        val screenInfo = ScreenInfo(
            prev = loginFlowControllerDeepLinkData.source,
            current = loginFlowControllerDeepLinkData.source,
            section = getSourceSection(),
        )

        val context = requireContext()
        createLoginFlowComponent(
            context = context.applicationContext,
            coreComponent = (context.applicationContext as BaseApplication).coreComponent(),
            screenInfo = screenInfo,
        ).inject(this)

        viewModel.logLoginControllerStatus()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginFlowBinding.inflate(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Logs a destroy status through the view model's telemetry before the superclass teardown
     * runs.
     */
    override fun onDestroy() {
        viewModel.loginFlowControllerTelemetry.logControllerStatus(
            "Tech Log",
            mapOf(
                "Tech Event Name" to "loginControllerStatus",
                "Tech Property 1" to "StandardLoginFlow",
                "Tech Property 2" to "Destory",
            ),
        )
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val deepLinkData = loginFlowControllerDeepLinkData
        // Observers are bound to the view lifecycle, so they are removed in onDestroyView and
        // added again on each new view.
        viewModel.bannerState.observe(viewLifecycleOwner, ::bannerState)
        viewModel.rewards.observe(viewLifecycleOwner) { showRewardedAds(it) }

        // Result handed back by the login flow screens through the back stack
        getBackStackValue<Bundle?>("result")?.let { bundle ->
            if (Timber.treeCount > 0) {
                Timber.v("Navigation result ${bundle["navigation_result_key"]}")
            }
            setPreviousNavigationResult(bundle)
            val resultKey = bundle["navigation_result_key"]
            when {
                resultKey == "login_skipped" -> {
                    viewModel.loginSkippedByUser(true)
                }

                resultKey == "login_closed" -> {
                    viewModel.loginSkippedByUser(false)
                }

                resultKey == "login_success" -> {
                    // getString gives null when a key is absent, and toString turns that into the
                    // text "null".
                    countryCode = bundle.getString("country_code").toString()
                    mobileNumber = bundle.getString("mobile").toString()
                    viewModel.onLoginSuccess(deepLinkData.event)
                }

                resultKey == "user_profile_success" -> {
                    // Success, skip and close of the profile screen all end the same way:
                    // bannerState receives UserProfileDone and reports login success.
                    viewModel.mutableBannerState.value = Event(UserProfileDone)
                }

                resultKey == "user_profile_skipped" -> {
                    viewModel.mutableBannerState.value = Event(UserProfileDone)
                }

                resultKey == "user_profile_closed" -> {
                    viewModel.mutableBannerState.value = Event(UserProfileDone)
                }

                resultKey == "category_pref_completed" -> {
                    // In bannerState, ShowBanner clears both flags and opens the home deep link.
                    viewModel.mutableBannerState.value = Event(ShowBanner(true))
                }
            }
        }

        binding!!.btnCancel.setOnClickListener {
            viewModel.handleClosedAction()
        }

        // The coroutine is tied to the view lifecycle, so it is cancelled if the view is destroyed
        // during the 180 ms delay. When the fragment is launched from the actionable dependency,
        // the container keeps its inflated visibility.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(180)
            if (loginFlowControllerDeepLinkData.isFromActionableDependency) {
                return@launch
            }
            binding?.let {
                it.clContainer.visibility = View.VISIBLE

                // The rewards section shows only for the login rewards, dismiss reward ad and
                // profile rewards events.
                it.clRewardsMain.isVisible =
                    loginFlowControllerDeepLinkData.event == LoginDeeplinkEvents.LOGIN_REWARDS_CLICK_TAP ||
                            loginFlowControllerDeepLinkData.event == LoginDeeplinkEvents.DISMISS_REWARD_AD_CLICK_TAP ||
                            loginFlowControllerDeepLinkData.event == LoginDeeplinkEvents.PROFILE_REWARDS_CLICK_TAP
            }
        }
    }

    private fun bannerState(event: Event<LoginState.Event>?) {
        // A null here, from a null event or from getContentIfNotHandled, reaches the null branch
        // and does nothing.
        val value = event?.getContentIfNotHandled()
        when (value) {
            // Opens the login screen with the source, skippable flag, message and allowEditProfile
            // copied from this fragment's arguments.
            LoginDeepLinkState -> navigateToDeeplink(
                LoginDeepLinkData(
                    loginFlowControllerDeepLinkData.source,
                    loginFlowControllerDeepLinkData.skippable,
                    loginFlowControllerDeepLinkData.loginMessage,
                    loginFlowControllerDeepLinkData.allowEditProfile,
                ).toDeepLink(),
                requireContext(),
            )

            is ShowBanner -> {
                // Ignores the ShowBanner payload: it always clears both flags and goes home.
                releaseRefreshAndLoggedStatus()
                val outgoingNavDeeplink = appmap {
                    url("app://login/home")
                }
                navigateToDeeplink(outgoingNavDeeplink, requireContext())
            }

            is SubscriptionReward -> openSubsReward()
            is ShowReward -> {
                // Message and images may be null, but the reward type becomes an empty string when
                // missing.
                setNavigationResult(
                    LoginFlowFragment.LOGIN_FLOW_RESULT_KEY,
                    bundleOf(
                        LoginFlowFragment.CARD_MESSAGE to value.data?.pendingRewardMessage,
                        LoginFlowFragment.BANNER_IMAGES to value.data?.images,
                        LoginFlowFragment.REWARD_TYPE to value.data?.rewardType.orEmpty()
                    )
                )
                releaseRefreshAndLoggedStatus()

                val outgoingNavDeeplink = appmap {
                    url("app://login/home")
                }
                navigateToDeeplink(outgoingNavDeeplink, requireContext())
            }

            is LoggedIn -> releaseLoggedInStatus()
            is ShowError -> releaseRefreshedStatus(value.errorMessage)

            is PageIntellisenseUpgradeAppBanner ->
                navigateToDeeplink(value.banner.deepLinkParam, requireContext())

            LoginNotNeeded -> {
                // True only if an earlier bundle under LOGIN_FLOW_RESULT_KEY holds LOGIN_SUCCESS
                // as true; a missing bundle reports false.
                val isNavigationResultSuccess =
                    getBackStackValue<Bundle?>(LoginFlowFragment.LOGIN_FLOW_RESULT_KEY)
                        ?.getBoolean(LOGIN_SUCCESS)
                setNavigationResult(
                    key = LOGIN_FLOW_SUCCESS,
                    result = isNavigationResultSuccess == true
                )
                releaseRefreshAndLoggedStatus()
                findNavController().navigateUp()
            }

            LoginSkipped -> {
                // A user skip always reports false to the caller.
                setNavigationResult(key = LOGIN_FLOW_SUCCESS, result = false)
                releaseRefreshAndLoggedStatus()
                findNavController().navigateUp()
            }

            UnChecked -> {
                Timber.w("value state is UnChecked..")
            }

            is PushPermissionPendingRewards -> {
                // Clears only isRefreshing and leaves isLoggedIn as it is.
                releaseLoggedInStatus()
            }

            UserProfileDone -> {
                // Unlike the visibility check in onViewCreated, the profile rewards event is not
                // counted here.
                val isFromRewards =
                    loginFlowControllerDeepLinkData.event == LoginDeeplinkEvents.LOGIN_REWARDS_CLICK_TAP ||
                            loginFlowControllerDeepLinkData.event == LoginDeeplinkEvents.DISMISS_REWARD_AD_CLICK_TAP
                if (isFromRewards)
                    setNavigationResult(
                        LoginFlowFragment.LOGIN_FLOW_RESULT_KEY,
                        bundleOf(IS_FROM_REWARDS to true)
                    )
                // Success is reported in every case; the rewards marker, when set, goes under a
                // separate key.
                setNavigationResult(key = LOGIN_FLOW_SUCCESS, result = true)
                findNavController().navigateUp()
            }

            is ProfileReward -> showRewards(value.data, REWARD.PROFILE)

            is VerificationReqToRender -> {
                // The two deep links differ only in their event: the profile action's own event
                // when profileActionData is present, otherwise the arguments' event.
                val outgoingNavDeeplink =
                    loginFlowControllerDeepLinkData.profileActionData?.let { profileActionData ->
                        appmap {
                            trackingUrl("app://user/profile")
                            sectionName("user_profile")
                            url("app://user/profile")
                            contextUrl(
                                listOf(
                                    "loginMessage" to loginFlowControllerDeepLinkData.loginMessage,
                                    "isFromLogin" to true,
                                )
                            )
                            event(profileActionData.event)
                        }
                    } ?: appmap {
                        trackingUrl("app://user/profile")
                        sectionName("user_profile")
                        url("app://user/profile")
                        contextUrl(
                            listOf(
                                "loginMessage" to loginFlowControllerDeepLinkData.loginMessage,
                                "isFromLogin" to true,
                            )
                        )
                        event(loginFlowControllerDeepLinkData.event)
                    }
                navigateToDeeplink(outgoingNavDeeplink, requireContext())
            }

            null -> Unit
        }
    }

    /**
     * Reports success first, then clears both flags and opens home, leaving this fragment on the
     * back stack.
     */
    private fun openSubsReward() {
        setNavigationResult(
            key = LOGIN_FLOW_SUCCESS,
            result = true,
        )
        releaseRefreshAndLoggedStatus()

        val outgoingNavDeeplink = appmap {
            url("app://login/home")
        }
        navigateToDeeplink(outgoingNavDeeplink, requireContext())
    }

    /**
     * Used by every exit that leaves for home or navigates up after login.
     */
    private fun releaseRefreshAndLoggedStatus() {
        viewModel.isRefreshing.set(false)
        viewModel.isLoggedIn.set(false)
    }

    /**
     * Used when the fragment stays on screen, where the logged-in flag must survive.
     */
    private fun releaseLoggedInStatus() {
        viewModel.isRefreshing.set(false)
    }

    /**
     * Clears refreshing and shows a short error with an OK action that dismisses it. clParent is
     * asserted non-null, so this must run while the view exists.
     */
    private fun releaseRefreshedStatus(errorMessage: String?) {
        viewModel.isRefreshing.set(false)
        val snackBar = Snackbar.make(
            binding?.clParent!!,
            errorMessage ?: loginHelper.toUserMessage(Exception()),
            Snackbar.LENGTH_SHORT
        )
        snackBar.apply {
            setAction(getString(R.string.ok)) {
                dismiss()
            }
            setActionTextColor(requireContext().getColor(R.color.red))
            animationMode = Snackbar.ANIMATION_MODE_FADE
            // The snackbar view is fully opaque.
            view.alpha = 1f
            isGestureInsetBottomIgnored = true
            setAnchorView(R.id.containerLayout)
        }.show()
    }

    private fun showRewards(
        rewards: LoginState.States.AdsRewardData?,
        rewardType: LoginState.Event.REWARD
    ) {
        // Only a profile reward with action LOGGED_IN shows an ad; REFER, REFERRAL and other
        // actions do nothing.
        when (rewardType) {
            LoginState.Event.REWARD.PROFILE -> {
                when (rewards?.action) {
                    BaseLoginResponse.Action.LOGGED_IN -> {
                        // Boost time is rewardSec as a Long, or 0 when it is absent.
                        InterfaceExtras().adController.removeAndShowReward(
                            activity = requireActivity(),
                            screenRequestParams = InterfaceScreenRequestParams(
                                groupId = InterfaceAdGroupKey.USER_ACTIVITY.key,
                                screenName = InterfaceNewsListPosition.TOP_LEFT_LIST.pos
                            ),
                            blockId = "general",
                            boostedSeconds = rewards.rewardSec?.toLong() ?: 0L,
                            rewardBucketId = null,
                            adShowListener = object : InterfaceAdShowListener {
                                override fun adShown(intersectionMarker: InterfaceAdShowListener.AdShowReport?) {
                                    // The callbacks run on the fragment's lifecycleScope, not the
                                    // view's. On success the fragment clears both flags, navigates
                                    // up and logs a status with "_SUCCESS" appended.
                                    lifecycleScope.launch {
                                        releaseRefreshAndLoggedStatus()
                                        findNavController().navigateUp()
                                        InterfaceAnalytics.eventGa.sep_log_rewarded_ad_show(
                                            ad_status = AD_STATUS_LOADED.plus("_").plus("SUCCESS")
                                        )
                                    }
                                }

                                override fun adError(exception: InterfaceAdException?) {
                                    lifecycleScope.launch {
                                        // On error the fragment clears both flags but stays on
                                        // screen.
                                        releaseRefreshAndLoggedStatus()
                                        InterfaceAnalytics.eventGa.sep_log_rewarded_ad_error(
                                            ad_status = AD_STATUS_FAIL.plus("_")
                                                .plus("AdError ${exception}"),
                                            screen_id = null,
                                            section = requireActivity()::class.simpleName
                                        )
                                    }
                                }
                            },
                        )
                        // Logged as loaded right after the ad is requested, before any listener
                        // callback.
                        InterfaceAnalytics.eventGa.sep_log_rewarded_ads_data(
                            requireActivity(),
                            feature_type = KEY_REWARDED_ADS,
                            ad_status = AD_STATUS_LOADED,
                        )
                    }

                    BaseLoginResponse.Action.REFER,
                    BaseLoginResponse.Action.REFERRAL -> {
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }

    /**
     * Handles the rewards LiveData with the same ad request. When the ad is shown, it reports
     * success and navigates up. When the ad fails, it only logs, leaving the screen and the flags
     * unchanged.
     */
    private fun showRewardedAds(rewards: LoginState.States.AdsRewardData?) {
        InterfaceExtras().adController.removeAndShowReward(
            activity = requireActivity(),
            screenRequestParams = InterfaceScreenRequestParams(
                groupId = InterfaceAdGroupKey.USER_ACTIVITY.key,
                screenName = InterfaceNewsListPosition.TOP_LEFT_LIST.pos
            ),
            blockId = "general",
            boostedSeconds = rewards?.rewardSec?.toLong() ?: 0L,
            rewardBucketId = null,
            adShowListener = object : InterfaceAdShowListener {
                override fun adShown(intersectionMarker: InterfaceAdShowListener.AdShowReport?) {
                    navigateUpAndSetResult(LOGIN_FLOW_SUCCESS, true)
                }

                override fun adError(exception: InterfaceAdException?) {
                    InterfaceAnalytics.eventGa.sep_log_rewarded_ad_error(
                        ad_status = AD_STATUS_FAIL.plus("_").plus("AdError ${exception}"),
                        screen_id = null,
                        section = requireActivity()::class.simpleName
                    )
                    Timber.d("show ad error ${rewards?.email}")
                }
            },
        )
        InterfaceAnalytics.eventGa.sep_log_rewarded_ads_data(
            requireActivity(),
            feature_type = KEY_REWARDED_ADS,
            ad_status = AD_STATUS_LOADED,
        )
    }

    /**
     * Sets the result before navigating up, in the same order as the other exits in this class.
     */
    private fun navigateUpAndSetResult(key: String, value: Any) {
        setNavigationResult(key, value)
        findNavController().navigateUp()
    }

}
