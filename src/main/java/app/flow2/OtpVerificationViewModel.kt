/*
 * Holds the OTP screen's use cases, analytics logger, three LiveData streams for login, OTP and
 * resend state, and the resend countdown timer. Each public state property is the same object as
 * its mutable twin. The timer is created and started at construction, can be replaced through the
 * public var, and is cancelled in onCleared.
 */
package app.flow2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OtpVerificationViewModel(
    val loginUserUseCase: app.di.factory3.LoginUserUseCase,
    val otpVerificationUseCase: app.di.factory3.OtpVerificationUseCase,
    val saveMsisdnUseCase: app.di.factory3.SaveStringUseCase,
    val telemetry: app.analytics3.EventLogger
) : ViewModel() {

    val mutableLoginState: MutableLiveData<Any?> = MutableLiveData<Any?>()
    val loginState: MutableLiveData<Any?> = mutableLoginState
    val mutableOtpState: MutableLiveData<Any> = MutableLiveData<Any>()
    val otpState: MutableLiveData<Any> = mutableOtpState
    val mutableResendState: MutableLiveData<Any> = MutableLiveData<Any>()
    val resendState: MutableLiveData<Any> = mutableResendState
    var resendTimer: ResendOtpCountdownTimer? = null

    /**
     * At this point the field initializer has just set resendTimer to null, so the cancel check
     * finds nothing and a fresh timer is started.
     */
    init {
        // The resend countdown starts as soon as the screen opens
        val existing = resendTimer
        if (existing != null) existing.cancel()
        resendTimer = ResendOtpCountdownTimer(this)
        val newTimer = resendTimer
        if (newTimer != null) newTimer.start()
    }

    /**
     * The live countdown is stopped when the view model is cleared, before the base cleanup runs.
     */
    override fun onCleared() {
        val existing = resendTimer
        if (existing != null) existing.cancel()
        super.onCleared()
    }
}
