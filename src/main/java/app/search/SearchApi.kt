/*
 * Retrofit interface with one suspending GET that sends the query, the CTA flag and the section as
 * query parameters.
 */
package app.search

import com.valbeto.features.search.data.datasource.remote.SearchResponseDTO
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * HTTP interface of the news search. The code names only its call, search(query, withCta,
 * section) giving a SearchResponseDTO; the path follows the other 1.0 feed endpoints.
 */
interface SearchApi {
    /**
     * Retrofit URL-encodes each value; section takes text such as SearchSectionType's "latest" or
     * "relevance".
     */
    @GET("/api/1.0/feed/search")
    suspend fun search(
        @Query("query") query: String,
        @Query("withCta") withCta: Boolean,
        @Query("section") section: String,
    ): SearchResponseDTO
}
