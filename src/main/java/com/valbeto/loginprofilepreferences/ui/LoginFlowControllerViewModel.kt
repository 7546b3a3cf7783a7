/*
 * Decides which login step the flow controller shows and publishes it on bannerState. The first
 * step comes from an asynchronous signed-in check started at construction. Later steps come from
 * the fragment calling onLoginSuccess, loginSkippedByUser or handleClosedAction, and isLoggedIn
 * mirrors the latest known state.
 */
package com.valbeto.loginprofilepreferences.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.login3.LoginStatusUseCase
import app.result.unwrapOrNull
import app.telemetry.LoginFlowControllerTelemetry
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import login.LoginDeepLinkState
import login.LoginNotNeeded
import login.LoginSkipped
import login.LoginState
import login.VerificationReqToRender

/**
 * The login flow controller's steps: on start, a signed-in user needs no login and a signed-out
 * one gets the phone step; after a login the profile step follows; a skip or close ends the flow
 * without success. The rewards granted with a login arrive on [rewards].
 */
class LoginFlowControllerViewModel(
    private val getUserLoggedInUseCase: LoginStatusUseCase,
    val loginFlowControllerTelemetry: LoginFlowControllerTelemetry,
) : ViewModel() {

    val mutableBannerState = MutableLiveData<Event<LoginState.Event>>()
    val bannerState: LiveData<Event<LoginState.Event>> = mutableBannerState

    private val mutableRewards = MutableLiveData<LoginState.States.AdsRewardData?>()
    val rewards: LiveData<LoginState.States.AdsRewardData?> = mutableRewards

    val isRefreshing = AtomicBoolean(false)
    /**
     * Set by the startup check and by onLoginSuccess; a skip or close leaves it unchanged.
     */
    val isLoggedIn = AtomicBoolean(false)

    /**
     * viewModelScope runs on the main dispatcher, so the LiveData value can be set directly
     * instead of posted.
     */
    init {
        viewModelScope.launch {
            // A failed or missing answer counts as signed out, as in the profile flow controller.
            val loggedIn = getUserLoggedInUseCase(Unit).unwrapOrNull() == true
            isLoggedIn.set(loggedIn)
            mutableBannerState.value = Event(if (loggedIn) LoginNotNeeded else LoginDeepLinkState)
        }
    }

    fun logLoginControllerStatus() = logStatus("Init")

    /** [event]: the link's event; no step here depends on it. */
    fun onLoginSuccess(event: String?) {
        // Marked signed in before the profile step is emitted, so observers reacting to that step
        // already see true.
        isLoggedIn.set(true)
        mutableBannerState.value = Event(VerificationReqToRender)
    }

    /** [skipped]: the user skipped the login (else closed it); both end the flow alike. */
    fun loginSkippedByUser(skipped: Boolean) {
        mutableBannerState.value = Event(LoginSkipped)
    }

    /**
     * Unlike a skip, a close is also logged, with status "Close", before the flow ends.
     */
    fun handleClosedAction() {
        logStatus("Close")
        mutableBannerState.value = Event(LoginSkipped)
    }

    /**
     * Every status log sends the same event name and flow name; only the third property varies,
     * "Init" or "Close".
     */
    private fun logStatus(status: String) {
        loginFlowControllerTelemetry.logControllerStatus(
            "Tech Log",
            mapOf(
                "Tech Event Name" to "loginControllerStatus",
                "Tech Property 1" to "StandardLoginFlow",
                "Tech Property 2" to status,
            ),
        )
    }
}
