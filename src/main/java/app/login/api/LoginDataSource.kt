package app.login.api

import app.analytics.bridge.HttpErrorException
import app.error.ApiErrorException
import com.valbeto.features.login.data.sources.remote.LoginPost
import com.valbeto.features.login.data.sources.remote.OtpVerificationPost
import com.valbeto.libraries.core.network.ErrorDTO
import kotlinx.serialization.json.Json
import retrofit2.HttpException

class LoginDataSource(private val loginDataApi: AuthApi) {

    private val json = Json { ignoreUnknownKeys = true }

    /**
     * An HTTP error (Retrofit's HttpException, taken as the app's HttpErrorException) becomes
     * ApiErrorException carrying the parsed error body when there is one; with no body, or one that is no error JSON, the DTO is null. Unknown JSON keys are ignored.
     */
    suspend fun login(loginPost: LoginPost) = try {
        loginDataApi.signup(loginPost)
    } catch (httpException: HttpException) {
        val ex = HttpErrorException(httpException.response()!!)
        val errorPayload = ex.response?.body?.string()
        val errorDto = errorPayload?.let {
            runCatching { json.decodeFromString(ErrorDTO.serializer(), it) }.getOrNull()
        }
        throw ApiErrorException(errorDto, ex)
    }

    /**
     * Same error mapping as login, applied to OTP verification.
     */
    suspend fun verifyOtp(otpPost: OtpVerificationPost) = try {
        loginDataApi.verifyOtp(otpPost)
    } catch (httpException: HttpException) {
        val ex = HttpErrorException(httpException.response()!!)
        val errorPayload = ex.response?.body?.string()
        val errorDto = errorPayload?.let {
            runCatching { json.decodeFromString(ErrorDTO.serializer(), it) }.getOrNull()
        }
        throw ApiErrorException(errorDto, ex)
    }

    /** The country code list that the login's country list shows. */
    suspend fun fetchCountryCodeList() = loginDataApi.fetchCountryCodes()
}
