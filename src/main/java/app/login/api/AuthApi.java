/*
 * Retrofit interface for the login backend. Two POST calls send a request body, one for signup and
 * one for OTP verification, and a GET fetches the country code list. Each method takes a
 * Continuation, so it is called as a suspend function, and each is marked for worker-thread use.
 */
package app.login.api;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import androidx.annotation.WorkerThread;

import com.valbeto.features.login.data.sources.remote.CountryCodeListDTO;
import com.valbeto.features.login.data.sources.remote.LoginDTO;
import com.valbeto.features.login.data.sources.remote.LoginPost;
import com.valbeto.features.login.data.sources.remote.OTPVerificationDTO;
import com.valbeto.features.login.data.sources.remote.OtpVerificationPost;

public interface AuthApi {

    @POST("/api/1.0/user/signup")
    @WorkerThread
    Object signup(@Body LoginPost body, Continuation<? super LoginDTO> continuation);

    @POST("/api/1.0/user/verify-otp")
    @WorkerThread
    Object verifyOtp(@Body OtpVerificationPost body, Continuation<? super OTPVerificationDTO> continuation);

    @GET("/api/1.0/static/common/countrycodes")
    @WorkerThread
    Object fetchCountryCodes(Continuation<? super CountryCodeListDTO> continuation);


}
