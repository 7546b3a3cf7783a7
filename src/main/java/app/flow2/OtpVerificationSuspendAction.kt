/*
 * Sends a mobile number and OTP to the verification use case and collects the resulting flow with
 * a FlowCollectorFactory built from the view model and 1; invoke suspends until that flow
 * completes.
 */
package app.flow2

import com.valbeto.features.login.data.sources.remote.OTPVerificationData

class OtpVerificationSuspendAction(
    private val viewModel: OtpVerificationViewModel,
    private val mobile: String,
    private val otp: String
) {
    suspend operator fun invoke() {
        val data = OTPVerificationData(mobile, otp)
        val flow = viewModel.otpVerificationUseCase(data)
        flow.collect(FlowCollectorFactory(viewModel, 1))
    }
}
