/*
 * Runs LoginDataSource against FakeAuthApi, which either throws the exception it was given or
 * returns the given OTP tokens. httpError wraps a Retrofit error Response, with any code and body,
 * in an HttpErrorException. Each failing test expects LoginDataSource to rethrow it as an
 * ApiErrorException carrying the parsed error, the HTTP response and a message.
 */
package app.login.api

import app.analytics.bridge.HttpErrorException
import app.error.ApiErrorException
import com.valbeto.features.login.data.sources.remote.CountryCodeListDTO
import com.valbeto.features.login.data.sources.remote.LoginDTO
import com.valbeto.features.login.data.sources.remote.LoginPost
import com.valbeto.features.login.data.sources.remote.OTPVerificationDTO
import com.valbeto.features.login.data.sources.remote.OtpVerificationPost
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import retrofit2.Response

/** Phone login and OTP verification through AuthApi; server errors carry their message. */
class LoginDataSourceTest {

    /**
     * The body is labelled as JSON whatever it holds, so the 502 test can send an HTML page under
     * that type.
     */
    private fun httpError(code: Int, body: String): HttpErrorException =
        HttpErrorException(Response.error<Any>(code, body.toResponseBody("application/json".toMediaType())))

    /**
     * With failure null, verifyOtp returns otp, which must then be non-null; signup throws an
     * IllegalStateException in that case, so login is only tested on its error path.
     */
    private class FakeAuthApi(private val failure: Exception?, private val otp: OTPVerificationDTO? = null) : AuthApi {
        override suspend fun signup(p0: LoginPost): LoginDTO {
            throw failure ?: IllegalStateException("signup not expected")
        }

        override suspend fun verifyOtp(p0: OtpVerificationPost): OTPVerificationDTO {
            failure?.let { throw it }
            return otp!!
        }

        override suspend fun fetchCountryCodes(): CountryCodeListDTO =
            throw IllegalStateException("country codes not expected")
    }

    @Test
    fun aVerifiedOtpReturnsTheTokens() = runBlocking {
        val tokens = OTPVerificationDTO("token", "uid-1")
        val source = LoginDataSource(FakeAuthApi(null, tokens))

        // assertSame requires the DTO from the API to come back as the very same object.
        assertSame(tokens, source.verifyOtp(OtpVerificationPost("9999999999", "1234")))
    }

    @Test
    fun aServerErrorBodyBecomesTheMessageOfTheLoginError() = runBlocking {
        // The body's message field, Invalid number, has to become both the parsed error's message
        // and the exception's own message.
        val source = LoginDataSource(FakeAuthApi(httpError(400, """{"message":"Invalid number","code":7}""")))
        try {
            source.login(LoginPost("12", "uuid", null))
            fail("login should fail")
        } catch (e: ApiErrorException) {
            assertEquals("Invalid number", e.error?.message)
            assertEquals("Invalid number", e.message)
        }
    }

    @Test
    fun aGatewayPageInsteadOfErrorJsonStillComesAsTheLoginError() = runBlocking {
        // HTML cannot be decoded as error JSON, yet it must still arrive as an ApiErrorException
        // with the 502 response kept.
        val source = LoginDataSource(FakeAuthApi(httpError(502, "<html>Bad Gateway</html>")))
        try {
            source.login(LoginPost("12", "uuid", null))
            fail("login should fail")
        } catch (e: ApiErrorException) {
            assertEquals(502, e.response.code)
        }
    }

    @Test
    fun anErrorWithoutMessageFallsBackToTheHttpMessage() = runBlocking {
        // {} decodes to an error with no message, so the exception's message has to come from the
        // response's errorMessage.
        val source = LoginDataSource(FakeAuthApi(httpError(500, "{}")))
        try {
            source.verifyOtp(OtpVerificationPost("9999999999", "0000"))
            fail("verification should fail")
        } catch (e: ApiErrorException) {
            assertNull(e.error?.message)
            assertEquals(e.response.errorMessage, e.message)
        }
    }
}
