/*
 * Routes clicks on the OTP screen by actionType. A value of 0 logs a resend analytics event and
 * starts a resend in the view model scope, 1 shows the fragment's dialog, and any other value
 * submits the OTP with the clicked view.
 */
package app.flow2

import android.view.View
import androidx.lifecycle.viewModelScope
import com.valbeto.features.login.ui.otp.OtpVerificationFragment
import kotlinx.coroutines.launch
import app.analytics3.EventLogger
import app.tracking.copy

class OtpClickListener(
    private val fragment: OtpVerificationFragment,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                val vm = fragment.viewModel
                val number = fragment.mobile
                val code = fragment.countryCode
                val loginInfo = vm.telemetry.settings
                // The event is logged before the resend starts, so it is recorded even if the
                // resend later fails.
                EventLogger.logEvent(
                    vm.telemetry,
                    "Login Flow: OTP Resend Triggered",
                    mapOf(
                        Pair("Source", loginInfo.screenInfo.current),
                        Pair("Source Section", loginInfo.screenInfo.section),
                        Pair("Login Source", loginInfo.loginSource),
                        Pair("Country Calling Code", code)
                    ),
                    vm.telemetry.defaultParams.copy(mixpanel = true)
                )
                // The resend runs in viewModelScope rather than in a fragment scope, so it
                // outlives the fragment's view and is cancelled only when the view model is
                // cleared.
                vm.viewModelScope.launch {
                    ResendOtpSuspendAction(vm, number).invoke()
                }
            }
            1 -> {
                fragment.showDialog()
            }
            else -> {
                // The clicked view must be non-null here, because a null view throws on the !!.
                fragment.submitOtp(v!!)
            }
        }
    }
}
