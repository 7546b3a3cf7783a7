/*
 * Counts the 60-second resend wait and writes each step's label text into the view model's resend
 * state, where the resend observer reads it.
 */
package app.flow2

import android.os.CountDownTimer

/**
 * The OTP screen's resend countdown (the role of the R8-merged OnboardingCountdownTimer, mode 2):
 * 60 seconds in one-second ticks; each tick puts the seconds left as " (00:59)" into the view
 * model's resend state, and the end puts "", which enables resend.
 */
class ResendOtpCountdownTimer(private val viewModel: OtpVerificationViewModel) : CountDownTimer(60000L, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Whole seconds left; 59500 ms gives 59.
        val seconds = (millisUntilFinished / 1000).toInt()
        // Seconds are not zero-padded: 5 s left gives " (00:5)".
        viewModel.mutableResendState.value = " (00:$seconds)"
    }

    override fun onFinish() {
        viewModel.mutableResendState.value = ""
    }
}
