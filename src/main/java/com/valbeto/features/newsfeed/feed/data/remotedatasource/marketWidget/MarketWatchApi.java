/*
 * Declares one Retrofit GET endpoint that fetches market-watch widget data as a MarketWatchDto.
 */
package com.valbeto.features.newsfeed.feed.data.remotedatasource.marketWidget;

import retrofit2.http.GET;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface MarketWatchApi {
  /**
   * The trailing Continuation makes this a Kotlin suspend call, and the data argument is sent as
   * the query parameter named data.
   */
  @GET("/api/1.0/market-watch/widget-data")
  Object refreshMarketWatch(@Query("data") String data, Continuation<? super MarketWatchDto> continuation);
}
