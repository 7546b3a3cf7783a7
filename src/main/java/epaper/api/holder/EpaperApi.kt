/*
 * Retrofit declarations of the e-paper endpoints. Each suspend function makes one GET and returns
 * the parsed body; Retrofit throws instead when the call fails or the reply is not 2xx.
 */
package epaper.api.holder

import com.valbeto.epaper.epaperedition.data.remotedatasource.EditionApiResponse
import com.valbeto.epaper.epapermain.data.remotedatasource.EpaperApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The e-paper endpoints: the editions of the user's cities for a date (an empty date is today),
 * and the pages of one e-paper or magazine edition. editionParam is sent only on a non-forced
 * load, so a forced refresh skips the server's cached copy.
 */
interface EpaperApi {
    @GET("/api/1.0/epaper/editions/list")
    suspend fun getEpaper(@Query("dt") date: String): EpaperApiResponse

    @GET("/api/1.0/epaper/edition/{editionId}/{slug}")
    suspend fun fetchEdition(
        @Path("editionId") editionId: Int,
        @Path("slug") slug: String,
        @Query("param") editionParam: String?,
    ): EditionApiResponse

    /**
     * Same shape as fetchEdition, but under the magazine path.
     */
    @GET("/api/1.0/epaper/mag/edition/{editionId}/{slug}")
    suspend fun fetchEditionAlt(
        @Path("editionId") editionId: Int,
        @Path("slug") slug: String,
        @Query("param") editionParam: String?,
    ): EditionApiResponse
}
