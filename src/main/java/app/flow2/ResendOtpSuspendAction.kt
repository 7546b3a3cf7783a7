/*
 * Requests a new OTP by running the login use case for the number again and collecting its flow
 * with a FlowCollectorFactory built from the view model and 0.
 */
package app.flow2

class ResendOtpSuspendAction(
    private val viewModel: OtpVerificationViewModel,
    private val mobile: String
) {
    suspend operator fun invoke() {
        viewModel.loginUserUseCase.invoke(mobile).collect(
            FlowCollectorFactory(viewModel, 0)
        )
    }
}
