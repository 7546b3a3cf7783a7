package app.di.factory3

import app.core.ValueEncoder
import app.core.usecase.FlowUseCase
import app.login.LoginRepository
import com.valbeto.features.login.data.sources.remote.OTPVerificationData
import com.valbeto.features.login.data.sources.remote.OtpVerificationPost
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * Use case for verifying the OTP entered by the user.
 * Executes the OTP verification process asynchronously and emits the response.
 *
 * @param repository The login repository for API communication.
 */
class OtpVerificationUseCase(
    private val repository: LoginRepository,
    private val cryptor: ValueEncoder,
    coroutineDispatcher: CoroutineDispatcher
) : FlowUseCase<OTPVerificationData, OtpVerificationResponse>(coroutineDispatcher) {
    /**
     * Only the identifier is encoded; the OTP is sent as entered, and the repository result is
     * turned into a flow.
     */
    override fun execute(parameters: OTPVerificationData): Flow<OtpVerificationResponse> =
        repository.otpVerification(
            OtpVerificationPost(
                cryptor.encode(parameters.identifier),
                parameters.otp
            )
        ).asFlow()
}
