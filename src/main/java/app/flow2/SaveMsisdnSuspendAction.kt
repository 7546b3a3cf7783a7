/*
 * Stores the mobile number through the view model's save-string use case, suspending until that
 * call returns.
 */
package app.flow2

class SaveMsisdnSuspendAction(
    private val viewModel: OtpVerificationViewModel,
    private val mobile: String
) {
    suspend operator fun invoke() {
        viewModel.saveMsisdnUseCase.invoke(mobile)
    }
}
