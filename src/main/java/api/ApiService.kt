package api

import okhttp3.ResponseBody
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
}
