/*
 * Retrofit interface with one suspending GET; Retrofit builds the implementation and parses the
 * response body into BelveVanResponseDTO.
 */
package cityremote

import com.valbeto.epaper.commons.belvevan.remotedatasource.BelveVanResponseDTO
import retrofit2.http.GET

/**
 * The e-paper editions of each city ({"cities": [{"id", "edCodes"}]}). Written from its caller
 * (the city-edition sync's fetchCityList); the code names no path, so it is taken from the method
 * name beside the e-paper lists (1.0/epaper/editions/list, 1.0/epaper/mag/editions/list).
 */
interface BelveVanApi {
    /**
     * The leading slash makes the path absolute, so any path part of the base URL is dropped.
     */
    @GET("/api/1.0/epaper/cities/list")
    suspend fun fetchCityList(): BelveVanResponseDTO
}
