package app.di.factory3

import app.core.ValueEncoder
import app.core.usecase.FlowUseCase
import app.login.LoginRepository
import app.result.Result
import com.valbeto.features.login.data.sources.remote.OTPVerificationDTO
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
) : FlowUseCase<OTPVerificationData, Result<OTPVerificationDTO>>(coroutineDispatcher) {
    /**
     * Only the identifier is encoded; the OTP is sent as entered, and the repository result is
     * turned into a flow.
     */
    override fun execute(parameters: OTPVerificationData): Flow<Result<OTPVerificationDTO>> =
        repository.otpVerification(
            OtpVerificationPost(
                ValueEncoder.encode(parameters.msisdn),
                parameters.otp
            )
        ).asFlow()
}
