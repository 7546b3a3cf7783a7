/*
 * Retrofit interface with one suspending GET that sends its string as query parameter data and
 * yields a MatchDetailDto.
 */
package com.valbeto.features.newsfeed.feed.data.remotedatasource;

import retrofit2.http.GET;
import retrofit2.http.Query;

import kotlin.coroutines.Continuation;

public interface MatchApi {

  @GET("/api/1.0/sports/score")
  Object refreshMatches(@Query("data") String data, Continuation<? super MatchDetailDto> $completion);
}
