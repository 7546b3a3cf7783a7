/*
 * Handles state values posted for the OTP screen, with handlerType picking which kind. For resend
 * results it unwraps a one-shot Event, shows a toast on failure and restarts the resend countdown.
 * For verification results it first hides the displayText button, the continue icon and the
 * progress bar, then shows the one that matches Loading, success or Failure. Success also saves
 * the number, passes a result bundle back through NavHelpers and may pop the back stack; Failure
 * logs an analytics event and shows a toast.
 */
package app.flow2

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.base.Event
import app.nav.util.NavHelpers
import app.tracking.copy
import app.analytics3.EventLogger
import com.valbeto.features.login.ui.otp.OtpVerificationFragment
import kotlinx.coroutines.launch
import timber.log.Timber

class OtpStateObserver(
    private val fragment: OtpVerificationFragment,
    private val viewModel: OtpVerificationViewModel,
    private val handlerType: Int
) : Function1<Any?, Any?> {

    // Type 0 handles resend results, any other type handles OTP verification results
    override fun invoke(p1: Any?): Any? {
        when (handlerType) {
            0 -> {
                val frag: OtpVerificationFragment = fragment
                // When getContentIfNotHandled returns null, the whole branch is skipped, so there
                // is no toast and no timer restart.
                val msg: app.result.Result<*>? = (p1 as Event<app.result.Result<*>>).getContentIfNotHandled()
                if (msg != null) {
                    if (msg is app.result.Failure) {
                        android.widget.Toast.makeText(
                            frag.requireContext(),
                            frag.exceptionMessageHelper.toUserMessage(msg.throwable),
                            android.widget.Toast.LENGTH_SHORT
                        ).show()
                    }
                    // The old timer is cancelled before a new one starts so that only one
                    // countdown runs. This happens after both a success and a failure.
                    val resendTimer = viewModel.resendTimer
                    if (resendTimer != null) {
                        resendTimer.cancel()
                    }
                    viewModel.resendTimer = ResendOtpCountdownTimer(viewModel)
                    viewModel.resendTimer!!.start()
                }
                return Unit
            }
            else -> {
                val frag: OtpVerificationFragment = fragment
                // Any other handler type expects a bare Result, not an Event, so the same value
                // can be handled again on redelivery.
                val msg: app.result.Result<*> = p1 as app.result.Result<*>
                // The binding is dereferenced with !!, so this branch relies on the fragment's
                // view still existing when the value arrives.
                val binding: com.valbeto.features.login.databinding.FragmentOtpVerificationBinding = frag.binding!!
                (binding.displayText as com.google.android.material.button.MaterialButton).setVisibility(android.view.View.GONE)
                (binding.continueText as android.widget.ImageView).setVisibility(android.view.View.GONE)
                (binding.progressBar as android.widget.ProgressBar).setVisibility(android.view.View.GONE)
                // Any Result subtype not listed here leaves all three indicators hidden.
                when (msg) {
                    is app.result.Loading -> {
                        (frag.binding!!.progressBar as android.widget.ProgressBar).setVisibility(android.view.View.VISIBLE)
                    }
                    is app.result.CitySelectionIdle, is app.result.Success -> {
                        // CitySelectionIdle takes the same path as Success, including saving the
                        // number and popping the back stack.
                        val mobile = frag.mobile
                        // The save runs in viewModelScope, so it is not cancelled when the
                        // fragment's view goes away.
                        viewModel.viewModelScope.launch {
                            SaveMsisdnSuspendAction(viewModel, mobile).invoke()
                        }
                        (frag.binding!!.continueText as android.widget.ImageView).setVisibility(android.view.View.VISIBLE)
                        // The bundle pairs navigation_result_key with the value otp_verified and
                        // adds the mobile number and country code, then NavHelpers sets it as the
                        // previous destination's navigation result.
                        val res = bundleOf(
                            Pair("navigation_result_key", "otp_verified"),
                            Pair("mobile", frag.mobile),
                            Pair("country_code", frag.countryCode)
                        )
                        NavHelpers.setPreviousNavigationResult(frag, res)
                        val dest = frag.findNavController().currentDestination
                        // The pop happens only when the current destination has this fixed id, so
                        // if navigation has already moved elsewhere the back stack is left
                        // untouched.
                        if (dest != null && dest.id == 2131362964) {
                            frag.findNavController().popBackStack()
                        }
                    }
                    is app.result.Failure -> {
                        // errCode stays 0 unless the failure wraps a Retrofit HttpException. For
                        // example, a 401 response is logged with Error Code 401, and a network
                        // timeout is logged with 0.
                        var errCode = 0
                        if (msg.throwable is retrofit2.HttpException) {
                            errCode = (msg.throwable as retrofit2.HttpException).code()
                        }
                        val vm = frag.viewModel
                        val code = frag.countryCode
                        val error = msg.error
                        val loginInfo = vm.telemetry.settings
                        EventLogger.logEvent(
                            vm.telemetry,
                            "Login Flow: OTP Incorrect Error",
                            mapOf(
                                Pair("Source", loginInfo.screenInfo.current),
                                Pair("Source Section", loginInfo.screenInfo.section),
                                Pair("Login Source", loginInfo.loginSource),
                                Pair("Country Calling Code", code),
                                Pair("Error", error),
                                Pair("Error Code", errCode)
                            ),
                            vm.telemetry.defaultParams.copy(mixpanel = true)
                        )
                        (frag.binding!!.displayText as com.google.android.material.button.MaterialButton).setVisibility(android.view.View.VISIBLE)
                        // The error is logged and shown as a toast after the analytics event, with
                        // the message text taken from exceptionMessageHelper.
                        Timber.e("Otp verification Error $msg")
                        android.widget.Toast.makeText(
                            frag.requireContext(),
                            frag.exceptionMessageHelper.toUserMessage(msg.throwable),
                            android.widget.Toast.LENGTH_SHORT
                        ).show()
                    }
                }
                return Unit
            }
        }
    }
}
