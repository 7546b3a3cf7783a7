/*
 * Feeds two LiveData streams to the UI. rewards starts being filled when the ViewModel is built,
 * from the non-null values of getUserProfileUseCase. bannerState gets a new Event on each
 * refreshBanner call, choosing show or hide from bannerVisible. When the banner is hidden, that
 * call also starts background refresh work in viewModelScope, so the work is cancelled when the
 * ViewModel is cleared.
 */
package app.features

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.login3.LoginStatusUseCase
import app.profile.UserProfileDataUseCase
import app.sdk.SdkHelper
import app.sync.UserSyncManager
import app.telemetry.LoginFlowControllerTelemetry
import app.usecase.ExecuteUseCase
import app.date.ShortDateFormatter
import referral.usecases.GetOnboardingValueUseCase
import app.screen3.ScreenInfo
import app.login4.ObserveSubscriptionUseCase
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class LoginViewModel(
    internal val getUserLoggedInUseCase: LoginStatusUseCase,
    internal val rewardsBannerRefreshUseCase: ExecuteUseCase,
    internal val userProfileDataUseCase: UserProfileDataUseCase,
    internal val getReferralValidationDataUseCase: GetOnboardingValueUseCase,
    internal val userSyncManager: UserSyncManager,
    internal val appContext: Context,
    internal val screenInfo: ScreenInfo,
    private val rewardsBannerTelemetry: SdkHelper,
    private val loginFlowControllerTelemetry: LoginFlowControllerTelemetry,
    internal val getUserProfileUseCase: ObserveSubscriptionUseCase,
    private val displayDateFormatter: ShortDateFormatter,
) : ViewModel() {

    /**
     * Only refreshBanner writes this, and it posts a new Event on every call even when the
     * visibility has not changed.
     */
    internal val mutableBannerState = MutableLiveData<Event<Any>>()
    val bannerState: LiveData<Event<Any>> = mutableBannerState

    internal val mutableRewards = MutableLiveData<Any>()
    val rewards: LiveData<Any> = mutableRewards

    private val isRefreshing = AtomicBoolean(false)
    private val isLoading = AtomicBoolean(false)

    /**
     * Starts true, and while it is true refreshBanner only posts ShowBanner(true) and launches no
     * work.
     */
    internal var bannerVisible = true

    init {
        // This collection lasts as long as viewModelScope and runs on its main dispatcher, which
        // lets the collector set .value directly.
        viewModelScope.launch {
            getUserProfileUseCase.invoke()
                .filterNotNull()
                .collect {
                    mutableRewards.value = it
                }
        }
    }

    /**
     * With bannerVisible false and fromUserRefreshAction false, sync and refresh both launch and
     * HideBanner is posted; with fromUserRefreshAction true, only the refresh launches.
     */
    fun refreshBanner(fromUserRefreshAction: Boolean) {
        if (!bannerVisible) {
            if (!fromUserRefreshAction) {
                // Sync and refresh are separate coroutines, so they may overlap and neither waits
                // for the other.
                viewModelScope.launch {
                    userSyncManager.sync()
                }
            }

            viewModelScope.launch {
                rewardsBannerRefreshUseCase.execute()
            }
        }

        // Set right away, whatever the launched work later does, so a failed sync or refresh
        // leaves this state unchanged.
        mutableBannerState.value = if (bannerVisible) {
            Event(ShowBanner(true))
        } else {
            Event(HideBanner)
        }
    }

    /**
     * Every key and value is a constant string, so each call logs the same payload.
     */
    fun logLoginControllerStatus() {
        loginFlowControllerTelemetry.logEvent(
            eventType = "Tech Log",
            payload = mapOf(
                "Tech Event Name" to "loginControllerStatus",
                "Tech Property 1" to "StandardLoginFlow",
                "Tech Property 2" to "Init"
            )
        )
    }
}
