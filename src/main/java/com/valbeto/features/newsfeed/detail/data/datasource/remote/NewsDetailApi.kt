/*
 * Declares a Retrofit suspending GET that loads one story's detail by id and API version, always
 * sending the carousel and liveblog headers.
 */
package com.valbeto.features.newsfeed.detail.data.datasource.remote

import app.logging.ModuleBinding
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.Query
import app.modules.EventSection

interface NewsDetailApi {

  /**
   * A null srt leaves the query parameter out of the request URL.
   */
  @GET("/api/{version}/feed/story/{id}")
  @Headers("carousel: true", "liveblog: true")
  @ModuleBinding(module = EventSection.NEWS_DETAIL)
  suspend fun getNewsDetail(
    @Path("id") id: Long,
    @Path("version") version: String,
    @Query("srt") srt: String? = null,
  ): NewsDetailDTO

}
