package api

import app.auth4.AuthTokenType
import com.valbeto.libraries.core.network.authentication.data.remotedatasource.AuthApiDTO
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Tag
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url

/** Retrofit service of the core API calls. */
interface ApiService {

    /**
     * Calls a sample tracking url (a full url from the remote config, outside the app's server);
     * the body is read as text. The request time goes in a header: no file names where the time
     * goes, the header name is made from the parameter name.
     */
    @GET
    suspend fun fetchTrackingData(@Url url: String, @Header("requestTime") requestTime: Long): ResponseBody

    /**
     * Refreshes the access token: the stored token, refresh token and ids go out, the new ones come
     * back. Tagged REFRESH_TOKEN so AccessTokenInterceptor sends it without an access token.
     * Path named by no file; made from the method name.
     */
    @POST("/api/1.0/user/authenticate")
    suspend fun authenticate(@Body request: AuthApiDTO, @Tag type: AuthTokenType): AuthApiDTO

    /**
     * Asks for a new token when no refresh token or user id is stored (the guest token).
     * Path named by no file; made from the method name.
     */
    @POST("/api/1.0/user/authenticate")
    suspend fun authenticate(@Tag type: AuthTokenType): AuthApiDTO
}
