package rashifalapi

import com.valbeto.features.ralmeto.data.datasource.remote.RalmetoApiResponse
import retrofit2.http.GET

/**
 * Retrofit service of the horoscope page (ProviderFactory kind 10 creates it; RalmetoApiHolder
 * carries it): the zodiac signs and the page head.
 */
interface RalmetoService {
    // path named by no file; made from the method name
    @GET("/api/1.0/get-ralmeto")
    suspend fun getRalmeto(): RalmetoApiResponse
}
