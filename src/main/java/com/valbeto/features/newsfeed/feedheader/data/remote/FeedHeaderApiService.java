/*
 * Retrofit endpoint that fetches feed header data for a channel. channel fills the path segment
 * and categoryId the categoryid query. The trailing Continuation lets Kotlin coroutines call it as
 * a suspend function.
 */
package com.valbeto.features.newsfeed.feedheader.data.remote;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Path;

import kotlin.coroutines.Continuation;

public interface FeedHeaderApiService {
  @GET(value = "/api/1.0/banners-widgets/{channel}/data") public abstract Object getFeedHeadersElements(
      @Query(value = "categoryid") long categoryId, @Path(value = "channel") String channel,
      Continuation<? super FeedHeaderDto> continuation);
}
